/*
 * Holds one CameraFunction object for each battery setting of the device, each built with the
 * deviceId and a callback, and exposes each one as read-only LiveData for the activity. The three
 * objects are released together in onCleared.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.battery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction

class TuyaCameraSettingsBatteryActivityViewModel(
    deviceInfo: DeviceInfo
) : BaseViewModel() {
    private val _powerSupply = MutableLiveData<CameraFunction.PowerSupply>().apply {
        // Inside apply, `value = value` assigns this MutableLiveData's current object back to
        // itself, which notifies observers again; the function object can call this to signal a
        // change.
        value = CameraFunction.PowerSupply(deviceInfo.deviceId) { value = value }
    }
    private val _battery = MutableLiveData<CameraFunction.Battery>().apply {
        value = CameraFunction.Battery(deviceInfo.deviceId) { value = value }
    }
    private val _lowBatteryAlarm = MutableLiveData<CameraFunction.LowBatteryAlarm>().apply {
        value = CameraFunction.LowBatteryAlarm(deviceInfo.deviceId) { value = value }
    }

    val powerSupply: LiveData<CameraFunction.PowerSupply> = _powerSupply
    val battery: LiveData<CameraFunction.Battery> = _battery
    val lowBatteryAlarm: LiveData<CameraFunction.LowBatteryAlarm> = _lowBatteryAlarm

    /**
     * Calls unregister on each function object when the view model is cleared; the safe calls only
     * satisfy the nullable type of value.
     */
    override fun onCleared() {
        super.onCleared()
        _powerSupply.value?.unregister()
        _battery.value?.unregister()
        _lowBatteryAlarm.value?.unregister()
    }
}
