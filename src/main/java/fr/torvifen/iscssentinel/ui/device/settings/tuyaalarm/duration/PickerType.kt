/*
 * Selects which alarm value editDeviceValue writes: exit, entry, siren duration or wired detector.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.duration

enum class PickerType {
    EXIT, ENTRY, SIREN_DURATION, WIRED_DETECTOR
}
