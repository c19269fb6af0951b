/*
 * Passes on the repository's current product unchanged, of any subtype, so the pairing-mode list
 * works even for products that are not Tuya products.
 */
package fr.torvifen.domain.interaction.pairing.tuya.pairingmodelist

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Product
import fr.torvifen.domain.repository.ProductRepository

class TuyaPairingModeListUseCaseImpl(
    private val productRepository: ProductRepository
) : TuyaPairingModeListUseCase {

    override fun getProduct(): LiveData<Product> = productRepository.getProduct()

}
