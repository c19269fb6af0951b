/*
 * Exposes one garage device's data for the info screen, fetched by device id through the use case.
 */
package fr.torvifen.iscssentinel.ui.device.info.tuyasmartgarage

import androidx.lifecycle.LiveData
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageInfoUseCase
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo

class TuyaSmartGarageInfoViewModel(
    deviceInfo: DeviceInfo,
    useCase: TuyaSmartGarageInfoUseCase
) : BaseViewModel() {

    /**
     * Assigned once when the view model is constructed, so every observer shares this same stream.
     */
    val device: LiveData<TuyaSmartGarage> = useCase.getDevice(deviceInfo.deviceId)

}
