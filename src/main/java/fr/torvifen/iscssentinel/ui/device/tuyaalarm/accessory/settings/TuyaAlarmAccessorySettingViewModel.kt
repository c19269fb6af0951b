/*
 * Saves edits to an alarm accessory by encoding it as a hex command string and sending it through
 * one of three AlarmFunction channels, picked by accessory kind. updateAccessory turns loading on,
 * and each result callback turns it off again. A success fires onSaveSucceed, and a failure goes
 * to handleApiError. The channels are created with the view model and unregistered in onCleared.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calverex.smart.sdk.api.IResultCallback

import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmSettingsUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model.AlarmFunction
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor

import java.math.BigInteger

class TuyaAlarmAccessorySettingViewModel(
    private val deviceId: String,
    useCase: TuyaAlarmSettingsUseCase
) : BaseViewModel() {

    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceId)

    private val _onSaveSucceed = SingleLiveEvent<Unit>()
    val onSaveSucceed: LiveData<Unit>
        get() = _onSaveSucceed

    /**
     * Each channel's change lambda writes the current value back into its LiveData; setValue
     * notifies observers even when it is the same object, so anything watching the channel
     * refreshes.
     */
    private val _accessoriesRfid: MutableLiveData<AlarmFunction.AccessoryRfid> = MutableLiveData(
        AlarmFunction.AccessoryRfid(deviceId) {
            _accessoriesRfid.value = _accessoriesRfid.value
        })
    private val _accessoriesRemote: MutableLiveData<AlarmFunction.AccessoryRemote> = MutableLiveData(
        AlarmFunction.AccessoryRemote(deviceId) {
            _accessoriesRemote.value = _accessoriesRemote.value
        })
    private val _accessoriesSensor: MutableLiveData<AlarmFunction.AccessorySensor> = MutableLiveData(
        AlarmFunction.AccessorySensor(deviceId) {
            _accessoriesSensor.value = _accessoriesSensor.value
        })

    fun updateAccessory(accessory: Accessory) {
        setLoading(true)
        // The name is sent as UTF-16BE hex, preceded by its byte length
        val lengthNameHex = String.format(
            "%0" + accessory.name.length * 4 + "x",
            BigInteger(1, accessory.name.toByteArray(Charsets.UTF_16BE))
        )
        // Byte count of the encoded name in two hex digits, "04" for "Ab"; counts above 255 (names
        // over 127 units) print more digits.
        val lengthName = String.format("%02x", accessory.name.length * 2)
        // Serial number as at least two hex digits, so 5 becomes "05".
        val idHex = String.format("%02x", accessory.serialNumber)
        when (accessory) {
            is RfidTag -> {
                val typeAlarm = String.format("%02x", accessory.mode.id)
                val enable = String.format("%02x", if (accessory.status) 0x01 else 0x00)
                // RFID tags take two commands in order: "02" sets the name and alarm type, then,
                // only on success, "04" sets the enable flag. Serial 5, name "Ab" and mode id 1
                // give "0205040041006201".
                _accessoriesRfid.value?.setValue("02$idHex$lengthName$lengthNameHex$typeAlarm",
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            // The SDK error code and message are dropped; every failure is
                            // reported as UnknownError.
                            handleApiError(ApiError.UnknownError())
                            setLoading(false)
                        }

                        override fun onSuccess() {
                            _accessoriesRfid.value?.setValue("04$idHex$enable",
                                object : IResultCallback {
                                    override fun onError(code: String?, error: String?) {
                                        handleApiError(ApiError.UnknownError())
                                        setLoading(false)
                                    }

                                    override fun onSuccess() {
                                        setLoading(false)
                                        // Success is signalled only after both commands are
                                        // accepted.
                                        _onSaveSucceed.call()
                                    }
                                })
                            // If the channel is gone, the ?. call above sends nothing and no
                            // callback would clear loading, so it is cleared here.
                            if (_accessoriesRfid.value == null) setLoading(false)
                        }
                    })
            }
            is RemoteController -> {
                // Remote controllers only take the name command: "02", serial, byte length, then
                // name hex.
                _accessoriesRemote.value?.setValue("02$idHex$lengthName$lengthNameHex",
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            handleApiError(ApiError.UnknownError())
                            setLoading(false)
                        }

                        override fun onSuccess() {
                            setLoading(false)
                            _onSaveSucceed.call()
                        }
                    })
            }
            is Sensor -> {
                val mode = String.format("%02x", accessory.workMode.id)
                val type = String.format("%02x", accessory.type.id)
                val zoneAttribution =
                    String.format("%02x", accessory.zoneAttribution.id)
                val batteryStatus = String.format("%02x", accessory.batteryStatus.id)
                val tamperSwitchStatus = String.format("%02x", accessory.tamperSwitchStatus.id)
                val workingStatus = String.format("%02x", accessory.workingStatus.id)
                // Sensor attributes follow the serial in fixed order, each one byte of enum id,
                // with the length-prefixed name last rather than before the mode as in the RFID
                // command.
                val command =
                    "02$idHex$mode$type$zoneAttribution$batteryStatus$tamperSwitchStatus$workingStatus$lengthName$lengthNameHex"

                _accessoriesSensor.value?.setValue(command,
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            handleApiError(ApiError.UnknownError())
                            setLoading(false)
                        }

                        override fun onSuccess() {
                            setLoading(false)
                            _onSaveSucceed.call()
                        }
                    })

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases each channel's registration when the view model is destroyed.
        _accessoriesRfid.value?.unregister()
        _accessoriesRemote.value?.unregister()
        _accessoriesSensor.value?.unregister()
    }
}
