/*
 * Login form bundling login, password and fcmToken as three non-null strings.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSLoginForm(
    val login: String,
    val password: String,
    val fcmToken: String
)
