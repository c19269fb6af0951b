/*
 * Links a resource key string to a picture URL.
 */
package fr.torvifen.domain.model

data class PairingModeResource(
    val key : String,
    val pictureUrl : String
)
