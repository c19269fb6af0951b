/*
 * Contract that exposes the current product as a TuyaProduct for Bluetooth pairing instructions.
 */
package fr.torvifen.domain.interaction.pairing.tuya.bt

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.TuyaProduct

interface TuyaBlePairingInstructionsUseCase {

    fun getProduct() : LiveData<TuyaProduct>

}
