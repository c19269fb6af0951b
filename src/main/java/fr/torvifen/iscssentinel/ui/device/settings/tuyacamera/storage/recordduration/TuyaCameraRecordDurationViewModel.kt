/*
 * Holds one record-duration camera function for the device in a LiveData. The same object is
 * re-emitted whenever its callback fires, so the activity re-reads currentValue. onDurationChanged
 * passes the chosen mode to that object and does nothing while the value is null. onCleared
 * unregisters it.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage.recordduration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

class TuyaCameraRecordDurationViewModel(
    private val deviceInfo: DeviceInfo
) : BaseViewModel() {

    private val _recordDuration: MutableLiveData<CameraFunction.RecordDuration> =
        MutableLiveData<CameraFunction.RecordDuration>().apply {
            value = CameraFunction
                .RecordDuration(deviceInfo.deviceId, deviceInfo.productId) {
                    // Reassigns the same instance so observers run again after the device reports
                    // a change.
                    this@apply.value = this@apply.value
                }
        }

    val recordDuration: LiveData<CameraFunction.RecordDuration> = _recordDuration

    fun onDurationChanged(recordDurationMode: CameraFunction.RecordDurationMode) {
        _recordDuration.value?.setValue(recordDurationMode)
    }

    override fun onCleared() {
        super.onCleared()
        _recordDuration.value?.unregister()
    }
}
