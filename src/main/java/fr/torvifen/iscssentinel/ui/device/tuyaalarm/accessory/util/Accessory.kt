/*
 * Base serializable accessory record with serial number, name and checked flag, all defaulted.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

import java.io.Serializable

open class Accessory(
    open val serialNumber: Int = 0,
    open val name: String = "",
    open val checked: Boolean = false
) : Serializable
