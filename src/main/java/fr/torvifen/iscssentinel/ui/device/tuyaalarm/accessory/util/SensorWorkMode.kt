package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Enum class used to handle sensor working mode
 */
enum class SensorWorkMode(val id : Int) {
    NOT_WORKING(0),
    NORMALLY(1);

    companion object {
        fun getByValue(value: Int): SensorWorkMode? {
            // Any value other than 0 or 1 yields null, not NOT_WORKING.
            return entries.find { it.id == value }
        }
    }
}
