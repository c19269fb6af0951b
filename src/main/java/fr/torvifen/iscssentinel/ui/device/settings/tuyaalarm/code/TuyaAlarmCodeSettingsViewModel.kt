/*
 * Holds the SMS and Google alarm code functions of one device as LiveData and writes an edited
 * code through the one that matches the requested type. editDeviceCode shows loading, sends the
 * code with a result callback, and on success fires the onCodeEdited event. onCleared unregisters
 * both functions.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.code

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

class TuyaAlarmCodeSettingsViewModel(
    private val deviceInfo: DeviceInfo, useCase: TuyaAlarmSettingsUseCase
) : BaseViewModel() {

    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)

    /**
     * Both functions are built for the device whichever type the screen edits. The callback
     * reassigns value, and assigning a MutableLiveData value notifies observers again even when it
     * is the same object.
     */
    private val _deviceCodeSms = MutableLiveData<AlarmFunction.ChangeSmsCode>().apply {
        value =
            AlarmFunction.ChangeSmsCode(deviceInfo.deviceId) { value = value }
    }

    val deviceCodeSms: LiveData<AlarmFunction.ChangeSmsCode>
        get() = _deviceCodeSms

    private val _deviceCodeGoogle = MutableLiveData<AlarmFunction.ChangeGoogleCode>().apply {
        value =
            AlarmFunction.ChangeGoogleCode(deviceInfo.deviceId) { value = value }

    }

    val deviceCodeGoogle: LiveData<AlarmFunction.ChangeGoogleCode>
        get() = _deviceCodeGoogle

    private val _onCodeEdited = SingleLiveEvent<Unit>()

    val onCodeEdited: LiveData<Unit>
        get() = _onCodeEdited

    fun editDeviceCode(code : String, type : CodeType) {
        setLoading(true)
        viewModelScope.launch {
            // Google code only when requested and available, SMS code otherwise
            val function: AlarmFunction<String>? =
                deviceCodeGoogle.value?.takeIf { type == CodeType.GOOGLE_CODE } ?: deviceCodeSms.value
            // With no function available nothing is sent. An error of any kind is reported as an
            // unknown API error, and loading is cleared after either outcome.
            function?.setValue(code, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    handleApiError(ApiError.UnknownError())
                    setLoading(false)
                }

                override fun onSuccess() {
                    _onCodeEdited.call()
                    setLoading(false)
                }
            })
        }
    }

    /**
     * Both functions are unregistered because both are created regardless of which type was
     * edited.
     */
    override fun onCleared() {
        super.onCleared()
        _deviceCodeSms.value?.unregister()
        _deviceCodeGoogle.value?.unregister()
    }
}
