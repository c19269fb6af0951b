/*
 * Form carrying a numeric member id together with an email address.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSGuestForm(
    val memberId: Long,
    val email: String
)
