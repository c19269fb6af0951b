/*
 * Sealed base for camera devices, adding last alarm, address, owner and time zone.
 */
package fr.torvifen.domain.model

sealed class TuyaCamera : Device() {
    abstract val lastAlarm: CameraAlarm?
    abstract val ipAddress: String
    abstract val owner: String
    abstract val timeZone: String
}
