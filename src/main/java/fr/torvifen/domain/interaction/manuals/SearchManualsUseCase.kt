/*
 * Declares a text search over product manuals, limited to one product type.
 */
package fr.torvifen.domain.interaction.manuals

import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result

interface SearchManualsUseCase {
    suspend fun searchProductManuals(productType: ProductType, query: String): Result<List<ProductManual>>
}
