/*
 * User profile where login and uuidTuya are required, other fields nullable.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudUser(
    val login: String,
    val firstName: String?,
    val lastName: String?,
    val pictureUrl: String?,
    val uuidTuya: String,
)
