/*
 * Drives the Tuya QR pairing screen. It starts the use case's pairing flow as soon as it is built
 * and publishes the QR message, the success device id and cancel events through LiveData. createQr
 * turns a message into a square QR bitmap sized to the window. After goToLoadingPage, a
 * main-looper Handler moves a time-based percentage forward once per second, and an error, a
 * cancel or clearing the ViewModel forces it to 100.
 */
package fr.torvifen.iscssentinel.ui.pairing.tuya.qr.pairing

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.window.layout.WindowMetricsCalculator

import fr.torvifen.domain.interaction.pairing.tuya.qr.TuyaQrPairingUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.PairingModeInt
import fr.torvifen.domain.repository.QrPairingStep
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo
import fr.torvifen.iscssentinel.ui.pairing.utils.PairingEventLogger

import kotlinx.coroutines.launch

class TuyaQrPairingActivityViewModel(
    private val pairingInfo: PairingInfo,
    private val tuyaQrPairingUseCase: TuyaQrPairingUseCase,
    private val pairingEventLogger: PairingEventLogger,
) : BaseViewModel() {

    /**
     * Bound to the main looper so ticks run on the main thread, where LiveData.value may be set.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so removeCallbacks in stopProgress can drop any pending tick.
     */
    private val runnable = Runnable {
        increaseProgress()
    }

    private val _progress = MutableLiveData<Int>(0)
    val progress: LiveData<Int> get() = _progress

    private val _currentPage = MutableLiveData<TuyaQrPairingPage>()
    val currentPage: LiveData<TuyaQrPairingPage> get() = _currentPage

    private val _onPairSuccess = SingleLiveEvent<String>()
    val onPairSuccess: LiveData<String> get() = _onPairSuccess

    private val _qrMessage: SingleLiveEvent<String> = SingleLiveEvent<String>()
    val qrMessage: LiveData<String> get() = _qrMessage

    private val _qrCode = MutableLiveData<Bitmap>()
    val qrCode: LiveData<Bitmap> get() = _qrCode

    private val _onCancelPairing = SingleLiveEvent<Unit>()
    val onCancelPairing: LiveData<Unit> get() = _onCancelPairing

    /**
     * String resource id read from the product reference once, at construction, and never updated.
     */
    val showQRBottomText: LiveData<Int> = MutableLiveData<Int>(pairingInfo.productReference.showQRBottomTextStringResource)


    /**
     * Side is the smaller window dimension, e.g. a 1080 x 2400 window gives a 1080 x 1080 bitmap;
     * if measuring throws, 1080 is used.
     */
    fun createQr(activity: TuyaQrPairingActivity, qrMessage: String) {
        // Get the width and height of the current window.
        val size = try {
            val metrics = WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(activity)
            val bounds = metrics.bounds
            val displayWidth = bounds.width()
            val displayHeight = bounds.height()
            Math.min(displayWidth, displayHeight)
        } catch (e: Exception) {
            e.printStackTrace()
            1080
        }

        _qrCode.value = QrCodeUtil.createQRCodeBitmap(qrMessage, size, size)
    }

    init {

        _currentPage.value = TuyaQrPairingPage.SHOW_QR

        // Collected in viewModelScope, so collection ends when the ViewModel is cleared; the page
        // stays SHOW_QR until goToLoadingPage switches it.
        viewModelScope.launch {
            tuyaQrPairingUseCase.pairDevice(pairingInfo.productId, pairingInfo.ssid, pairingInfo.password)
                .collect {
                    when (it) {
                        is QrPairingStep.QrCreated -> {
                            _qrMessage.value = it.qrMessage
                        }

                        is QrPairingStep.PairingError -> {
                            // Timeouts are logged apart from all other errors; both cases then
                            // force progress to 100 before the error goes to handleApiError.
                            if (it.error is ApiError.PairTimeout) {
                                pairingEventLogger.logTimeout(
                                    PairingModeInt.QR_CODE,
                                    pairingInfo.productReference
                                )
                            } else {
                                pairingEventLogger.logError(
                                    PairingModeInt.QR_CODE,
                                    pairingInfo.productReference
                                )
                            }
                            stopProgress()
                            handleApiError(it.error)
                        }

                        is QrPairingStep.PairingSuccess -> {
                            pairingEventLogger.logSuccess(
                                PairingModeInt.QR_CODE,
                                pairingInfo.productReference
                            )
                            _onPairSuccess.value = it.deviceId

                        }
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelPairingJob()
    }

    /**
     * Resets to 0 and schedules the first tick one PROGRESS_TICK later.
     */
    private fun startProgress() {
        _progress.value = 0

        //Start the progress runner
        handler.postDelayed(runnable, PROGRESS_TICK)
    }

    private fun stopProgress() {
        _progress.value = 100
        handler.removeCallbacks(runnable)
    }

    /**
     * Adds 1 per tick and reposts itself, so from 0 it reaches 100 after 100 ticks, about 100
     * seconds, and the following tick calls stopProgress instead of reposting.
     */
    private fun increaseProgress() {
        if (_progress.value!! >= 100) {
            stopProgress()
        } else {
            _progress.value = _progress.value!! + 1
            handler.postDelayed(runnable, PROGRESS_TICK)
        }
    }

    /**
     * Shared by onCleared and cancelPairing: it stops the ticker and asks the use case to cancel
     * pairing.
     */
    private fun cancelPairingJob() {
        stopProgress()
        tuyaQrPairingUseCase.cancelPairing()
    }

    fun cancelPairingForExit() {
    }

    fun goToLoadingPage() {
        startProgress()
        _currentPage.value = TuyaQrPairingPage.LOADING
    }

    /**
     * The cancel event fires only after the job has been cancelled.
     */
    fun cancelPairing() {
        cancelPairingJob()
        _onCancelPairing.call()
    }

    companion object {
        private const val PROGRESS_TICK = 1000L
    }
}
