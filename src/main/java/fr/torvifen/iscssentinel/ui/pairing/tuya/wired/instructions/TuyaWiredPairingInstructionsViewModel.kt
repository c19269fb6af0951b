/*
 * Supplies the wired-pairing instruction screen with six step picture URLs and two instruction
 * text resource ids. Each URL is a mapping of the product LiveData from the use case: it takes the
 * product's first wired pairing mode and reads one step picture from it, or yields an empty string
 * when the product has no such mode. The two text ids come from the pairing info's product
 * reference and are set once at construction.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.wired.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import fr.torvifen.domain.interaction.pairing.tuya.wired.TuyaWiredPairingInstructionsUseCase
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.domain.model.TuyaProduct
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo

class TuyaWiredPairingInstructionsViewModel(
    pairingInfo: PairingInfo,
    tuyaWiredPairingInstructionsUseCase: TuyaWiredPairingInstructionsUseCase
) : BaseViewModel() {

    /**
     * The mapped value is recomputed each time the product LiveData emits while observed; with
     * several wired modes, find keeps only the first.
     */
    val pairingModePictureStep1Url = tuyaWiredPairingInstructionsUseCase.getProduct().map {product: TuyaProduct ->
        product.pairingModes.find { it is TuyaPairingMode.WiredPairing}?.let {
            // The cast cannot fail, because find matched this same type; it only lets the step
            // getter be called.
            it as TuyaPairingMode.WiredPairing
            it.getPictureUrl()
        } ?: ""
    }

    val pairingModePictureStep2Url = tuyaWiredPairingInstructionsUseCase.getProduct().map {product: TuyaProduct ->
        product.pairingModes.find { it is TuyaPairingMode.WiredPairing}?.let {
            it as TuyaPairingMode.WiredPairing
            it.getPictureStep2Url()
        } ?: ""
    }

    val pairingModePictureStep3Url = tuyaWiredPairingInstructionsUseCase.getProduct().map {product: TuyaProduct ->
        product.pairingModes.find { it is TuyaPairingMode.WiredPairing}?.let {
            it as TuyaPairingMode.WiredPairing
            it.getPictureStep3Url()
        } ?: ""
    }

    val pairingModePictureStep4Url = tuyaWiredPairingInstructionsUseCase.getProduct().map {product: TuyaProduct ->
        product.pairingModes.find { it is TuyaPairingMode.WiredPairing}?.let {
            it as TuyaPairingMode.WiredPairing
            it.getPictureStep4Url()
        } ?: ""
    }

    val pairingModePictureStep5Url = tuyaWiredPairingInstructionsUseCase.getProduct().map {product: TuyaProduct ->
        product.pairingModes.find { it is TuyaPairingMode.WiredPairing}?.let {
            it as TuyaPairingMode.WiredPairing
            it.getPictureStep5Url()
        } ?: ""
    }

    val pairingModePictureStep6Url = tuyaWiredPairingInstructionsUseCase.getProduct().map {product: TuyaProduct ->
        product.pairingModes.find { it is TuyaPairingMode.WiredPairing}?.let {
            it as TuyaPairingMode.WiredPairing
            it.getPictureStep6Url()
        } ?: ""
    }

    /**
     * Holds a string resource id read once from the product reference; it is exposed as read-only
     * LiveData and never updated afterwards.
     */
    val instructionLine1: LiveData<Int> = MutableLiveData(pairingInfo.productReference.wiredInstructionLine1StringResource)

    val instructionLine2: LiveData<Int> = MutableLiveData(pairingInfo.productReference.wiredInstructionLine2StringResource)
}
