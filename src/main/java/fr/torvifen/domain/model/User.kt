/*
 * Immutable user record; all six fields are non-null strings.
 */
package fr.torvifen.domain.model

data class User(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val pictureUrl: String
)
