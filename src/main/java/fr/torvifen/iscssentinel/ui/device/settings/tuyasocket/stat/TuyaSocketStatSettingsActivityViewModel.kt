/*
 * Holds the relay and light functions of one device as LiveData, each created with the device id
 * and a callback, and unregisters both when the ViewModel is cleared.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.stat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.model.SocketFunction

class TuyaSocketStatSettingsActivityViewModel(
	private val deviceInfo: DeviceInfo
) : BaseViewModel() {

	private val _relay = MutableLiveData<SocketFunction.Relay>().apply {
		value = SocketFunction.Relay(deviceInfo.deviceId) {
			// Setting the LiveData's value to itself re-notifies observers, so the activity
			// rebinds whenever the function calls back.
			value = value
		}

	}
	val relay: LiveData<SocketFunction.Relay> = _relay

	private val _light = MutableLiveData<SocketFunction.Light>().apply {
		value = SocketFunction.Light(deviceInfo.deviceId) {
			value = value
		}
	}
	val light: LiveData<SocketFunction.Light> = _light

	override fun onCleared() {
		super.onCleared()
		// Runs once the ViewModel is cleared.
		_relay.value?.unregister()
		_light.value?.unregister()
	}
}
