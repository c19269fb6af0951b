/*
 * Exposes a Tuya alarm's data and three function wrappers, and writes values chosen in pickers
 * back through them. Each wrapper is built with the device id and a callback that re-emits its own
 * LiveData, so observers refresh when the wrapper reports a change. editDeviceValue routes a value
 * by PickerType to the matching wrapper's setValue. It turns loading on before the call, and the
 * SDK callback fires onValueEdited or an API error. Exit and entry delays share one
 * eight-character value, cached in previousExitEntry.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.duration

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

class TuyaAlarmDurationSettingsViewModel(
    private val deviceInfo: DeviceInfo,
    useCase: TuyaAlarmSettingsUseCase
) : BaseViewModel() {
    // Exit delay in the first four characters, entry delay in the last four
    var previousExitEntry = "00000000"

    /**
     * Device model read from the use case by this screen's device id.
     */
    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)

    /**
     * The lambda only runs after construction, so _deviceExitEntry is set by then; assigning the
     * value to itself pushes the same object to observers again.
     */
    private val _deviceExitEntry: MutableLiveData<AlarmFunction.ChangeDelayExitEntry> = MutableLiveData(AlarmFunction.ChangeDelayExitEntry(deviceInfo.deviceId) {
        _deviceExitEntry.value = _deviceExitEntry.value
    })
    val deviceExitEntry : LiveData<AlarmFunction.ChangeDelayExitEntry>
        get() = _deviceExitEntry

    /**
     * Same self re-emit pattern as the exit/entry wrapper, for the siren duration function.
     */
    private val _deviceSirenDuration: MutableLiveData<AlarmFunction.ChangeSirenDuration> = MutableLiveData(AlarmFunction.ChangeSirenDuration(deviceInfo.deviceId) {
        _deviceSirenDuration.value = _deviceSirenDuration.value
    })
    val deviceSirenDuration : LiveData<AlarmFunction.ChangeSirenDuration>
        get() = _deviceSirenDuration

    private val _deviceWiredDetector: MutableLiveData<AlarmFunction.ChangeWiredDetector> = MutableLiveData(AlarmFunction.ChangeWiredDetector(deviceInfo.deviceId) {
        _deviceWiredDetector.value = _deviceWiredDetector.value
    })
    val deviceWiredDetector : LiveData<AlarmFunction.ChangeWiredDetector>
        get() = _deviceWiredDetector

    /**
     * Signalled with call() once per successful write.
     */
    private val _onValueEdited = SingleLiveEvent<Unit>()
    val onValueEdited : LiveData<Unit>
        get() =_onValueEdited

    /**
     * newValue must match the format of the function chosen by type; loading is cleared only from
     * the SDK callbacks, not when this method returns.
     */
    fun editDeviceValue(newValue: String, type: PickerType) {
        setLoading(true)
        viewModelScope.launch {
            when(type) {
                PickerType.EXIT -> {
                    val beforeChange = previousExitEntry
                    // Replaces the exit half: previous "01200030" and newValue "0045" send
                    // "00450030".
                    _deviceExitEntry.value?.setValue(newValue + previousExitEntry.takeLast(4), object: IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            handleApiError(ApiError.UnknownError())
                            previousExitEntry = beforeChange
                            setLoading(false)
                        }

                        override fun onSuccess() {
                            _onValueEdited.call()
                            setLoading(false)
                        }
                    })
                    // Set before the SDK replies so a later edit builds on it; onError puts
                    // beforeChange back.
                    previousExitEntry = newValue + previousExitEntry.takeLast(4)
                }
                PickerType.ENTRY -> {
                    val beforeChange = previousExitEntry
                    // Replaces the entry half: previous "00450030" and newValue "0060" send
                    // "00450060".
                    _deviceExitEntry.value?.setValue(previousExitEntry.take(4) + newValue, object: IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            handleApiError(ApiError.UnknownError())
                            previousExitEntry = beforeChange
                            setLoading(false)
                        }

                        override fun onSuccess() {
                            _onValueEdited.call()
                            setLoading(false)
                        }
                    })
                    previousExitEntry = previousExitEntry.take(4) + newValue
                }
                PickerType.SIREN_DURATION -> {
                    // Siren duration is sent as an Int; toInt throws NumberFormatException if
                    // newValue is not a decimal number.
                    _deviceSirenDuration.value?.setValue(newValue.toInt(), object: IResultCallback{
                        override fun onError(code: String?, error: String?) {
                            handleApiError(ApiError.UnknownError())
                            setLoading(false)
                        }

                        override fun onSuccess() {
                            _onValueEdited.call()
                            setLoading(false)
                        }
                    })
                }
                PickerType.WIRED_DETECTOR -> {
                    // Wired detector value is forwarded as the raw string.
                    _deviceWiredDetector.value?.setValue(newValue, object: IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            handleApiError(ApiError.UnknownError())
                            setLoading(false)
                        }

                        override fun onSuccess() {
                            _onValueEdited.call()
                            setLoading(false)
                        }
                    })
                }
            }
        }
    }

    /**
     * Runs the base cleanup first, then unregisters each of the three wrappers; null values are
     * skipped.
     */
    override fun onCleared() {
        super.onCleared()
        _deviceExitEntry.value?.unregister()
        _deviceSirenDuration.value?.unregister()
        _deviceWiredDetector.value?.unregister()
    }
}
