/*
 * Holds one garage device's opening-time function and pushes edits to it. The activity observes
 * openingTime to show the current value, calls editDeviceValue with the chosen seconds, and waits
 * for onValueEdited. Loading is switched on before the call and off again in either callback.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.duration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageSettingsUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.model.SmartGarageFunction
import kotlinx.coroutines.launch

class TuyaSmartGarageDurationSettingsViewModel(
    private val deviceInfo: DeviceInfo,
    useCase: TuyaSmartGarageSettingsUseCase
) : BaseViewModel() {

    val device: LiveData<TuyaSmartGarage> = useCase.getDevice(deviceInfo.deviceId)

    private val _openingTime = MutableLiveData<SmartGarageFunction.OpeningTime>().apply {
        value = SmartGarageFunction.OpeningTime(deviceInfo.deviceId) {
            value = value
        }
    }

    val openingTime: LiveData<SmartGarageFunction.OpeningTime> get() = _openingTime

    private val _onValueEdited = SingleLiveEvent<Unit>()
    val onValueEdited: LiveData<Unit> get() = _onValueEdited

    fun editDeviceValue(newValue: String) {
        setLoading(true)
        viewModelScope.launch {
            // newValue must be a base-10 integer string such as "45", otherwise toInt throws.
            _openingTime.value?.setValue(
                newValue.toInt(),
                object : IResultCallback {
                    // Any error code and message is reported as a generic UnknownError.
                    override fun onError(code: String?, error: String?) {
                        handleApiError(ApiError.UnknownError())
                        setLoading(false)
                    }

                    override fun onSuccess() {
                        // The activity finishes when this fires.
                        _onValueEdited.call()
                        setLoading(false)
                    }
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the OpeningTime registration when the view model goes away.
        _openingTime.value?.unregister()
    }
}
