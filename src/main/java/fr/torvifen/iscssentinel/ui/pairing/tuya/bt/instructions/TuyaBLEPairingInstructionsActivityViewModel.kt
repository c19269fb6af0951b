/*
 * Turns the product from the use case and the pairing info into the values the instructions screen
 * shows. Three image URLs come from the product's first BLE pairing mode, and two instruction
 * string resource ids are taken once from the product reference.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBlePairingInstructionsUseCase
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo

class TuyaBLEPairingInstructionsActivityViewModel(
    pairingInfo: PairingInfo,
    tuyaBTPairingInstructionsUseCase: TuyaBlePairingInstructionsUseCase
) : BaseViewModel() {
    /**
     * Each of the three image streams calls getProduct() on its own and keeps only the first
     * BLEPairing mode. If the product has none, the URL becomes an empty string.
     */
    val pairingModePictureUrl: LiveData<String> = tuyaBTPairingInstructionsUseCase.getProduct().map {
        (it.pairingModes.firstOrNull { pairingMode -> pairingMode is TuyaPairingMode.BLEPairing } as? TuyaPairingMode.BLEPairing)?.getPictureUrl() ?: ""
    }
    val pairingModeLEDPictureUrl: LiveData<String> = tuyaBTPairingInstructionsUseCase.getProduct().map {
        (it.pairingModes.firstOrNull { pairingMode -> pairingMode is TuyaPairingMode.BLEPairing } as? TuyaPairingMode.BLEPairing)?.getLEDPictureUrl() ?: ""
    }
    val pairingModeBackPictureUrl: LiveData<String> = tuyaBTPairingInstructionsUseCase.getProduct().map {
        (it.pairingModes.firstOrNull { pairingMode -> pairingMode is TuyaPairingMode.BLEPairing } as? TuyaPairingMode.BLEPairing)?.getBackPictureUrl() ?: ""
    }
    /**
     * Set once at construction and never changed. The activity reads 0 as no line and hides the
     * matching text view.
     */
    val instructionLine1: LiveData<Int> = MutableLiveData(pairingInfo.productReference.bLEInstructionLine1StringResource)
    val instructionLine2: LiveData<Int> = MutableLiveData(pairingInfo.productReference.bLEInstructionLine2StringResource)
}
