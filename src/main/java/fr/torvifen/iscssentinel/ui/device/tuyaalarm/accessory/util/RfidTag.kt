package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Class used to handle a rfid tag
 * @property serialNumber Id used to index the rfid tag
 * @property name User name
 * @property mode Rfid working status
 * @property status Battery status - true: normal, false: low
 */
data class RfidTag (
    override val serialNumber: Int,
    override val name: String,
    val mode: RfidTagMode,
    val status: Boolean,
    override val checked: Boolean = false
) : Accessory()
