/*
 * Maps remote control kinds to numeric ids. getByValue returns the matching entry, or null when no
 * id matches.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

enum class RemoteControlType(val id: Int) {
    REMOTE_CONTROL(0x00),
    ALARM_KEYPAD(0x01),
    TUTTI(0x02),
    DOORBELL(0x03);

    companion object {
        fun getByValue(value: Int): RemoteControlType? {
            return entries.find { it.id == value }
        }
    }
}
