/*
 * Builds five camera function objects for one device: SD card storage, SD recording, record mode,
 * card status and record duration. Each is held in its own LiveData and exposed read-only. Each
 * object gets a callback that writes the LiveData's current value back into it, so observers are
 * called again with the same object and read its new state. formatSDCard sends a format command
 * and refreshes the storage status the same way. onCleared unregisters all five objects.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

class TuyaCameraStorageSettingsViewModel(
    private val deviceInfo: DeviceInfo
) : BaseViewModel() {

    /**
     * The callback re-emits this LiveData's own value; it reads the value at call time, so it
     * refers to the object created just below once assignment has finished.
     */
    private val _storageStatus: MutableLiveData<CameraFunction.SDCardStorage?> =
        MutableLiveData<CameraFunction.SDCardStorage?>().apply {
            value = CameraFunction
                .SDCardStorage(deviceInfo.deviceId) {
                    // LiveData treats assigning the same instance as a change, so every active
                    // observer runs again with the unchanged reference.
                    this@apply.value = this@apply.value
                }
        }

    private val _sdcardRecording: MutableLiveData<CameraFunction.SDRecord?> =
        MutableLiveData<CameraFunction.SDRecord?>().apply {
            value = CameraFunction
                .SDRecord(deviceInfo.deviceId) {
                    this@apply.value = this@apply.value
                }
        }

    private val _recordMode: MutableLiveData<CameraFunction.CameraRecordMode?> =
        MutableLiveData<CameraFunction.CameraRecordMode?>().apply {
            value = CameraFunction
                .CameraRecordMode(deviceInfo.deviceId) {
                    this@apply.value = this@apply.value
                }
        }

    private val _sdCardStatus: MutableLiveData<CameraFunction.SDCard?> =
        MutableLiveData<CameraFunction.SDCard?>().apply {
            value = CameraFunction
                .SDCard(deviceInfo.deviceId) {
                    this@apply.value = this@apply.value
                }
        }

    private val _recordDuration: MutableLiveData<CameraFunction.RecordDuration?> =
        MutableLiveData<CameraFunction.RecordDuration?>().apply {
            // Record duration is the only function here that also takes the product id.
            value = CameraFunction
                .RecordDuration(deviceInfo.deviceId, deviceInfo.productId) {
                    this@apply.value = this@apply.value
                }
        }

    /**
     * Read-only views of the private MutableLiveData fields, so only this view model can replace
     * or re-emit the objects.
     */
    val storageStatus: LiveData<CameraFunction.SDCardStorage?> = _storageStatus

    val sdcardRecording: LiveData<CameraFunction.SDRecord?> = _sdcardRecording

    val recordMode: LiveData<CameraFunction.CameraRecordMode?> = _recordMode

    val sdCardStatus: LiveData<CameraFunction.SDCard?> = _sdCardStatus

    val recordDuration: LiveData<CameraFunction.RecordDuration?> = _recordDuration

    fun formatSDCard() {
        // The format object is created per call and not stored; its callback refreshes storage
        // status rather than its own state.
        CameraFunction.SDCardFormat(deviceInfo.deviceId) {
            _storageStatus.value = _storageStatus.value
        }.setValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Null-safe calls skip any LiveData whose value is null.
        _sdCardStatus.value?.unregister()
        _recordMode.value?.unregister()
        _sdcardRecording.value?.unregister()
        _storageStatus.value?.unregister()
        _recordDuration.value?.unregister()
    }
}
