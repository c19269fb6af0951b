/*
 * Three non-null strings: login, password and uuidTuya, with value-based equality.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSRegisterForm(
    val login: String,
    val password: String,
    val uuidTuya: String
)
