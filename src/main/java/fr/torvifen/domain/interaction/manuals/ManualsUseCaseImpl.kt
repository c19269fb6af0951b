/*
 * Fetches the manuals for a product type by delegating straight to the product repository, with no
 * filtering or caching added here.
 */
package fr.torvifen.domain.interaction.manuals

import fr.torvifen.domain.model.ProductManual
import fr.torvifen.domain.model.ProductType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.ProductRepository

internal class ManualsUseCaseImpl(
    private val productRepository: ProductRepository
) : ManualsUseCase {

    override suspend fun getProducts(productType: ProductType): Result<List<ProductManual>> {
        return productRepository.getProductManualsByType(productType)
    }
}
