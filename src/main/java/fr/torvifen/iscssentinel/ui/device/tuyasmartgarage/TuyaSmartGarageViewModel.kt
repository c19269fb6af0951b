/*
 * Backs a smart garage screen with device data, a name updated after successful refreshes, and
 * three function objects held in LiveData, each unregistered when the view model is cleared. It
 * also emits the door open/close animation as a flow of integer percentages, using two shared
 * flags so a new animation waits for a running one to stop and stopAnimationOpenClose can end it
 * early.
 */
package fr.torvifen.iscssentinel.ui.device.tuyasmartgarage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.NewDeviceInfoUseCase
import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageUseCase
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.model.SmartGarageFunction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class TuyaSmartGarageViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaSmartGarageUseCase,
    private val newDeviceInfoUseCase: NewDeviceInfoUseCase,
) : BaseViewModel() {
    companion object {
        private const val ANIMATION_DELAY_MS = 10L
        private const val ANIMATION_STEP = 10f
    }

    /**
     * True while an animation loop runs; cancelingAnimation asks that loop to exit, and the loop's
     * finally block resets both together.
     */
    private var pendingAnimation = false
    private var cancelingAnimation = false

    val device = useCase.getDevice(deviceInfo.deviceId)
    private val _deviceName = MutableLiveData<String>(deviceInfo.deviceName)

    val deviceName: LiveData<String>
        get() = _deviceName

    private val _opener = MutableLiveData<SmartGarageFunction.Opener>().apply {
        // The callback assigns the LiveData's value to itself, which re-dispatches the same object
        // to observers.
        value = SmartGarageFunction.Opener(deviceInfo.deviceId) { value = value }
    }

    val opener: LiveData<SmartGarageFunction.Opener>
        get() = _opener

    private val _doorContact = MutableLiveData<SmartGarageFunction.DoorContact>().apply {
        value = SmartGarageFunction.DoorContact(deviceInfo.deviceId) { value = value }
    }

    val doorContact: LiveData<SmartGarageFunction.DoorContact>
        get() = _doorContact

    private val _openingTime = MutableLiveData<SmartGarageFunction.OpeningTime>().apply {
        value = SmartGarageFunction.OpeningTime(deviceInfo.deviceId) { value = value }
    }

    val openingTime: LiveData<SmartGarageFunction.OpeningTime>
        get() = _openingTime

    val showSettingsButton = useCase.isGuestHome().map { !it }

    fun startAnimationOpenClose(): Flow<Int> {
        return flow {
            // The loop runs about maxValue * 100 ticks; with no opening time value it uses 10.
            val maxValue = openingTime.value?.currentValue ?: (ANIMATION_STEP).toInt()

            // Progress advances by 0.01 per tick and is compared against the opening time
            fun getNextValue(progress: Float) = progress + 0.01f
            // Percent steps by 10 / maxValue per tick, e.g. maxValue 20 gives 0.5, so the emitted
            // integer rises by one every two ticks.
            fun getNextPercent(currentPercent: Float) = currentPercent + (ANIMATION_STEP / maxValue)

            // A running loop is asked to stop, then this flow polls every 10 ms until that loop's
            // finally clears cancelingAnimation, so the old loop has exited before this one
            // begins.
            if (pendingAnimation) {
                cancelingAnimation = true
                do {
                    delay(ANIMATION_DELAY_MS)
                } while (cancelingAnimation)
            }

            var progress = 0f
            var percent = 0f
            pendingAnimation = true
            try {
                do {
                    progress = getNextValue(progress)
                    percent = getNextPercent(percent)
                    emit(percent.toInt())
                    delay(ANIMATION_DELAY_MS)
                } while (progress < maxValue && !cancelingAnimation)
            } finally {
                // Runs on normal end and on collector cancellation, so a cancelled collection does
                // not leave a waiting start polling forever.
                pendingAnimation = false
                cancelingAnimation = false
            }
        }
    }

    fun stopAnimationOpenClose() {
        // A later start waits until the running loop exits. The running loop stops at
        // its next condition check.
        if (pendingAnimation) {
            cancelingAnimation = true
        }
    }

    fun refreshDevice() {
        viewModelScope.launch {
            val result = useCase.refreshDevice()
            if (result is Success) {
                // The name is read from device after the refresh succeeds; a null device or name
                // keeps the previous name.
                device.value?.name?.let {
                    _deviceName.postValue(it)
                }
            }
        }
    }

    fun isNewDevice() = newDeviceInfoUseCase.isNewDevice(deviceInfo.deviceId)

    fun setToOldDevice() {
        newDeviceInfoUseCase.setNewDevice(deviceInfo.deviceId, false)
    }

    override fun onCleared() {
        super.onCleared()
        _opener.value?.unregister()
        _doorContact.value?.unregister()
        _openingTime.value?.unregister()
    }
}
