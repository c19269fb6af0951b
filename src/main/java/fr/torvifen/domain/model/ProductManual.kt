/*
 * Holds a product's id, name, type, picture URL and manual URL.
 */
package fr.torvifen.domain.model

data class ProductManual(
    val productId : String,
    val name : String,
    val productType : ProductType,
    val pictureUrl : String,
    val manualUrl : String
)
