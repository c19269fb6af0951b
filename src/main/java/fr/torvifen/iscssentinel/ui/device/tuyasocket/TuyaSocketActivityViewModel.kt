/*
 * Backs the screen of one socket, keyed by deviceInfo.deviceId. It exposes the device and whether
 * settings may be shown, and forwards toggle and picture requests to TuyaSocketUseCase. It reads
 * and clears the new-device mark through NewDeviceInfoUseCase.
 */
package fr.torvifen.iscssentinel.ui.device.tuyasocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.NewDeviceInfoUseCase
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import java.io.File
import kotlinx.coroutines.launch

class TuyaSocketActivityViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaSocketUseCase,
    private val newDeviceInfoUseCase: NewDeviceInfoUseCase
) : BaseViewModel() {
    
    val device: LiveData<TuyaSocket> = useCase.getDevice(deviceInfo.deviceId)

    /**
     * Emits false while the use case reports a guest home, and true otherwise.
     */
    val showSettingsButton: LiveData<Boolean> = useCase.isGuestHome().map { !it }
    
    fun switch() {
        viewModelScope.launch {
            useCase.switchSocket(deviceInfo.deviceId, 1)
        }
    }

    /**
     * A null file means remove the current picture. Loading is switched on before the coroutine
     * starts and switched off on every way out of it, including the early return.
     */
    fun changePhoto(pictureFile: File?) {
        setLoading(true)
        viewModelScope.launch {
            val result = when(pictureFile) {
                null -> {
                    // With no picture set there is nothing to remove, so no request is sent.
                    if (device.value!!.pictureUrl.isEmpty()) {
                        setLoading(false)
                        return@launch
                    }
                    useCase.removeDevicePicture(deviceInfo.deviceId)
                }
                else -> useCase.changeDevicePicture(deviceInfo.deviceId, pictureFile)
            }
            // Only failures are reported; any other result simply ends the loading state.
            if (result is Failure)
                handleApiError(result.error)
            setLoading(false)
        }
    }

    fun isNewDevice(): Boolean {
        return newDeviceInfoUseCase.isNewDevice(deviceInfo.deviceId)
    }

    /**
     * Uses the same use case and device id that isNewDevice queries.
     */
    fun setToOldDevice() {
        newDeviceInfoUseCase.setNewDevice(deviceInfo.deviceId, false)
    }
}
