/*
 * Holds an id string and an enabled flag as plain data.
 */
package fr.torvifen.domain.model

data class OpenCloseNotifInfo(
    val id: String,
    val enabled: Boolean
)
