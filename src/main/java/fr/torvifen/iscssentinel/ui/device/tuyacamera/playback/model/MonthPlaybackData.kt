/*
 * Data holder for the day strings of one month of playback.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback.model

data class MonthPlaybackData(
        val DataDays: List<String>
)
