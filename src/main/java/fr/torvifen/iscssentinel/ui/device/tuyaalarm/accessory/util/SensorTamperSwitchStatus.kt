package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Enum class used to handle sensor tamper switch status
 */
enum class SensorTamperSwitchStatus(val id : Int) {
    NORMAL(0),
    TAMPER_ALARM(1);

    companion object {
        /**
         * Lookup is by id, not ordinal; unmatched values return null.
         */
        fun getByValue(value: Int): SensorTamperSwitchStatus? {
            return entries.find { it.id == value }
        }
    }
}
