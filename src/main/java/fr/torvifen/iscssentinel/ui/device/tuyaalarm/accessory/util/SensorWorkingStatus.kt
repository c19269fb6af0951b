package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Enum class used to handle sensor status
 */
enum class SensorWorkingStatus(val id : Int) {
    RESERVE(0),
    CLOSE(1),
    OPEN(2);

    companion object {
        /**
         * Values outside 0..2 return null; RESERVE comes back only for 0.
         */
        fun getByValue(value: Int): SensorWorkingStatus? {
            return entries.find { it.id == value }
        }
    }
}
