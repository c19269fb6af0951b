/*
 * Narrows the product repository's current product to a TuyaProduct for the access-point
 * instruction screen.
 */
package fr.torvifen.domain.interaction.pairing.tuya.accesspoint

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.domain.repository.ProductRepository

class TuyaAPPairingInstructionsUseCaseImpl(
    private val productRepository: ProductRepository
) : TuyaAPPairingInstructionsUseCase {

    override fun getProduct(): LiveData<TuyaProduct> {
        // LiveData.map runs this on every emission. A non-Tuya product throws an Exception instead
        // of being filtered out.
        return productRepository.getProduct().map { product ->
            if(product is TuyaProduct) product
            else throw Exception("Product must be an Tuya Product")
        }
    }
}
