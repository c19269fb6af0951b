/*
 * Maps the use case's product to the two pictures of its sound-wave pairing mode. Each value uses
 * the first SoundWave mode in the list. If there is none, it falls back to "".
 */
package fr.torvifen.iscssentinel.ui.pairing.ithink.sw.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.interaction.pairing.ithink.IThinkSWPairingInstructionsUseCase
import fr.torvifen.domain.model.IThinkPairingMode
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class IThinkSWPairingInstructionsActivityViewModel(
        iThinkSWPairingInstructionsUseCase: IThinkSWPairingInstructionsUseCase
) : BaseViewModel() {

    /**
     * firstOrNull plus as? yields null when no SoundWave mode exists, so ?: supplies the fallback.
     */
    val pairingModePictureUrl: LiveData<String> = iThinkSWPairingInstructionsUseCase.product.map {
        (it.pairingModes.firstOrNull { it is IThinkPairingMode.SoundWave } as? IThinkPairingMode.SoundWave)?.pictureUrl ?: ""
    }

    /**
     * Same lookup as above, but it reads the LED picture.
     */
    val pairingModeLEDPictureUrl: LiveData<String> = iThinkSWPairingInstructionsUseCase.product.map {
        (it.pairingModes.firstOrNull { it is IThinkPairingMode.SoundWave } as? IThinkPairingMode.SoundWave)?.LEDPictureUrl ?:""
    }
}
