/*
 * Narrows the repository's product stream to TuyaProduct. Each product the repository emits passes
 * through a transform that returns it unchanged when it is a TuyaProduct and throws otherwise.
 */
package fr.torvifen.domain.interaction.pairing.tuya.wired

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.domain.repository.ProductRepository

class TuyaWiredPairingInstructionsUseCaseImpl(
    private val productRepository: ProductRepository
) : TuyaWiredPairingInstructionsUseCase {

    override fun getProduct(): LiveData<TuyaProduct> {
        // The transform runs each time the source emits while observed, so a wrong product type
        // fails at that moment, not when getProduct is called.
        return productRepository.getProduct().map { product ->
            if (product is TuyaProduct) {
                product
            } else {
                throw Exception("Product must be an Tuya Product")
            }
        }
    }
}
