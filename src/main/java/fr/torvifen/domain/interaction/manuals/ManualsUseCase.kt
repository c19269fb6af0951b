/*
 * Declares retrieval of the product manuals that belong to one product type.
 */
package fr.torvifen.domain.interaction.manuals

import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result

interface ManualsUseCase {
    suspend fun getProducts(productType: ProductType): Result<List<ProductManual>>
}
