/*
 * Pairs a first and last name; equality compares both fields.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudEditUserForm(
    val firstName: String,
    val lastName: String
)
