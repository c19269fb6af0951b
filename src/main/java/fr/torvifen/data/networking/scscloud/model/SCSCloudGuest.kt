/*
 * Represents a guest member by numeric id, email and optional picture URL.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudGuest(
    val memberId: Long,
    val email: String,
    val pictureUrl: String?,
) {
}
