/*
 * Supplies the header, step texts and picture URL shown on the QR pairing instructions screen. The
 * header and five step texts are string resource ids copied from pairingInfo's product reference
 * at construction. Each one sits in a LiveData that is never updated afterwards. The picture URL
 * is instead derived from the product that the use case returns.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import fr.torvifen.domain.interaction.pairing.tuya.qr.TuyaQrPairingInstructionsUseCase
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo

class TuyaQrPairingInstructionsActivityViewModel(
    pairingInfo: PairingInfo,
    private val tuyaQrPairingInstructionsUseCase: TuyaQrPairingInstructionsUseCase
) : BaseViewModel() {
    val headerText: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.qrCodeInstructionHeaderStringResource)
    val instructionStep1Text: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.qrCodeInstructionStep1TextStringResource)
    val instructionStep2Text: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.qrCodeInstructionStep2TextStringResource)
    val instructionStep3Text: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.qrCodeInstructionStep3TextStringResource)
    val instructionStep4Text: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.qrCodeInstructionStep4TextStringResource)
    val instructionStep5Text: LiveData<Int> =
        MutableLiveData(pairingInfo.productReference.qrCodeInstructionStep5TextStringResource)

    /**
     * As a getter, each read calls getProduct() again and builds a new mapped LiveData. The map
     * picks the first QRCode pairing mode and uses its picture URL. For example, with modes
     * [other, QRCode(a), QRCode(b)] it emits a's URL. With no QRCode mode it emits "".
     */
    val pairingModePictureUrl: LiveData<String>
        get() = tuyaQrPairingInstructionsUseCase.getProduct().map {
            (it.pairingModes.firstOrNull { pairingMode -> pairingMode is TuyaPairingMode.QRCode } as? TuyaPairingMode.QRCode)?.getPictureUrl()
                ?: ""
        }
}
