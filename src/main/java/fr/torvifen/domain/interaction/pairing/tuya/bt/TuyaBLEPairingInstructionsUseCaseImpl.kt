/*
 * The Bluetooth counterpart of the access-point instructions use case. It maps the current product
 * to a TuyaProduct, and LiveData.map throws on any emission that is not a Tuya product.
 */
package fr.torvifen.domain.interaction.pairing.tuya.bt

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.domain.repository.ProductRepository

class TuyaBLEPairingInstructionsUseCaseImpl(private val productRepository: ProductRepository) : TuyaBlePairingInstructionsUseCase {

    override fun getProduct(): LiveData<TuyaProduct> {
        return productRepository.getProduct().map { product ->
            if(product is TuyaProduct) product
            else throw Exception("Product must be an Tuya Product")
        }
    }
}
