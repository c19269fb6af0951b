package fr.torvifen.domain.interaction.pairing.ithink

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import fr.torvifen.domain.model.IThinkProduct
import fr.torvifen.domain.repository.ProductRepository

class IThinkSWPairingInstructionsUseCaseImpl(
    productRepository: ProductRepository
) : IThinkSWPairingInstructionsUseCase {

  override val product: LiveData<IThinkProduct> = Transformations.map(productRepository.product) {
    // A non-IThink product from the repository throws here when emitted. Nothing is filtered.
    if (it !is IThinkProduct) throw Exception("Product must be an IThink Product")
    it
  }
}
