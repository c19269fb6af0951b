/*
 * Pairs a device identifier with a product identifier, both required non-null strings.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudCreateDeviceForm(
    val deviceId: String,
    val productId: String
)
