/*
 * Holds one alarm as an identifier string paired with a Long timestamp.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudAlarm(
    val alarmId: String,
    val timestamp: Long,
) {
}
