/*
 * State holder for the accessory pairing screen. It exposes the alarm device LiveData from the use
 * case, switches pairing on or off through an AccessoryPairing function bound to the device id,
 * and exposes a flag that turns true after a delay. The pairing function is unregistered when the
 * view model is cleared.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.pairing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmUseCase
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model.AlarmFunction

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TuyaAlarmAccessoryPairingViewModel(
    deviceInfo: DeviceInfo,
    useCase: TuyaAlarmUseCase
) : BaseViewModel() {

    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)

    private val _accessoryPairing = AlarmFunction.AccessoryPairing(deviceInfo.deviceId)

    private val _delayButton = MutableLiveData(false)
    val delayButton: LiveData<Boolean> = _delayButton

    fun startPairing() {
        _accessoryPairing.setValue(true)
    }

    // Flags the button as ready once, three seconds after the first call
    fun buttonLoading() {
        if (_delayButton.value == false) {
            viewModelScope.launch {
                // The delay is 3000 ms. If the view model is cleared first, viewModelScope cancels
                // the coroutine and the flag stays false.
                delay(3000)
                _delayButton.postValue(true)
            }
        }
    }

    fun stopPairing() {
        _accessoryPairing.setValue(false)
    }

    enum class PairingObjectType {
        RFID_TAG,
        REMOTE_CONTROLLER,
        OPENING_DETECTOR,
        MOTION_DETECTOR
    }

    /**
     * Unregistering here ties the pairing function's lifetime to this view model.
     */
    override fun onCleared() {
        super.onCleared()
        _accessoryPairing.unregister()
    }
}
