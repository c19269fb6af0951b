/*
 * Searches manuals within a product type by passing the type and query unchanged to the product
 * repository, which does the matching; its result is returned directly.
 */
package fr.torvifen.domain.interaction.manuals

import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.ProductRepository

internal class SearchManualsUseCaseImpl(
    private val productRepository: ProductRepository
) : SearchManualsUseCase {
    override suspend fun searchProductManuals(
        productType: ProductType,
        query: String
    ): Result<List<ProductManual>> = productRepository.searchProductManuals(productType, query)
}
