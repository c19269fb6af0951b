/*
 * Gives EZ-mode instruction screens the repository's current product as a Tuya product.
 */
package fr.torvifen.domain.interaction.pairing.tuya.ez

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.domain.repository.ProductRepository

class TuyaEZPairingInstructionsUseCaseImpl(
    private val productRepository: ProductRepository
) : TuyaEZPairingInstructionsUseCase {
    override fun getProduct(): LiveData<TuyaProduct> =
        productRepository.getProduct().map {
            // The check runs each time the repository emits, so a non-Tuya product throws where
            // LiveData delivers that value.
            if (it !is TuyaProduct) throw Exception("Product must be an Tuya Product")
            else it
        }

}
