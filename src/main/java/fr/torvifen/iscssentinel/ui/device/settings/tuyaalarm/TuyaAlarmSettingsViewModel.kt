/*
 * Backs the settings screen of one alarm device, identified by deviceInfo.deviceId, by exposing
 * read-only LiveData over private mutable holders and forwarding each user action to
 * TuyaAlarmSettingsUseCase inside viewModelScope. Use-case results come back as Success or
 * Failure, and failures go to handleApiError from BaseViewModel. Long actions wrap their work in
 * setLoading(true) and setLoading(false). The eight AlarmFunction wrappers are created once with
 * the device id, written through their setValue callbacks and released in onCleared.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calverex.smart.sdk.api.IResultCallback

import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmSettingsUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model.AlarmFunction

import java.io.File

import kotlinx.coroutines.launch

/**
 * Every use-case call and every AlarmFunction wrapper is keyed by deviceInfo.deviceId, so one
 * instance serves exactly one device.
 */
class TuyaAlarmSettingsViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaAlarmSettingsUseCase
) : BaseViewModel() {

    /**
     * changePhoto reads device.value with !!, so this LiveData must already hold a device when a
     * photo change is requested.
     */
    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)
    /**
     * Read once here; afterwards only toggleFavorite refreshes it, by reading the stored flag
     * back.
     */
    private val _isFavorite = MutableLiveData<Boolean>(useCase.isFavorite(deviceInfo.deviceId))
    val isFavorite: LiveData<Boolean> get() = _isFavorite
    /**
     * Fires through call() only after a successful removal; failures surface through
     * handleApiError instead.
     */
    private val _onDeviceRemoved = SingleLiveEvent<Unit>()
    val onDeviceRemoved: LiveData<Unit> get() = _onDeviceRemoved
    private val _autoUpgradeState = MutableLiveData<Boolean>(false)
    val autoUpgradeState: LiveData<Boolean> get() = _autoUpgradeState

    // Device settings
    private val _sirenSound = MutableLiveData<AlarmFunction.SirenSound>().apply {
        // The lambda reassigns the holder's current value, which makes LiveData notify observers
        // again when the wrapper's internal state changes.
        value = AlarmFunction.SirenSound(deviceInfo.deviceId) { this.value = this.value }
    }
    val sirenSound: LiveData<AlarmFunction.SirenSound> get() = _sirenSound

    /**
     * Stays false until the init coroutine answers, and also becomes false if that lookup fails.
     */
    private val _supportOfflineNotification = MutableLiveData<Boolean>(false)
    val supportOfflineNotification: LiveData<Boolean> get() = _supportOfflineNotification
    private val _offlineNotification = MutableLiveData<Boolean>(false)
    val offlineNotification: LiveData<Boolean> get() = _offlineNotification

    private val _notificationGsm = MutableLiveData<AlarmFunction.GsmNotification>().apply {
        value = AlarmFunction.GsmNotification(deviceInfo.deviceId) { this.value = this.value }
    }
    val notificationGsm: LiveData<AlarmFunction.GsmNotification> get() = _notificationGsm

    private val _notificationArmDisarm = MutableLiveData<AlarmFunction.ArmDisarmNotification>().apply {
        value = AlarmFunction.ArmDisarmNotification(deviceInfo.deviceId) { this.value = this.value }
    }
    val notificationArmDisarm: LiveData<AlarmFunction.ArmDisarmNotification> get() = _notificationArmDisarm

    private val _notificationArmDisarmRfid = MutableLiveData<AlarmFunction.ArmDisarmNotificationRfid>().apply {
        value = AlarmFunction.ArmDisarmNotificationRfid(deviceInfo.deviceId) { this.value = this.value }
    }
    val notificationArmDisarmRfid: LiveData<AlarmFunction.ArmDisarmNotificationRfid> get() = _notificationArmDisarmRfid

    private val _notificationDoorOpen = MutableLiveData<AlarmFunction.DoorOpenNotification>().apply {
        value = AlarmFunction.DoorOpenNotification(deviceInfo.deviceId) { this.value = this.value }
    }
    val notificationDoorOpen: LiveData<AlarmFunction.DoorOpenNotification> get() = _notificationDoorOpen

    private val _deviceExitEntry = MutableLiveData<AlarmFunction.ChangeDelayExitEntry>().apply {
        value = AlarmFunction.ChangeDelayExitEntry(deviceInfo.deviceId) { this.value = this.value }
    }
    val deviceExitEntry: LiveData<AlarmFunction.ChangeDelayExitEntry> get() = _deviceExitEntry

    private val _deviceSirenDuration = MutableLiveData<AlarmFunction.ChangeSirenDuration>().apply {
        value = AlarmFunction.ChangeSirenDuration(deviceInfo.deviceId) { this.value = this.value}
    }
    val deviceSirenDuration: LiveData<AlarmFunction.ChangeSirenDuration> get() = _deviceSirenDuration

    private val _deviceWiredDetector = MutableLiveData<AlarmFunction.ChangeWiredDetector>().apply {
        value = AlarmFunction.ChangeWiredDetector(deviceInfo.deviceId) { this.value = this.value}
    }
    val deviceWiredDetector: LiveData<AlarmFunction.ChangeWiredDetector> get() = _deviceWiredDetector

    /**
     * The two lookups run one after the other in a single coroutine. A Failure in either becomes a
     * plain false and is never passed to handleApiError.
     */
    init {
        viewModelScope.launch {
            val support = useCase.isSupportOfflineNotification(deviceInfo.deviceId)
            when (support) {
                is Success -> _supportOfflineNotification.postValue(support.data)
                is Failure -> _supportOfflineNotification.postValue(false)
            }

            val status = useCase.getOfflineNotificationStatus(deviceInfo.deviceId)
            when (status) {
                is Success -> _offlineNotification.postValue(status.data)
                is Failure -> _offlineNotification.postValue(false)
            }
        }
    }

    /**
     * On Success the loading flag is deliberately left on and only the removal event fires. It is
     * reset only on Failure.
     */
    fun removeDevice() {
        setLoading(true)

        viewModelScope.launch {
            when (val result = useCase.removeDevice(deviceInfo.deviceId)) {
                is Success -> {
                    _onDeviceRemoved.call()
                }
                is Failure -> {
                    handleApiError(result.error)
                    setLoading(false)
                }
            }
        }
    }

    /**
     * A null file means "remove the picture". If pictureUrl is already empty, nothing is sent: for
     * example, null with "" just clears loading and returns.
     */
    fun changePhoto(pictureFile: File?) {
        setLoading(true)

        viewModelScope.launch {
            val result = if (pictureFile == null) {
                if (device.value!!.pictureUrl.isNotEmpty()) {
                    useCase.removeDevicePicture(deviceInfo.deviceId)
                } else {
                    setLoading(false)
                    return@launch
                }
            } else {
                useCase.changeDevicePicture(deviceInfo.deviceId, pictureFile)
            }

            // Success is ignored here, and loading is cleared on both outcomes.
            when (result) {
                is Failure -> handleApiError(result.error)
                else -> {}
            }
            setLoading(false)
        }
    }

    /**
     * The new flag is read back from the use case rather than assumed. The UI then shows what was
     * actually stored.
     */
    fun toggleFavorite() {
        useCase.setFavorite(deviceInfo.deviceId, !useCase.isFavorite(deviceInfo.deviceId))
        _isFavorite.value = useCase.isFavorite(deviceInfo.deviceId)
    }

    /**
     * Updates optimistically: the switch changes at once, and on Failure it is restored to the
     * previous value, which may be null if it was never loaded.
     */
    fun enableNotifyOffline(enable: Boolean) {
        val old = _offlineNotification.value
        _offlineNotification.value = enable
        viewModelScope.launch {
            val result = useCase.setOfflineNotificationStatus(deviceInfo.deviceId, enable)
            when (result) {
                is Failure -> {
                    handleApiError(result.error)
                    _offlineNotification.value = old
                }
                else -> {}
            }
        }
    }

    /**
     * No local state changes here; the wrapper's own callback refreshes _sirenSound. On error the
     * SDK's code and message are discarded in favour of ApiError.UnknownError. If the holder is
     * empty, nothing is sent.
     */
    fun enableSoundAlarm(enable: Boolean) {
        viewModelScope.launch {
            _sirenSound.value?.setValue(enable, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    handleApiError(ApiError.UnknownError())
                }

                override fun onSuccess() {
                }
            })
        }
    }

    /**
     * Same pattern as enableSoundAlarm, applied to the GSM notification wrapper.
     */
    fun enableGsmNotification(enable: Boolean) {
        viewModelScope.launch {
            _notificationGsm.value?.setValue(enable, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    handleApiError(ApiError.UnknownError())
                }

                override fun onSuccess() {
                }
            })
        }
    }

    /**
     * Same pattern as enableSoundAlarm, applied to the arm/disarm notification wrapper.
     */
    fun enableArmDisarmNotification(enable: Boolean) {
        viewModelScope.launch {
            _notificationArmDisarm.value?.setValue(enable, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    handleApiError(ApiError.UnknownError())
                }

                override fun onSuccess() {
                }
            })
        }
    }

    /**
     * Same pattern as enableSoundAlarm, applied to the RFID arm/disarm notification wrapper.
     */
    fun enableArmDisarmRfidNotification(enable: Boolean) {
        viewModelScope.launch {
            _notificationArmDisarmRfid.value?.setValue(enable, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    handleApiError(ApiError.UnknownError())
                }

                override fun onSuccess() {
                }
            })
        }
    }

    fun toggleAutoUpgrade(state: Boolean) {
        // The dialog's switch follows autoUpgradeState and calls back here; nothing to send then.
        if (state == _autoUpgradeState.value) return
        // Unlike enableNotifyOffline, the state changes only after the call returns. For example,
        // with a current value of false, toggleAutoUpgrade(true) sets true on Success; on Failure
        // it writes false, which triggers the early return above when the switch echoes it.
        viewModelScope.launch {
            when (val result = useCase.toggleAutoUpgrade(deviceInfo.deviceId, state)) {
                is Success -> _autoUpgradeState.value = state
                is Failure -> {
                    handleApiError(result.error)
                    // Puts the switch back to the state the device still has.
                    _autoUpgradeState.value = !state
                }
            }
        }
    }

    /**
     * Same pattern as enableSoundAlarm, applied to the door-open notification wrapper.
     */
    fun enableDoorOpenNotification(enable: Boolean) {
        viewModelScope.launch {
            _notificationDoorOpen.value?.setValue(enable, object : IResultCallback {
                override fun onError(code: String, error: String) {
                    handleApiError(ApiError.UnknownError())
                }

                override fun onSuccess() {
                }
            })
        }
    }

    /**
     * Carries the firmware list produced by onFirmwareInfoClick to the screen.
     */
    private val _onFirmwareInfoList = SingleLiveEvent<List<FirmwareInfo>>()
    val onFirmwareInfo: LiveData<List<FirmwareInfo>> get() = _onFirmwareInfoList

    /**
     * Loads the auto-upgrade status before the firmware list, so autoUpgradeState already matches
     * the device when the list is published. A Failure in the first call does not stop the second,
     * and loading is cleared only after both have finished.
     */
    fun onFirmwareInfoClick() {
        setLoading(true)
        viewModelScope.launch {
            val autoUpgrade = useCase.getAutoUpgradeStatus(deviceInfo.deviceId)
            when (autoUpgrade) {
                is Success -> _autoUpgradeState.value = autoUpgrade.data
                is Failure -> handleApiError(autoUpgrade.error)
            }

            val result = useCase.getFirmwareInfoList(deviceInfo.deviceId)
            when (result) {
                is Success -> _onFirmwareInfoList.value = result.data
                is Failure -> handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    /**
     * Releases all eight wrappers, including the exit/entry delay, siren duration and wired
     * detector ones, which this class creates but never writes to. The null-safe calls skip any
     * holder that has no value.
     */
    override fun onCleared() {
        super.onCleared()
        _sirenSound.value?.unregister()
        _notificationGsm.value?.unregister()
        _notificationArmDisarm.value?.unregister()
        _notificationArmDisarmRfid.value?.unregister()
        _notificationDoorOpen.value?.unregister()
        _deviceExitEntry.value?.unregister()
        _deviceSirenDuration.value?.unregister()
        _deviceWiredDetector.value?.unregister()
    }
}
