package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Enum class used to handle rfid tag working status
 */
enum class RfidTagMode(val id : Int) {
    ARM(0),
    DISARM(1),
    ARM_DISARM_SWITCHABLE(2);

    companion object {
        /**
         * Returns null for any value outside 0..2, so callers must handle unknown modes.
         */
        fun getByValue(value: Int): RfidTagMode? {
            return entries.find { it.id == value }
        }
    }
}
