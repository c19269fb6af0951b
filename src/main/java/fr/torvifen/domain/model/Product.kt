/*
 * Base type for products that offer pairing modes.
 */
package fr.torvifen.domain.model

sealed class Product {
    abstract val name : String
    abstract val productId : String
    abstract val type : Int
    abstract val pairingModes : List<PairingMode>

    /**
     * Both values are worked out again from type and productId on every access; nothing is cached.
     */
    val productType : ProductType get() = ProductType.fromValue(type)
    val productReference : ProductReference get() = ProductReference.fromValue(productId)


}
