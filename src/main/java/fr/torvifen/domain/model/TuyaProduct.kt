/*
 * Immutable Product holding a product's id, name, type and pairing modes.
 */
package fr.torvifen.domain.model

data class TuyaProduct(
    override val productId: String,
    override val name: String,
    override val pairingModes: List<TuyaPairingMode>,
    override val type: Int,
) : Product()
