/*
 * Holds one sound detection and one sound sensitivity function object for a device, each built
 * from the device and product ids and published once through its own LiveData for the activity to
 * observe. Sensitivity changes arrive through onSensitivityChanged, and both objects are
 * unregistered when the view model is cleared.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.sounddetection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

class TuyaCameraSoundDetectionSettingsViewModel(
    deviceInfo: DeviceInfo
) : BaseViewModel() {
    private val _soundDetection: MutableLiveData<CameraFunction.SoundDetection>
    val soundDetection: LiveData<CameraFunction.SoundDetection>
        get() = _soundDetection

    private val _soundSensitivity: MutableLiveData<CameraFunction.SoundSensitivity>
    val soundSensitivity: LiveData<CameraFunction.SoundSensitivity>
        get() = _soundSensitivity

    init {
        // The callback assigns it.value to itself; setting a MutableLiveData value, even to the
        // same object, delivers it again to active observers.
        _soundDetection = MutableLiveData<CameraFunction.SoundDetection>().also {
            val cameraFunction = CameraFunction.SoundDetection(
                devId = deviceInfo.deviceId,
                productId = deviceInfo.productId,
                callback = { it.value = it.value }
            )
            it.value = cameraFunction
        }

        _soundSensitivity = MutableLiveData<CameraFunction.SoundSensitivity>().also {
            val cameraFunction = CameraFunction.SoundSensitivity(
                devId = deviceInfo.deviceId,
                productId = deviceInfo.productId,
                callback = { it.value = it.value }
            )
            it.value = cameraFunction
        }
    }

    /**
     * Does nothing if no sensitivity function has been published; after init one always is.
     */
    fun onSensitivityChanged(soundSensitivity: CameraFunction.SoundSensitivityMode) {
        _soundSensitivity.value?.setValue(soundSensitivity)
    }

    override fun onCleared() {
        super.onCleared()
        _soundDetection.value?.unregister()
        _soundSensitivity.value?.unregister()
    }
}
