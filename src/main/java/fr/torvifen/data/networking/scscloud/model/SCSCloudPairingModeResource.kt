/*
 * Pairs a string key with a picture URL, both non-null.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudPairingModeResource(
    val key: String,
    val pictureUrl: String
)
