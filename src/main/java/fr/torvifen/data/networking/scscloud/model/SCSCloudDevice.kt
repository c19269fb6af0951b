/*
 * Describes a device where only deviceId is required; every other field may be null.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudDevice(
    val deviceId: String,
    val productId: String?,
    val pictureUrl: String? = null,
    val productPictureUrl: String? = null,
    val gateType: Int? = null,
    val linkedDeviceId: String? = null,
    val linkedDeviceChannel: Int? = null
) {
}
