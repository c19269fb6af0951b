/*
 * Declares the read of the current product, narrowed to a TuyaProduct, for wired pairing
 * instructions.
 */
package fr.torvifen.domain.interaction.pairing.tuya.wired

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.TuyaProduct

interface TuyaWiredPairingInstructionsUseCase {
    fun getProduct(): LiveData<TuyaProduct>
}
