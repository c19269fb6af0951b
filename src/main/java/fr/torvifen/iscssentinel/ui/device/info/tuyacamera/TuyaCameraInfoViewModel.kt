/*
 * Fetches the camera LiveData from the use case a single time, when constructed, using
 * deviceInfo.deviceId; the activity passes deviceInfo in as a Koin parameter.
 */
package fr.torvifen.iscssentinel.ui.device.info.tuyacamera

import androidx.lifecycle.LiveData
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraInfoUseCase
import fr.torvifen.domain.model.TuyaCamera
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo

class TuyaCameraInfoViewModel(
    deviceInfo: DeviceInfo,
    useCase: TuyaCameraInfoUseCase,
) : BaseViewModel() {
    val device: LiveData<TuyaCamera> = useCase.getDevice(deviceInfo.deviceId)
}
