/*
 * Turns scanned QR text into a device id through the use case and reports the outcome to the
 * activity as one of two events: deviceId on Success, onInvalidQrCode on Failure. Only the
 * read-only LiveData views are exposed, so the activity can observe the results but cannot set
 * them.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQRScanUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch

internal class TuyaDeviceQRPairingScanActivityViewModel(
    private val tuyaDeviceQRScanUseCase: TuyaDeviceQRScanUseCase
) : BaseViewModel() {

    private val _deviceId = SingleLiveEvent<String>()
    private val _onInvalidQrCode: SingleLiveEvent<Unit> = SingleLiveEvent()

    val deviceId: LiveData<String>
        get() = _deviceId
    val onInvalidQrCode: LiveData<Unit>
        get() = _onInvalidQrCode

    fun getDeviceIdFromQRCode(url: String) {
        // viewModelScope runs on the main dispatcher, so the result can be set with value
        // directly, and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when(val data = tuyaDeviceQRScanUseCase.getDeviceIdWithQRCode(url)) {
                is Success -> {
                    _deviceId.value = data.data
                }
                is Failure -> {
                    // Fires the onInvalidQrCode event with no payload; the activity observes it,
                    // shows the invalid-id popup and restarts scanning from there.
                    _onInvalidQrCode.call()
                }
            }
        }
    }
}
