/*
 * Drives the EZ-mode pairing screen: it runs a timed progress value on the main looper and turns
 * the steps of the use case's pairing flow into LiveData flags and a one-shot device-id event for
 * the view. A success or error step marks pairing finished and logs the outcome. Success waits
 * five seconds before flagging device init and emitting the id, while an error stops progress and
 * passes the error to the base class. The process lifecycle is observed so an app stop before the
 * end cancels pairing and reports a timeout, and onCleared unregisters and cancels.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.ez.pairing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.pairing.tuya.ez.TuyaEZPairingUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.repository.PairingStep
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

class TuyaEZPairingActivityViewModel(
    pairingInfo: PairingInfo,
    private val tuyaEZPairingUseCase: TuyaEZPairingUseCase,
    private val pairingEventLogger: PairingEventLogger,
) : BaseViewModel(), LifecycleEventObserver {

    /**
     * Set by a success or error step, so that going to background after the outcome no longer
     * cancels pairing or raises a timeout.
     */
    private var pairingFinish = false

    companion object {
        private const val PROGRESS_TICK = 1_000L
    }

    /**
     * Runs the ticks on the main looper, which the setValue calls in increaseProgress need.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val runnable = Runnable { increaseProgress() }

    private val _progress: MutableLiveData<Int> =
        MutableLiveData(0)

    init {
        // The process lifecycle is used, so ON_STOP means the whole app left the foreground, not
        // just this screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        startProgress()
    }

    /**
     * The map runs only while pairingStatus is collected, which asLiveData does while one of the
     * mediators below has an active observer.
     */
    private val pairingStatus: LiveData<PairingStep> =
        tuyaEZPairingUseCase.pairDevice(
            pairingInfo.productId,
            pairingInfo.ssid,
            pairingInfo.password
        ).map {
            when (it) {
                is PairingStep.PairingSuccess -> {
                    pairingFinish = true
                    pairingEventLogger.logSuccess(PairingModeInt.EZ_PAIRING, pairingInfo.productReference)
                    // Wait before moving on to the device initialization page.
                    delay(5000)
                    // Declared further down, but this lambda only runs at collection time, after
                    // construction has finished.
                    _deviceInit.value = true
                    _onPairSuccess.value = it.deviceId
                }
                is PairingStep.PairingError -> {
                    pairingFinish = true
                    if (it.error is ApiError.PairTimeout) {
                        pairingEventLogger.logTimeout(PairingModeInt.EZ_PAIRING, pairingInfo.productReference)
                    } else {
                        pairingEventLogger.logError(PairingModeInt.EZ_PAIRING, pairingInfo.productReference)
                    }
                    stopProgress()
                    handleApiError(it.error)
                }
                else -> {}
            }
            it
        }.asLiveData(context = viewModelScope.coroutineContext)

    /**
     * Only a DeviceFound step sets this flag, and no later step resets it to false.
     */
    private val _deviceFound = MediatorLiveData<Boolean>().also { field ->
        field.value = false
        field.addSource(pairingStatus) {
            if (it is PairingStep.DeviceFound) {
                field.value = true
            }
        }
    }

    /**
     * Like deviceFound, this flag stays true once a DeviceBindSuccess step has arrived.
     */
    private val _deviceBindSuccess = MediatorLiveData<Boolean>().also { field ->
        field.value = false
        field.addSource(pairingStatus) {
            if (it is PairingStep.DeviceBindSuccess) {
                field.value = true
            }
        }
    }

    private val _deviceInit = MutableLiveData(false)
    /**
     * Emits the paired device id for the view to act on once.
     */
    private val _onPairSuccess = SingleLiveEvent<String>()

    val progress: LiveData<Int> = _progress

    val deviceFound: LiveData<Boolean> = _deviceFound

    val deviceBindSuccess: LiveData<Boolean> = _deviceBindSuccess

    val deviceInit: LiveData<Boolean> = _deviceInit

    val onPairSuccess: LiveData<String> = _onPairSuccess

    private fun onEnterBackground() {
        // Stop device pairing if the app goes to background before pairing has finished.
        if (!pairingFinish) {
            cancelPairing()
            handleApiError(ApiError.PairTimeout)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            onEnterBackground()
        }
    }

    private fun startProgress() {
        _progress.value = 0
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun increaseProgress() {
        // The value rises by 1 each second, so from 0 it reaches 100 after about 100 ticks and the
        // next tick stops the loop.
        if (_progress.value!! >= 100) {
            stopProgress()
            return
        }
        _progress.value = _progress.value!!.plus(1)
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun stopProgress() {
        // Forces 100 so the bar shows as full on an error or cancel, then drops any pending tick.
        _progress.value = 100
        handler.removeCallbacks(runnable)
    }

    private fun cancelPairingJob() {
        stopProgress()
        tuyaEZPairingUseCase.cancelPairing()
    }

    override fun onCleared() {
        super.onCleared()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // Cancels the use case's pairing too, so it does not outlive the ViewModel.
        cancelPairingJob()
    }

    fun cancelPairing() {
        cancelPairingJob()
    }
}
