/*
 * Holds the rename logic for one device. It exposes the device's current name as LiveData taken
 * from the use case, checks the new name, and runs the rename in viewModelScope while it toggles
 * the loading state. One-shot SingleLiveEvents report an empty name or a finished rename.
 */
package fr.torvifen.iscssentinel.ui.device.settings.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.device.EditDeviceNameUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo

import kotlinx.coroutines.launch

class EditDeviceNameViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: EditDeviceNameUseCase
) : BaseViewModel() {

    /**
     * Emits null when the use case emits no device for this id.
     */
    val deviceName: LiveData<String?> = useCase.getDevice(deviceInfo.deviceId).map {
        it?.name
    }

    private val _onEmptyNameError = SingleLiveEvent<Unit>()
    val onEmptyNameError: LiveData<Unit> get() = _onEmptyNameError
    private val _onNameEdited = SingleLiveEvent<Unit>()
    val onNameEdited: LiveData<Unit> get() = _onNameEdited

    fun editDeviceName(name: String) {
        // Only the empty string is rejected, so a whitespace-only name such as " " still goes to
        // the use case.
        if (name.isEmpty()) {
            _onEmptyNameError.call()
            return
        }

        setLoading(true)
        viewModelScope.launch {
            when (val result = useCase.editDeviceName(deviceInfo.deviceId, name)) {
                is Success -> {
                    _onNameEdited.call()
                }
                is Failure -> handleApiError(result.error)
            }
            // Runs after both branches, so the loading state also clears after a failure.
            setLoading(false)
        }
    }
}
