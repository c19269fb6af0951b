/*
 * Drives an incoming doorbell call: it exposes the device name and the device's last camera alarm,
 * and starts a main-thread timer on creation. Unless pickUp, hangUp or cancelTimeout removes it
 * first, the timer reports a missed call and emits a close event. onClose carries false when the
 * call is picked up and true otherwise.
 */
package fr.torvifen.iscssentinel.ui.doorbell

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import fr.torvifen.domain.interaction.doorbell.IncomingCallUseCase
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo

class IncomingCallViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: IncomingCallUseCase,
    private val doorbellNotificationManager: DoorbellNotificationManager
) : BaseViewModel() {

    /**
     * The alarm is fetched once through the use case when the LiveData first becomes active.
     */
    val lastCameraAlarm: LiveData<CameraAlarm?> = liveData {
        emit(useCase.getLastCameraAlarm(deviceInfo.deviceId))
    }

    val deviceName: LiveData<String> = liveData {
        emit(deviceInfo.deviceName)
    }

    private val _onClose = SingleLiveEvent<Boolean>()
    val onClose: LiveData<Boolean>
        get() = _onClose

    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable {
        doorbellNotificationManager.showMissingCall(deviceInfo.deviceName)
        _onClose.postValue(true)
    }

    init {
        // An unanswered call is reported as missed once the timeout elapses.
        timeoutHandler.postDelayed(timeoutRunnable, doorbellNotificationManager.timeout)
    }

    fun pickUp() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
        // False sets picking up apart from hanging up and timing out, which both post true.
        _onClose.postValue(false)
        doorbellNotificationManager.dismissIncomingCallNotification()
        doorbellNotificationManager.pickUpCall(deviceInfo.deviceId, deviceInfo.deviceName)
    }

    fun hangUp() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
        doorbellNotificationManager.dismissIncomingCallNotification()
        _onClose.postValue(true)
    }

    /**
     * The timeout keeps running, so the call can still be reported as missed.
     */
    fun dismissNotification() {
        doorbellNotificationManager.dismissIncomingCallNotification()
    }

    fun cancelTimeout() {
        timeoutHandler.removeCallbacks(timeoutRunnable)
    }
}
