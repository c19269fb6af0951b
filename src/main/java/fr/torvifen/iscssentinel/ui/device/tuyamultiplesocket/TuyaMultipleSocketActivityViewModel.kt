/*
 * Drives a multi-socket device screen: device state and the settings button's visibility come from
 * the use case as observable values, and socket toggles and picture changes go through it in
 * coroutines tied to the view model's scope. A photo change shows loading until the upload or
 * removal finishes and hands any Failure to the shared API error handling.
 */
package fr.torvifen.iscssentinel.ui.device.tuyamultiplesocket

import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.NewDeviceInfoUseCase
import fr.torvifen.domain.interaction.device.tuyamultiplesocket.TuyaMultipleSocketUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import java.io.File
import kotlinx.coroutines.launch

class TuyaMultipleSocketActivityViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaMultipleSocketUseCase,
    private val newDeviceInfoUseCase: NewDeviceInfoUseCase,
) : BaseViewModel() {
    val device = useCase.getDevice(deviceInfo.deviceId)

    /**
     * Settings are offered only when the home is not a guest home.
     */
    val showSettingsButton = useCase.isGuestHome().map { !it }

    fun switch(id: Int) {
        viewModelScope.launch { useCase.switchSocket(deviceInfo.deviceId, id) }
    }

    fun switchAll(state: Boolean) {
        viewModelScope.launch { useCase.switchAllSocket(deviceInfo.deviceId, state) }
    }

    fun changePhoto(pictureFile: File?) {
        setLoading(true)
        viewModelScope.launch {
            val response =
                pictureFile
                    ?.let {
                        useCase.changeDevicePicture(deviceInfo.deviceId, it)
                    }
                    ?: run {
                        // Reached only with a null file, which means remove the picture; with no
                        // picture URL there is nothing to remove, so loading is cleared here
                        // because the early return skips the final setLoading(false).
                        if (device.value!!.pictureUrl.isEmpty()) {
                            setLoading(false)
                            return@launch
                        }
                        useCase.removeDevicePicture(deviceInfo.deviceId)
                    }

            // Success results need no handling beyond clearing the loading state below.
            if (response is Failure) {
                handleApiError(response.error)
            }
            setLoading(false)
        }
    }

    fun isNewDevice() = newDeviceInfoUseCase.isNewDevice(deviceInfo.deviceId)

    fun setToOldDevice() {
        newDeviceInfoUseCase.setNewDevice(deviceInfo.deviceId, false)
    }
}
