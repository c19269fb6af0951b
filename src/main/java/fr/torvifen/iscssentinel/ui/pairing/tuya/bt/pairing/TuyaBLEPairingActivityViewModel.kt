/*
 * Runs a single Tuya BLE pairing for the activity. It passes the scanned device's fields and the
 * Wi-Fi ssid and password from PairingInfo to the use case, then logs the outcome. A success
 * publishes the device id as a one-shot event. A failure cancels pairing in the use case and hands
 * the error to the inherited handleApiError.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.bt.pairing

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.pairing.tuya.bt.TuyaBlePairingUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLogger
import kotlinx.coroutines.launch

class TuyaBLEPairingActivityViewModel(
    private val pairingInfo: PairingInfo,
    private val tuyaBlePairingUseCase: TuyaBlePairingUseCase,
    private val pairingEventLogger: PairingEventLogger,
) : BaseViewModel() {

    private val _onPairSuccess = SingleLiveEvent<String>()
    val onPairSuccess: LiveData<String> get() = _onPairSuccess

    /**
     * This flag is never reset, so a later call on the same instance does nothing, even after a
     * failure.
     */
    private var pairingStarted = false

    fun startPairing(tuyaBLEScanDevice: TuyaBLEScanDevice) {
        // A re-created activity calls this again; the pairing already running is kept.
        if (pairingStarted) return
        pairingStarted = true
        viewModelScope.launch {
            // The result is either Success, whose data is the device id string, or Failure
            // carrying an ApiError.
            val result = tuyaBlePairingUseCase.pairDevice(
                tuyaBLEScanDevice.address,
                tuyaBLEScanDevice.deviceType,
                tuyaBLEScanDevice.uuid,
                pairingInfo.productId,
                tuyaBLEScanDevice.productId,
                tuyaBLEScanDevice.mac,
                pairingInfo.ssid,
                pairingInfo.password
            )

            when (result) {
                is Success -> {
                    pairingEventLogger.logSuccess(PairingModeInt.BT_PAIRING, pairingInfo.productReference)
                    _onPairSuccess.value = result.data
                }
                is Failure -> {
                    // Timeouts are logged separately from all other failures.
                    if (result.error is ApiError.PairTimeout) {
                        pairingEventLogger.logTimeout(PairingModeInt.BT_PAIRING, pairingInfo.productReference)
                    } else {
                        pairingEventLogger.logError(PairingModeInt.BT_PAIRING, pairingInfo.productReference)
                    }
                    // Pairing is cancelled in the use case before the error is passed on, so
                    // nothing keeps running after a failure.
                    cancelPairing()
                    handleApiError(result.error)
                }
            }
        }
    }

    /**
     * The activity's exit actions also call this, while pairing may still be running.
     */
    fun cancelPairing() {
        tuyaBlePairingUseCase.cancelPairing()
    }
}
