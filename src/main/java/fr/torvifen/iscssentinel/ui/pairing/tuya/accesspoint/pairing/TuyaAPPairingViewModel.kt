/*
 * Drives the access-point pairing screen. It maps the use case's pairing flow into LiveData flags,
 * logs each outcome, and runs a progress counter on the main thread that rises by one per second.
 * The mapped status is collected only while _deviceFound or _deviceBindSuccess is observed,
 * because they add it as a source. A process-wide lifecycle observer cancels an unfinished pairing
 * when the app leaves the foreground, and onCleared removes that observer and cancels the job.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.pairing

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

import fr.torvifen.domain.interaction.pairing.tuya.accesspoint.TuyaAPPairingUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.repository.PairingStep
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLogger

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

class TuyaAPPairingViewModel(
    pairingInfo: PairingInfo,
    private val tuyaAPPairingUseCase: TuyaAPPairingUseCase,
    private val pairingEventLogger: PairingEventLogger
) : BaseViewModel(), LifecycleEventObserver {

    companion object {
        /**
         * Milliseconds between progress ticks. At one point per tick, going from 0 to 100 takes
         * about 100 seconds.
         */
        private const val PROGRESS_TICK = 1000L
    }

    // Progress
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable {
        increaseProgress()
    }

    private val _progress: MutableLiveData<Int> = MutableLiveData(0)
    private var pairingFinish = false

    private val pairingStatus: LiveData<PairingStep> =
        tuyaAPPairingUseCase.pairDevice(
            pairingInfo.pairingToken,
            pairingInfo.productId,
            pairingInfo.ssid,
            pairingInfo.password
        ).map {step->
            when (step){
                is PairingStep.PairingSuccess -> {
                    // Marks the pairing as finished, so a later ON_STOP no longer cancels it or
                    // reports a timeout.
                    pairingFinish = true
                    pairingEventLogger.logSuccess(
                        PairingModeInt.AP_PAIRING,
                        pairingInfo.productReference
                    )
                    // Suspends the mapping coroutine for five seconds. deviceInit and
                    // onPairSuccess are set only after this pause, and the success step reaches
                    // observers only then.
                    delay(5000)
                    // This lambda runs after construction, so _deviceInit and _onPairSuccess,
                    // though declared further down, are already initialised.
                    _deviceInit.value = true
                    _onPairSuccess.value = step.deviceId
                }

                is PairingStep.PairingError -> {
                    pairingFinish = true
                    // PairTimeout errors go to logTimeout, and every other error goes to logError.
                    if (step.error is ApiError.PairTimeout){
                        pairingEventLogger.logTimeout(
                            PairingModeInt.AP_PAIRING,
                            pairingInfo.productReference
                        )
                    } else {
                        pairingEventLogger.logError(
                            PairingModeInt.AP_PAIRING,
                            pairingInfo.productReference
                        )
                    }
                    // Forces progress to 100 and cancels further ticks before the error is handed
                    // on.
                    stopProgress()
                    handleApiError(step.error)
                }

                else -> {
                    // Do Nothing
                }
            }

            // Every step, whatever its type, is passed on unchanged to the mediators below.
            step
        }.asLiveData(viewModelScope.coroutineContext)


    private val _deviceFound: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        // While this mediator is observed, it keeps pairingStatus collected. The flag only ever
        // changes from false to true.
        addSource(pairingStatus) {
                pair-> if (pair is PairingStep.DeviceFound) value = true
        }
    }
    private val _deviceBindSuccess: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(pairingStatus) {
                pair-> if (pair is PairingStep.DeviceBindSuccess) value = true
        }
    }

    private val _deviceInit: MutableLiveData<Boolean> = MutableLiveData(
        false
    )
    private val _onPairSuccess: SingleLiveEvent<String> = SingleLiveEvent()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    val progress: LiveData<Int>
    get() = _progress
    val deviceFound: LiveData<Boolean>
    get() = _deviceFound
    val deviceBindSuccess: LiveData<Boolean>
    get() = _deviceBindSuccess
    val deviceInit: LiveData<Boolean>
    get() = _deviceInit
    val onPairSuccess : LiveData<String>
    get() = _onPairSuccess


    private fun onEnterBackground() {
            // Only an unfinished pairing is cancelled and reported as a timeout. After a success
            // or an error, going to the background does nothing.
            if (!pairingFinish) {
                cancelPairing()
                handleApiError(fr.torvifen.domain.model.ApiError.PairTimeout)
            }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // For ProcessLifecycleOwner, ON_STOP fires when the whole app leaves the foreground, not
        // when a single screen stops.
        if (event == Lifecycle.Event.ON_STOP) {
            onEnterBackground()
        }
    }

    init {
        startProgress()
    }

    private fun startProgress(){
        _progress.value = (0)
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun increaseProgress(){
            // The !! relies on _progress starting at 0 and only ever being set to numbers.
            // Starting from 0, after 100 ticks the value is 100, and the next tick calls
            // stopProgress.
            if ( _progress.value!! >= 100){
                stopProgress()
            } else {
                _progress.value =(_progress.value!! + 1)
                handler.postDelayed(runnable, PROGRESS_TICK)
            }
    }
    private fun stopProgress(){
        // Force progresst to 100 and completly stop timer queue
        _progress.value =(100)
        // Each tick reposts itself, so removing the queued runnable ends the chain.
        handler.removeCallbacks(runnable)
    }

    private fun cancelPairingJob(){
        stopProgress()
        tuyaAPPairingUseCase.cancelPairing()
    }

    override fun onCleared() {
        super.onCleared()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // Stops the progress and the use case's pairing, even if the pairing already ended.
        cancelPairingJob()
    }

    fun cancelPairing(){
        cancelPairingJob()
    }
}
