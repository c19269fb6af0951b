/*
 * Supplies the instructions screen with two values. One is the device QR picture URL, mapped from
 * the product LiveData the use case returns. The other is a string resource id, picked once from
 * the product reference and the connectivity choice.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.instructions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQRPairingInstructionsUseCase
import fr.torvifen.domain.model.ConnectivityChoiceEnum
import fr.torvifen.domain.model.TuyaPairingMode
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo

class TuyaDeviceQRPairingInstructionsViewModel(
    pairingInfo: PairingInfo,
    connectivityChoice: ConnectivityChoiceEnum?,
    tuyaDeviceQRPairingInstructionsUseCase: TuyaDeviceQRPairingInstructionsUseCase
) : BaseViewModel() {

    /**
     * Takes the first DeviceQRCode pairing mode of the product; with no such mode, or a null
     * picture URL, the empty string is emitted instead.
     */
    val pairingModePictureUrl: LiveData<String> =
        tuyaDeviceQRPairingInstructionsUseCase.getProduct().map { product ->
            (product.pairingModes.firstOrNull { it is TuyaPairingMode.DeviceQRCode } as? TuyaPairingMode.DeviceQRCode)?.getPictureUrl() ?: ""
        }

    /**
     * Set once at construction and never updated afterwards; connectivityChoice may be null.
     */
    val instructionLine1: LiveData<Int> = MutableLiveData(pairingInfo.productReference.getDeviceQRInstructionsLineStringResource(connectivityChoice))

}
