/*
 * Describes a domain product from the iThink provider, carrying iThink-specific pairing modes.
 */
package fr.torvifen.domain.model

data class IThinkProduct(
        override val productId: String,
        override val name: String,
        override val pairingModes: List<IThinkPairingMode>,
        override val type: Int): Product()
