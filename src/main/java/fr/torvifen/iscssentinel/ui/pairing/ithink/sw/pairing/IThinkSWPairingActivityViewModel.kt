/*
 * Pairs a device through the use case in a coroutine, while a main-thread handler raises a
 * progress percentage by one every tick. If progress passes 100, the view model stops pairing and
 * reports a timeout. Success emits the success event. A PairTimeout or UnknownError failure also
 * reports a timeout, and other failures go to handleApiError. Once the coroutine finishes its
 * handling, the ticker stops. Clearing the view model or calling cancelPairing stops the ticker
 * and cancels both the use case and the job.
 */
package fr.torvifen.iscssentinel.ui.pairing.ithink.sw.pairing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.pairing.ithink.IThinkSWPairingUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class IThinkSWPairingActivityViewModel(private val pairingInfo: PairingInfo,
                                       private val iThinkSWPairingUseCase: IThinkSWPairingUseCase
): BaseViewModel() {

    companion object {
        /**
         * 600 ms per percent, so 0 to 100 takes about 60 seconds.
         */
        private const val PROGRESS_TICK = 600L
    }

    val onPairSuccess: LiveData<Unit> get() = _onPairSuccess
    val onTimeout: LiveData<Unit> get() = _onTimeout
    val progress: LiveData<Int> get() = _progress

    /**
     * Uses the main looper so the runnable runs on the main thread, where _progress.value can be
     * set directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        increaseProgress()
    }
    private val _onPairSuccess = SingleLiveEvent<Unit>()
    private val _onTimeout = SingleLiveEvent<Unit>()
    private val _progress = MutableLiveData<Int>(0)
    private var pairingJob: Job? = null

    /**
     * Pairing starts as soon as the view model is constructed.
     */
    init {
        pairDevice()
    }

    private fun pairDevice() {
        _progress.value = 0
        handler.postDelayed(runnable, PROGRESS_TICK)

        pairingJob = viewModelScope.launch {
            val result = iThinkSWPairingUseCase.pairDevice(pairingInfo.deviceId,
                pairingInfo.productId,
                pairingInfo.ssid,
                pairingInfo.password)
            if (result is Success) {
                _onPairSuccess.call()
            }

            if (result is Failure) {
                when(result.error) {
                    is ApiError.PairTimeout, is ApiError.UnknownError -> timeout()
                    else -> handleApiError(result.error)
                }
            }

            stopProgress()
        }
    }

    private fun increaseProgress() {
        // The check runs before the increment, so the timeout fires on the tick after the value
        // reaches 100 (the 101st tick, about 60.6 s).
        if (_progress.value!! >= 100) {
            // Timeout
            cancelPairingJob()
            timeout()
        } else {
            _progress.value = _progress.value!! + 1
            handler.postDelayed(runnable, PROGRESS_TICK)
        }
    }

    private fun timeout() {
        _onTimeout.call()
    }

    private fun stopProgress() {
        handler.removeCallbacks(runnable)
    }

    private fun cancelPairingJob() {
        stopProgress()

        // Returns early when no job exists or it was already cancelled, so a second call, such as
        // from onCleared after cancelPairing, does not cancel the use case again.
        if (pairingJob == null || pairingJob!!.isCancelled) {
            return
        }

        iThinkSWPairingUseCase.cancelPairing()

        pairingJob?.cancel("viewModel cleared")
    }

    override fun onCleared() {
        super.onCleared()
        cancelPairingJob()
    }

    fun cancelPairing() {
        cancelPairingJob()
    }
}
