/*
 * Edits the two phone numbers of a Tuya alarm. Each number is an AlarmFunction object, built in
 * init for the device id and held in its own LiveData. editDeviceCode takes the new number and a
 * NumberType and writes through the chosen object. It reports the result through the loading
 * state, through handleApiError, or through the onNumberEdited event. Both objects are
 * unregistered in onCleared.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmSettingsUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model.AlarmFunction
import kotlinx.coroutines.launch

class TuyaAlarmPhoneSettingsViewModel(
    private val deviceInfo: DeviceInfo,
    useCase: TuyaAlarmSettingsUseCase
) : BaseViewModel() {

    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)

    private val _phoneNumberCall = MutableLiveData<AlarmFunction.PhoneNumberCall>()
    val phoneNumberCall: LiveData<AlarmFunction.PhoneNumberCall> = _phoneNumberCall

    private val _phoneNumberCentral = MutableLiveData<AlarmFunction.PhoneNumberCentral>()
    val phoneNumberCentral: LiveData<AlarmFunction.PhoneNumberCentral> = _phoneNumberCentral

    private val _onNumberEdited = SingleLiveEvent<Unit>()
    val onNumberEdited: LiveData<Unit> = _onNumberEdited

    init {
        // The callback assigns the same object back to the LiveData, so its observers are notified
        // again.
        _phoneNumberCall.value = AlarmFunction.PhoneNumberCall(deviceInfo.deviceId) {
            _phoneNumberCall.value = _phoneNumberCall.value
        }
        _phoneNumberCentral.value = AlarmFunction.PhoneNumberCentral(deviceInfo.deviceId) {
            _phoneNumberCentral.value = _phoneNumberCentral.value
        }
    }

    fun editDeviceCode(code: String, numberType: NumberType) {
        setLoading(true)
        viewModelScope.launch {
            // CENTRAL picks the central number. Any other type, or a missing central value, falls
            // back to the call number; for example, TO_CALL makes takeIf yield null, so the call
            // number is used.
            val phoneNumber = _phoneNumberCentral.value
                ?.takeIf { numberType == NumberType.CENTRAL } ?: _phoneNumberCall.value

            phoneNumber?.setValue(code, object: IResultCallback {
                // The SDK error code and message are dropped, and the failure is reported as an
                // unknown error.
                override fun onError(code: String?, error: String?) {
                    handleApiError(ApiError.UnknownError())
                    setLoading(false)
                }

                override fun onSuccess() {
                    _onNumberEdited.call()
                    setLoading(false)
                }

            })

        }
    }

    override fun onCleared() {
        super.onCleared()
        _phoneNumberCall.value?.unregister()
        _phoneNumberCentral.value?.unregister()
    }
}
