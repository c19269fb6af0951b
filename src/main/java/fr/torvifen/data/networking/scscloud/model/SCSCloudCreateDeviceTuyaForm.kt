/*
 * Adds a required uuid to the device and product identifiers.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudCreateDeviceTuyaForm(
    val deviceId: String,
    val productId: String,
    val uuid: String,
    val gateType: Int? = null
)
