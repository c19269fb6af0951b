/*
 * Holds a home's numeric id, optional picture URL and postal address fields.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudHome(
    val masterUuid: String = "",
    val homeId: Long,
    val pictureUrl: String? = null,
    val address: String,
    val address2: String = "",
    val city: String,
    val zipCode: String,
    val country: String
) {
}
