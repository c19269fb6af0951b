package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Enum class used to handle sensor battery status
 */
enum class SensorBatteryStatus(val id : Int) {
    LOW_BATTERY(0),
    BATTERY_NORMAL(1);

    companion object {
        /**
         * Only 0 and 1 map to a status; other values give null.
         */
        fun getByValue(value: Int): SensorBatteryStatus? {
            return entries.find { it.id == value }
        }
    }
}
