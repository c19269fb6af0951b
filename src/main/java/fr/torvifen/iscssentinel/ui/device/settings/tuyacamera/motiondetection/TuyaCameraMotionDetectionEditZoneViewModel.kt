/*
 * Exposes one CameraFunction.MotionAreaZone for a device as read-only LiveData. The object is
 * built with a callback that reassigns the LiveData's own value. It is unregistered when the
 * ViewModel is cleared.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.motiondetection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

class TuyaCameraMotionDetectionEditZoneViewModel(deviceInfo: DeviceInfo) : BaseViewModel() {

    private val _motionAreaZone = MutableLiveData<CameraFunction.MotionAreaZone>().apply {
        value = CameraFunction.MotionAreaZone(deviceInfo.deviceId, fun() {
            // Inside apply, this is the MutableLiveData, so re-setting the same object notifies
            // observers; setValue must run on the main thread.
            value = this.value
        })
    }

    val motionAreaZone : LiveData<CameraFunction.MotionAreaZone>
        get() = _motionAreaZone

    override fun onCleared() {
        super.onCleared()
        _motionAreaZone.value?.unregister()
    }
}
