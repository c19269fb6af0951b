/*
 * Contract that exposes the current product, typed as a Tuya product, for access-point
 * instructions.
 */
package fr.torvifen.domain.interaction.pairing.tuya.accesspoint

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.TuyaProduct

interface TuyaAPPairingInstructionsUseCase {

    fun getProduct(): LiveData<TuyaProduct>
}
