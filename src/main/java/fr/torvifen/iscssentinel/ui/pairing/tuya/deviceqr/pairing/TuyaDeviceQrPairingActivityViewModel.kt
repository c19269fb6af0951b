package fr.torvifen.iscssentinel.ui.pairing.tuya.deviceqr.pairing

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

import fr.torvifen.domain.interaction.pairing.tuya.deviceqr.TuyaDeviceQrPairingUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.repository.PairingStep
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLogger

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.transform

/**
 * This ViewModel handle the recovery of the pairing status
 * @see TuyaDeviceQrPairingUseCase.pairDevice
 */
class TuyaDeviceQrPairingActivityViewModel(
        pairingInfo: PairingInfo,
        private val tuyaDeviceQrPairingUseCase: TuyaDeviceQrPairingUseCase,
        private val pairingEventLogger: PairingEventLogger
) : BaseViewModel(), LifecycleEventObserver {

    //region Fields, declaration & initialization
    private var pairingFinish = false

    companion object {
        private const val PROGRESS_TICK = 1000L
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance is kept so that removeCallbacks can drop the pending post.
     */
    private val runnable = Runnable { this.increaseProgress() }

    private val _progress: MutableLiveData<Int> = MutableLiveData(0)
    val progress: LiveData<Int>
        get() = _progress

    private val _deviceFound: LiveData<Boolean>
    private val _deviceBindSuccess: LiveData<Boolean>

    private val _deviceInit = MutableLiveData(false)

    //LiveData set to true once the pairing succeeded and the device is initialized
    val deviceInit: LiveData<Boolean>
        get() = _deviceInit

    private val _onPairSuccess = SingleLiveEvent<String>()

    //LiveEvent that must be observed to get the device id of the device
    val onPairSuccess: LiveData<String>
        get() = _onPairSuccess

    private val pairingStatus: LiveData<PairingStep>

    init {
        // The process lifecycle sends ON_STOP only when the whole app goes to the background, not
        // when a single screen stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        startProgress()

        //We create the flow that handles the pairing of the device and expose the current pairing step
        pairingStatus = tuyaDeviceQrPairingUseCase.pairDevice(pairingInfo.uuid, pairingInfo.productId).transform {
            when (it) {
                is PairingStep.PairingSuccess -> {
                    // Set before the five-second delay so that going to the background during that
                    // wait does not cancel the pairing or report a timeout.
                    pairingFinish = true
                    pairingEventLogger.logSuccess(PairingModeInt.DEVICE_QR_CODE, pairingInfo.productReference)
                    //On success we wait 5 sec before exposing the device id
                    delay(5000L)
                    // The flow runs in viewModelScope on the main thread, so setting the value
                    // directly is allowed.
                    _deviceInit.value = true
                    _onPairSuccess.value = it.deviceId
                }
                is PairingStep.PairingError -> {
                    pairingFinish = true
                    if (it.error is ApiError.PairTimeout) {
                        pairingEventLogger.logTimeout(PairingModeInt.DEVICE_QR_CODE, pairingInfo.productReference)
                    } else {
                        pairingEventLogger.logError(PairingModeInt.DEVICE_QR_CODE, pairingInfo.productReference)
                    }
                    stopProgress()
                    handleApiError(it.error)
                }
                else -> {
                }
            }

            //We always emit the pairing step
            emit(it)

        }.asLiveData(viewModelScope.coroutineContext)

        //We keep a LiveData to know when we found the device
        _deviceFound = MediatorLiveData<Boolean>().apply {
            value = false
            // The pairing flow is collected only while this MediatorLiveData, or the one below, is
            // observed, because asLiveData starts collecting only when it has an active observer.
            addSource(pairingStatus) {
                // The value is never reset, so it stays true for later steps.
                if (it is PairingStep.DeviceFound) value = true
            }
        }

        //We keep a LiveData to know when the device is bound successfully
        _deviceBindSuccess = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(pairingStatus) {
                if (it is PairingStep.DeviceBindSuccess) value = true
            }
        }
    }
    //endregion

    override fun onCleared() {
        super.onCleared()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // This removes the pending tick so the handler stops updating progress after the ViewModel
        // is cleared.
        cancelPairing()
    }

    //region LiveData handlers

    // LiveData that is watched to know when we find the device
    val deviceFound: LiveData<Boolean>
        get() = _deviceFound

    // LiveData that is watched to know when we successfully pair the device
    val deviceBindSuccess: LiveData<Boolean>
        get() = _deviceBindSuccess

    /**
     * Cancel all running operation
     */
    fun cancelPairing() {
        stopProgress()
        tuyaDeviceQrPairingUseCase.cancelPairing()
    }

    /**
     * When we go in background we cancel the pairing process if it did not finished already
     */
    private fun onEnterBackground() {
        if (!pairingFinish) {
            cancelPairing()
            handleApiError(ApiError.PairTimeout)
        }
    }

    //When the lifecycle stops we cancel the pairing if it is not finished
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) onEnterBackground()
    }
    //endregion

    //region progress bar operations
    private fun startProgress() {
        _progress.value = 0
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun increaseProgress() {
        // With one point per tick, the bar reaches 100 after about 100 seconds if no result
        // arrives.
        if (_progress.value!! >= 100) {
            stopProgress()
            return
        }
        // The value is never null because it starts at 0 and only ever receives integers.
        _progress.value = _progress.value!! + 1
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun stopProgress() {
        // The bar is shown full whenever progress stops, whether the pairing ended in an error or
        // was cancelled.
        _progress.value = 100
        handler.removeCallbacks(runnable)
    }
    //endregion
}
