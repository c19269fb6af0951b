/*
 * Pairs each sensor type with an integer code from 0 to 11, and getByValue turns a code back into
 * its type.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Enum class containing available sensor types
 */
enum class SensorType(val id : Int) {
    DOOR_WINDOW_SENSOR(0),
    PIR_MOTION_DETECTOR(1),
    SMOKE_DETECTOR(2),
    GAZ_DETECTOR(3),
    WATER_LEAK_DETECTOR(4),
    MOTION_DOOR_SENSOR(5),
    GLASS_BREAK_DETECTOR(6),
    INFRASONIC_SENSOR(7),
    IR_BEAMS_FENCES(8),
    VIBRATION_DOOR_SENSOR(9),
    VIBRATION_SENSOR(10),
    MAGNETIC_DOOR_SENSOR(11);

    companion object {
        fun getByValue(value: Int): SensorType? {
            // Unmatched codes such as 12 or -1 yield null.
            return entries.find { it.id == value }
        }
    }
}
