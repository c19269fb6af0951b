/*
 * Groups a mutable TuyaPlatine list with count cc and nullable cmd, res and err integers.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model

data class TuyaPlatineCommand(
    val cmd: Int?,
    val cc: Int,
    val chs: MutableList<TuyaPlatine>,
    val res: Int?,
    val err: Int?
)
