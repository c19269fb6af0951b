/*
 * Pairs each zone with an integer code from 0 to 3.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Enum class containing available sensor zone
 */
enum class SensorZoneAttribution(val id : Int) {
    NORMAL_ZONE(0),
    STAY_ZONE(1),
    DELAY_ZONE(2),
    H24_ZONE(3);

    companion object {
        fun getByValue(value: Int): SensorZoneAttribution? {
            // Unmatched codes yield null: 2 gives DELAY_ZONE, 4 gives null.
            return entries.find { it.id == value }
        }
    }
}
