/*
 * Describes a remote controller accessory by serial number, name and kind; checked defaults to
 * false.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

data class RemoteController(
    override val serialNumber: Int,
    override val name: String,
    val type: RemoteControlType,
    override val checked: Boolean = false
) : Accessory()
