/*
 * Holds the gate-type choice for one smart garage and saves it through
 * TuyaSmartGarageSettingsUseCase. The screen pushes each selection through onGateTypeChange into a
 * private Int holder. saveGateType then sends that value and reports success through a one-shot
 * event.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.gatetype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageSettingsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.tuyasmartgarage.util.SmartGarageType
import kotlinx.coroutines.launch

class TuyaSmartGarageGateTypeSettingsViewModel(private val deviceInfo: DeviceInfo, private val useCase: TuyaSmartGarageSettingsUseCase) :
    BaseViewModel() {

    val device: LiveData<TuyaSmartGarage> = useCase.getDevice(deviceInfo.deviceId)

    /**
     * Holds the pending selection as the enum's int value. It starts from the device's gate type
     * only if device already holds a value; otherwise it is null.
     */
    private val _gateType = MutableLiveData<Int?>(device.value?.gateType)

    private val _onValueEdited = SingleLiveEvent<Unit>()
    val onValueEdited: LiveData<Unit>
        get() = _onValueEdited

    fun saveGateType() {
        setLoading(true)
        viewModelScope.launch {
            // A null pending value, for example a save before any selection, sends GARAGE's value.
            val result = useCase.changeDeviceGateType(deviceInfo.deviceId, (_gateType.value ?: SmartGarageType.GARAGE.value))
            if (result is Success) {
                result.data
                _onValueEdited.call()
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
            // Loading is cleared after both success and failure.
            setLoading(false)
        }
    }

    fun onGateTypeChange(gateType: SmartGarageType) {
        _gateType.value = gateType.value
    }

}
