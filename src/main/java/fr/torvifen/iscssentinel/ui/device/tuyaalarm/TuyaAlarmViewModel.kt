/*
 * Presents one alarm device, keyed by the id in deviceInfo, to the UI: device data and the
 * guest-home flag come from the use case as LiveData, while four AlarmFunction objects send
 * commands and hold replies for arming, SOS, siren duration and accessory queries. Public actions
 * pass values into these objects through setValue. Accessory replies arrive as hex strings;
 * onGetNumberAccessory turns a count into batched info requests, and onGetInfoAccessory reduces
 * records to a weak-battery flag. onCleared unregisters all four function objects.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.NewDeviceInfoUseCase
import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model.AlarmFunction
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorBatteryStatus
import java.io.File
import kotlinx.coroutines.launch

class TuyaAlarmViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaAlarmUseCase,
    private val newDeviceInfoUseCase: NewDeviceInfoUseCase
) : BaseViewModel() {

    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)

    private val _deviceName = MutableLiveData(deviceInfo.deviceName)

    /**
     * Each callback assigns the LiveData its own current value, so observers are notified again
     * even though the object is unchanged. The lambda reads _alarmState only when it is invoked,
     * after the property is initialised. The three blocks below follow the same pattern.
     */
    private val _alarmState: MutableLiveData<AlarmFunction.ChangeAlarmState> = MutableLiveData<AlarmFunction.ChangeAlarmState>().apply {
        value = AlarmFunction.ChangeAlarmState(deviceInfo.deviceId) {
            _alarmState.value = _alarmState.value
        }
    }
    private val _sosState: MutableLiveData<AlarmFunction.ToggleSOS> = MutableLiveData<AlarmFunction.ToggleSOS>().apply {
        value = AlarmFunction.ToggleSOS(deviceInfo.deviceId) {
            _sosState.value = _sosState.value
        }
    }
    private val _alarmDuration: MutableLiveData<AlarmFunction.ChangeSirenDuration> = MutableLiveData<AlarmFunction.ChangeSirenDuration>().apply {
        value = AlarmFunction.ChangeSirenDuration(deviceInfo.deviceId) {
            _alarmDuration.value = _alarmDuration.value
        }
    }
    private val _accessoriesSensor: MutableLiveData<AlarmFunction.AccessorySensor> = MutableLiveData<AlarmFunction.AccessorySensor>().apply {
        value = AlarmFunction.AccessorySensor(deviceInfo.deviceId) {
            _accessoriesSensor.value = _accessoriesSensor.value
        }
    }
    private val _weakBattery = MutableLiveData(false)

    /**
     * The settings button is shown only when the home is not a guest home.
     */
    val showSettingsButton: LiveData<Boolean> = useCase.isGuestHome().map { !it }

    val deviceName: LiveData<String> get() = _deviceName
    val alarmState: LiveData<AlarmFunction.ChangeAlarmState> get() = _alarmState
    val sosState: LiveData<AlarmFunction.ToggleSOS> get() = _sosState
    val alarmDuration: LiveData<AlarmFunction.ChangeSirenDuration> get() = _alarmDuration
    val accessoriesSensor: LiveData<AlarmFunction.AccessorySensor> get() = _accessoriesSensor
    val weakBattery: LiveData<Boolean> get() = _weakBattery

    fun arm() = setStateAlarm("Arm")
    fun disarm() = setStateAlarm("Disarm")
    fun homeArm() = setStateAlarm("HomeArm")
    fun sos() = setStateAlarm("Sos")

    private fun setStateAlarm(
        prop: String
    ) {
        // SOS goes to the separate ToggleSOS function with true. Every other command string goes
        // to ChangeAlarmState. A null function value makes the call a no-op.
        if (prop == "Sos") _sosState.value?.setValue(true)
        else _alarmState.value?.setValue(prop)
    }

    fun changePhoto(
        pictureFile: File?,
    ) {
        // Loading is turned on before the coroutine starts, and each exit path below turns it off
        // again.
        setLoading(true)
        viewModelScope.launch {
            val result = if (pictureFile == null) {
                // A null file means the picture should be removed. The remove call is made only if
                // a picture URL exists; otherwise nothing is sent.
                if (device.value!!.pictureUrl.isNotEmpty()) useCase.removeDevicePicture(deviceInfo.deviceId)
                else {
                    setLoading(false)
                    return@launch
                }
            } else useCase.changeDevicePicture(deviceInfo.deviceId, pictureFile)

            // Only failures are reported here. On success, the new picture is expected to arrive
            // through the device LiveData.
            if (result is Failure) {
                handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    fun getNumberSensor() {
        // Sends "00" to request the number of paired accessories.
        _accessoriesSensor.value?.setValue("00")
    }

    // Requests accessory info for ids 1..count, in batches of 5 hex ids
    fun onGetNumberAccessory(code: String) {
        val length = code.length
        // Only 4-character codes are handled, and the last two characters give the count in hex.
        // For example, "000C" gives 12, which produces three requests: "0102030405", "060708090A"
        // and "0B0C".
        if (length == 4) {
            val index = code.takeLast(2).toInt(16)
            if (index >= 1) {
                var start = ""
                for (i in 1..index) {
                    start += String.format("%02X", i)
                    if (i % 5 == 0 || i == index) {
                        getAccessoryInfo(start)
                        start = ""
                    }
                }
            }
        }

    }

    private fun getAccessoryInfo(ids: String) {
        // The "01" prefix marks an info request, so ids "0607" are sent as "010607".
        _accessoriesSensor.value?.setValue("01$ids")
    }

    // Each paired sensor record is 98 hex chars; its battery status is at offset 8
    fun onGetInfoAccessory(code: String) {
        // Characters 2–3 hold the record count in hex. Record i starts at 4 + (i−1)·98; for i = 2
        // it spans 102..200, and its battery byte is at 110..112.
        val index = code.substring(2, 4).toInt(16)
        if (index >= 1) {
            for (i in 1..index) {
                // If a record is cut short or a value is not hex, the exception is printed and the
                // loop moves on to the next record.
                try {
                    var pairInfo = code.substring(
                        4 + ((i - 1) * 98),
                        4 + ((i - 1) * 98) + 98
                    )
                    pairInfo = pairInfo.substring(8, 10)
                    val battery = SensorBatteryStatus.getByValue(pairInfo.toInt(16))
                    if (battery == SensorBatteryStatus.LOW_BATTERY) {
                        _weakBattery.postValue(true)
                        // The method stops at the first low-battery sensor. If there are no
                        // records or none report low battery, false is posted.
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        _weakBattery.postValue(false)
    }

    fun refreshDevice() {
        viewModelScope.launch {
            val result = useCase.refreshDevice()
            if (result is Success)
                // After a successful refresh, only the name is copied from the device LiveData,
                // and only when it is non-null.
                device.value?.name?.let { _deviceName.postValue(it) }
        }
    }

    /**
     * The new-device flag is stored per device id, and setToOldDevice clears it.
     */
    fun isNewDevice(): Boolean = newDeviceInfoUseCase.isNewDevice(deviceInfo.deviceId)

    fun setToOldDevice() = newDeviceInfoUseCase.setNewDevice(deviceInfo.deviceId, false)

    override fun onCleared() {
        super.onCleared()
        // Each AlarmFunction registration is released when the ViewModel is destroyed.
        _alarmState.value?.unregister()
        _sosState.value?.unregister()
        _alarmDuration.value?.unregister()
        _accessoriesSensor.value?.unregister()
    }
}
