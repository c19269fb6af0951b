/*
 * Sends a new password for one device to the use case and turns the result into UI state: a
 * loading flag around the call, a one-shot event on success, and base class error handling on
 * failure.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.googlepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageSettingsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import kotlinx.coroutines.launch

class SetGooglePasswordViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaSmartGarageSettingsUseCase
) : BaseViewModel() {

    private val _onPasswordEdited = SingleLiveEvent<Unit>()
    val onPasswordEdited: LiveData<Unit>
        get() = _onPasswordEdited

    /**
     * The text is passed unchanged, so an empty password is not rejected here.
     */
    fun setGooglePassword(password: String) {
        viewModelScope.launch {
            setLoading(true)
            when (val result =
                useCase.setGoogleAssistantPassword(deviceInfo.deviceId, password)) {
                is Success -> _onPasswordEdited.call()
                is Failure -> handleApiError(result.error)
            }
            // Reached after either branch, so loading is cleared on both success and failure.
            setLoading(false)
        }
    }
}
