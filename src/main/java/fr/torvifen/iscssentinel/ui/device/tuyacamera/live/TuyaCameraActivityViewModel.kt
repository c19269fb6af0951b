/*
 * Holds the screen state for a camera's live view: the device name shown, whether the settings
 * button is visible, and one-shot click events for settings and playback. The name starts from the
 * DeviceInfo passed in and can be refreshed through the use case. The ViewModel also reads and
 * writes the new-device flag for this device id.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.NewDeviceInfoUseCase
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraUseCase
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import kotlinx.coroutines.launch

class TuyaCameraActivityViewModel(
    private val deviceInfo: DeviceInfo,
    private val fromNotification: Boolean,
    private val useCase: TuyaCameraUseCase,
    private val newDeviceInfoUseCase: NewDeviceInfoUseCase,
) : BaseViewModel() {

    private val _deviceName = MutableLiveData(deviceInfo.deviceName)
    private val _onSettingsClick = SingleLiveEvent<Unit>()
    private val _onPlaybackClick = SingleLiveEvent<Unit>()

    /**
     * The value is inverted, so when isGuestHome gives true the settings button is hidden.
     */
    val showSettingsButton : LiveData<Boolean> = useCase.isGuestHome().map {
        !it
    }
    val deviceName : LiveData<String> = _deviceName
    val onSettingsClick: LiveData<Unit> = _onSettingsClick
    val onPlaybackClick: LiveData<Unit> = _onPlaybackClick

    fun refreshDeviceName() {
        // Skipped when opened from a notification, and a failed fetch leaves the current name in
        // place.
        if (!fromNotification) {
            viewModelScope.launch {
                val result = useCase.getDevice(deviceInfo.deviceId)
                if (result is Success) {
                    _deviceName.postValue(result.data.name)
                }
            }
        }
    }

    fun clickSettings() {
        // The SingleLiveEvent delivers each click once, so observers do not replay it on reattach.
        _onSettingsClick.call()
    }

    fun clickPlayBack() {
        _onPlaybackClick.call()
    }

    fun isNewDevice(): Boolean {
        return newDeviceInfoUseCase.isNewDevice(deviceInfo.deviceId)
    }

    fun setToOldDevice() {
        // Stores false as the new-device flag for this device id.
        newDeviceInfoUseCase.setNewDevice(deviceInfo.deviceId, false)
    }
}
