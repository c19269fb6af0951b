/*
 * Describes a product by id, name, integer type and its pairing modes.
 */
package fr.torvifen.data.networking.scscloud.model

data class SCSCloudProduct(
    val productId: String,
    val name: String,
    val pairingModes: List<SCSCloudPairingMode>,
    val type: Int
)
