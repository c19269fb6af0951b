/*
 * Prepares the EZ pairing instruction screen's data. It derives two picture URLs from the product
 * that the use case returns, and reads two string resource ids from the product reference in
 * pairingInfo. The URL LiveData are transformed with map, which runs only while observed. Each URL
 * property calls getProduct separately.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.ez.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import fr.torvifen.domain.interaction.pairing.tuya.ez.TuyaEZPairingInstructionsUseCase
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo

class TuyaEZPairingInstructionsActivityViewModel(
    pairingInfo: PairingInfo,
    tuyaEZPairingInstructionsUseCase: TuyaEZPairingInstructionsUseCase
) : BaseViewModel() {

    /**
     * Takes the first pairing mode that is EZPairing. The second is-check is needed because
     * firstOrNull returns the base type; it smart-casts the result and also covers null. A product
     * with no EZPairing entry, or one with no picture URL, emits "" rather than null.
     */
    val pairingModePictureUrl: LiveData<String> =
        tuyaEZPairingInstructionsUseCase.getProduct().map {
            val tuyaEZPairingMode =
                it.pairingModes.firstOrNull { pairingMode -> pairingMode is TuyaPairingMode.EZPairing }
            if (tuyaEZPairingMode is TuyaPairingMode.EZPairing)
                return@map tuyaEZPairingMode.getPictureUrl() ?: ""
            else
                return@map ""
        }

    val pairingModeLEDPictureUrl: LiveData<String> =
        tuyaEZPairingInstructionsUseCase.getProduct().map {
            val tuyaEZPairingMode =
                it.pairingModes.firstOrNull { pairingMode -> pairingMode is TuyaPairingMode.EZPairing }
            if (tuyaEZPairingMode is TuyaPairingMode.EZPairing)
                return@map tuyaEZPairingMode.getLEDPictureUrl() ?: ""
            else
                return@map ""
        }

    /**
     * These ids are fixed when the view model is built, so MutableLiveData only wraps them for
     * observation.
     */
    val instructionLine1: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.eZInstructionLine1StringResource)

    val instructionLine2: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.eZInstructionLine2StringResource)

}
