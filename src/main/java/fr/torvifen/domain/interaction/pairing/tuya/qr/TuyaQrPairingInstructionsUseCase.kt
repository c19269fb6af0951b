package fr.torvifen.domain.interaction.pairing.tuya.qr

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.TuyaProduct

/**
 * Exposes the current product, already typed as a Tuya product, for the QR pairing instructions.
 */
interface TuyaQrPairingInstructionsUseCase {

    /**
     * Gets the current Tuya Product
     * @return a [LiveData] with the current Product to display
     */
    fun getProduct(): LiveData<TuyaProduct>

}
