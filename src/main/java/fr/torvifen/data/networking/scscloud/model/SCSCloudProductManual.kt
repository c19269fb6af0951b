/*
 * Product metadata whose picture and manual URLs may each be null.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudProductManual(
    val productId: String,
    val name: String,
    val type: Int,
    val pictureUrl: String?,
    val manualUrl: String?
)
