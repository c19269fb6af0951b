/*
 * Exposes the repository's current product as an IThinkProduct. If the repository emits any other
 * product type, the mapping throws an Exception instead of emitting it.
 */
package fr.torvifen.domain.interaction.pairing.ithink

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.IThinkProduct
import fr.torvifen.domain.repository.ProductRepository

class IThinkSWPairingInstructionsUseCaseImpl(
    productRepository: ProductRepository
) : IThinkSWPairingInstructionsUseCase {

  override val product: LiveData<IThinkProduct> = productRepository.getProduct().map {
    if (it !is IThinkProduct) throw Exception("Product must be an IThink Product")
    it
  }
}
