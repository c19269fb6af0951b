/*
 * Gives pairing-instruction screens the repository's current product as a Tuya product.
 */
package fr.torvifen.domain.interaction.pairing.tuya.deviceqr

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.domain.repository.ProductRepository

class TuyaDeviceQRPairingInstructionsUseCaseImpl(
    private val productRepository: ProductRepository
) : TuyaDeviceQRPairingInstructionsUseCase {
    override fun getProduct(): LiveData<TuyaProduct> =
        productRepository.getProduct().map {
            // The check runs on each value the repository emits, not when getProduct is called, so
            // a non-Tuya product throws where LiveData delivers values.
            if (it !is TuyaProduct) throw Exception("Product must be an Tuya Product")
            else it
        }

}
