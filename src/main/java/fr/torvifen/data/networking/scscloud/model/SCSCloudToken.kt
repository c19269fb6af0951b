/*
 * Holds a token string together with its refresh token, both non-null.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudToken(
    val token: String,
    val refreshToken: String
)
