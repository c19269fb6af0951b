/*
 * Runs a wired pairing for one product and turns its steps into LiveData for the screen. The use
 * case's flow is mapped so that success and error steps log an event, set pairingFinish and push
 * results to deviceInit, onPairSuccess or handleApiError, then feed deviceFound and
 * deviceBindSuccess through mediators. Alongside it, a main-thread Handler ticks progress from 0
 * to 100, once per second, until an error or teardown stops it. The process lifecycle is observed
 * so that going to the background before the pairing finishes cancels it as a timeout.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.wired.pairing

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

import fr.torvifen.domain.interaction.pairing.tuya.wired.TuyaWiredPairingUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.repository.PairingStep
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLogger

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

class TuyaWiredPairingViewModel(
    pairingInfo: PairingInfo,
    private val tuyaWiredPairingUseCase: TuyaWiredPairingUseCase,
    private val pairingEventLogger: PairingEventLogger,
) :
    BaseViewModel(), LifecycleEventObserver {

    /**
     * Uses the main looper so each tick sets _progress with setValue on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable { increaseProgress() }
    private val _progress: MutableLiveData<Int> = MutableLiveData(0)
    val progress: LiveData<Int>
        get() = _progress

    /**
     * Set by the success and error branches below and read when the app goes to the background, so
     * a finished pairing is not reported as a timeout.
     */
    private var pairingFinish = false

    private val pairingStatus: LiveData<PairingStep>


    init {

        // The observer is removed in onCleared; otherwise the process lifecycle would keep this
        // ViewModel alive.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        startProgress()
        // pairingStatus is read only by the two mediators below. The flow is collected, and the
        // side effects in this map run, only while deviceFound or deviceBindSuccess has an active
        // observer.
        pairingStatus = tuyaWiredPairingUseCase.pairDevice(pairingInfo.productId)
            .map { pairingStep ->
                when (pairingStep) {
                    is PairingStep.PairingSuccess -> {
                        pairingFinish = true
                        pairingEventLogger.logSuccess(
                            PairingModeInt.WIRED_PAIRING,
                            pairingInfo.productReference
                        )
                        // The delay suspends the collection, so deviceInit, onPairSuccess and the
                        // success step itself reach the UI five seconds after the success arrives.
                        delay(5000)
                        _deviceInit.value = true
                        _onPairSuccess.value = pairingStep.deviceId
                    }

                    is PairingStep.PairingError -> {
                        pairingFinish = true
                        when (pairingStep.error) {
                            is ApiError.PairTimeout -> pairingEventLogger.logTimeout(
                                PairingModeInt.WIRED_PAIRING,
                                pairingInfo.productReference
                            )

                            else -> pairingEventLogger.logError(
                                PairingModeInt.WIRED_PAIRING,
                                pairingInfo.productReference
                            )
                        }
                        stopProgress()
                        handleApiError(pairingStep.error)
                    }

                    else -> {
                    }
                }
                // Every step is passed on unchanged so the mediators can react to DeviceFound and
                // DeviceBindSuccess.
                pairingStep
            }.asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Must stay declared after the init block, because addSource reads pairingStatus, which is
     * assigned only there. Once true, it never goes back to false.
     */
    private val _deviceFound: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(pairingStatus) { pairingStep ->
            if (pairingStep is PairingStep.DeviceFound) {
                value = true
            }
        }
    }
    val deviceFound: LiveData<Boolean>
        get() = _deviceFound


    private val _deviceBindSuccess: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(pairingStatus) { pairingStep ->
            if (pairingStep is PairingStep.DeviceBindSuccess) {
                value = true
            }
        }
    }
    val deviceBindSuccess: LiveData<Boolean>
        get() = _deviceBindSuccess


    private val _deviceInit: MutableLiveData<Boolean> = MutableLiveData(false)
    val deviceInit: LiveData<Boolean>
        get() = _deviceInit

    private val _onPairSuccess: SingleLiveEvent<String> = SingleLiveEvent()
    val onPairSuccess: LiveData<String>
        get() = _onPairSuccess

    private fun onEnterBackground() {
        if (!pairingFinish) {
            cancelPairing()
            // Leaving the app mid-pairing cancels it and is reported to the UI as a pairing
            // timeout.
            handleApiError(ApiError.PairTimeout)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) onEnterBackground()
    }

    private fun startProgress() {
        _progress.value = 0
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun increaseProgress() {
        // _progress starts at 0 and is only ever set to numbers, so it is never null here. After
        // 100 ticks, about 100 seconds, the next tick stops the loop instead of going to 101.
        val progress = _progress.value!!
        if (progress >= 100) {
            stopProgress()
        } else {
            _progress.value = progress + 1
            handler.postDelayed(runnable, PROGRESS_TICK)
        }
    }


    /**
     * Forces the bar to full and drops any pending tick; calling it again changes nothing.
     */
    private fun stopProgress() {
        _progress.value = 100
        handler.removeCallbacks(runnable)
    }


    private fun cancelPairingJob() {
        stopProgress()
        tuyaWiredPairingUseCase.cancelPairing()
    }

    override fun onCleared() {
        super.onCleared()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        cancelPairingJob()
    }

    fun cancelPairing() {
        cancelPairingJob()
    }

    companion object {
        /**
         * Delay between progress ticks, in milliseconds.
         */
        private const val PROGRESS_TICK = 1000L
    }
}
