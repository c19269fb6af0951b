/*
 * Four non-null strings: login, uuidTuya, token and refreshToken, compared by value.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSLoginResponse(
    val login: String,
    val uuidTuya: String,
    val token: String,
    val refreshToken: String
)
