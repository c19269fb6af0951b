package fr.torvifen.domain.interaction.pairing.tuya.pairingmodelist

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Product

/**
 * Returns the product as a plain Product, so no Tuya check is made here.
 */
interface TuyaPairingModeListUseCase {

    /**
     * Gets the current Tuya Product
     * @return a [LiveData] with the current Product to display
     */
    fun getProduct(): LiveData<Product>

}
