package fr.torvifen.domain.interaction.pairing.tuya.ez

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.TuyaProduct

/**
 * Exposes the current product, already typed as a Tuya product, for the EZ pairing instructions.
 */
interface TuyaEZPairingInstructionsUseCase {

    /**
     * Gets the current Tuya Product
     * @return a [LiveData] with the current Product to display
     */
    fun getProduct(): LiveData<TuyaProduct>

}
