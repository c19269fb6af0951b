/*
 * Asks the use case once, at construction, for LiveData of the alarm keyed by deviceInfo.deviceId;
 * the activity hands deviceInfo in through Koin parameters.
 */
package fr.torvifen.iscssentinel.ui.device.info.tuyaalarm

import androidx.lifecycle.LiveData
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmInfoUseCase
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo

class TuyaAlarmInfoViewModel(
    deviceInfo: DeviceInfo,
    useCase: TuyaAlarmInfoUseCase,
) : BaseViewModel() {
    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)
}
