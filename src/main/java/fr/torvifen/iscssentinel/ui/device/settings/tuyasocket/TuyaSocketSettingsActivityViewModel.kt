/*
 * Backs the settings screen of one Tuya socket, identified by deviceInfo.deviceId, and passes each
 * action to the use case while exposing the results as LiveData. On creation, one coroutine
 * fetches offline-notification support and then its status, falling back to false when either call
 * fails. User actions launch coroutines on viewModelScope. Several of them wrap the remote call in
 * setLoading(true) and setLoading(false), and failures go to handleApiError. The firmware list and
 * device removal are delivered once through SingleLiveEvent, while the switches keep their state
 * in LiveData and are restored when a call fails.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.tuyasocket.TuyaSocketSettingsUseCase
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.TuyaCamera
import fr.torvifen.domain.model.onFailure
import fr.torvifen.domain.model.onSuccess
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import java.io.File
import kotlinx.coroutines.launch

class TuyaSocketSettingsActivityViewModel(private val deviceInfo: DeviceInfo,
                                          private val useCase: TuyaSocketSettingsUseCase) : BaseViewModel() {

    /**
     * changePhoto reads device.value with !!, so this LiveData must hold a value before a null
     * file is passed there.
     */
    val device: LiveData<TuyaCamera> = useCase.getDevice(deviceInfo.deviceId)

    private val _onFirmwareInfoList = SingleLiveEvent<List<FirmwareInfo>>()
    val onFirmwareInfo: LiveData<List<FirmwareInfo>>
        get() = _onFirmwareInfoList

    private val _autoUpgradeState = MutableLiveData<Boolean>(false)
    val autoUpgradeState: LiveData<Boolean>
        get() = _autoUpgradeState


    private val _isFavorite = MutableLiveData<Boolean>(useCase.isFavorite(deviceInfo.deviceId))
    val isFavorite : LiveData<Boolean>
        get() = _isFavorite

    /**
     * call() fires this event once for the observer, with no payload.
     */
    private val _onDeviceRemoved = SingleLiveEvent<Unit>()
    val onDeviceRemoved : MutableLiveData<Unit>
        get() = _onDeviceRemoved

    private val _supportOfflineNotification = MutableLiveData<Boolean>(false)
    val supportOfflineNotification: LiveData<Boolean>
        get() = _supportOfflineNotification

    private val _offlineNotification = MutableLiveData<Boolean>(false)
    val offlineNotification : LiveData<Boolean>
        get() = _offlineNotification

    init {
        viewModelScope.launch {
            // Both requests run one after the other in the same coroutine, so the status is
            // fetched only after the support check has finished.
            useCase.isSupportOfflineNotification(deviceInfo.deviceId)
                .onSuccess { _supportOfflineNotification.postValue(it) }
                .onFailure { _supportOfflineNotification.postValue(false) }

            useCase.getOfflineNotificationStatus(deviceInfo.deviceId)
                .onSuccess { _offlineNotification.postValue(it) }
                .onFailure { _offlineNotification.postValue(false) }

        }
    }

    fun toggleAutoUpgrade(state: Boolean) {
        // The dialog's switch follows autoUpgradeState and calls back here; nothing to send then.
        if (state == _autoUpgradeState.value) return
        viewModelScope.launch {
            // The state changes only on success, so autoUpgradeState keeps the device's last known
            // value while the request is pending.
            useCase.toggleAutoUpgrade(deviceInfo.deviceId, state)
                .onSuccess { _autoUpgradeState.value = state }
                .onFailure {
                    handleApiError(it)
                    // Puts the switch back to the state the device still has.
                    _autoUpgradeState.value = !state
                }
        }
    }

    fun onFirmwareInfoClick() {
        setLoading(true)

        viewModelScope.launch {
            // Refreshing autoUpgradeState before the list is emitted means the switch starts at
            // the device's value, and the equality check in toggleAutoUpgrade then ignores the
            // callback the switch fires when set. Loading stays on until both calls return.
            useCase.getAutoUpgradeStatus(deviceInfo.deviceId)
                .onSuccess { _autoUpgradeState.value = it }
                .onFailure { handleApiError(it) }

            useCase.getFirmwareInfoList(deviceInfo.deviceId)
                .onSuccess { _onFirmwareInfoList.value = it }
                .onFailure { handleApiError(it) }

            setLoading(false)
        }
    }

    fun changePhoto(pictureFile: File?) {
        setLoading(true)

        viewModelScope.launch {
            // Without a new file the current picture is removed, if there is one
            if (pictureFile == null) {
                // An empty pictureUrl means there is nothing to remove, so loading is cleared
                // before returning, or it would stay on.
                if (device.value!!.pictureUrl.isEmpty()) {
                    setLoading(false)
                    return@launch
                }
            }

            (pictureFile?.let {
                // A non-null file uploads a new picture, and a null file falls through the elvis
                // to removal.
                useCase.changeDevicePicture(deviceInfo.deviceId, pictureFile)
            } ?: useCase.removeDevicePicture(deviceInfo.deviceId))

            .onFailure { handleApiError(it) }

            setLoading(false)
        }
    }

    fun toggleFavorite() {
        // Reading isFavorite back after the write makes the LiveData show what the use case
        // stored. For example, false is flipped to true, and true is then posted.
        useCase.setFavorite(deviceInfo.deviceId, !useCase.isFavorite(deviceInfo.deviceId))
        _isFavorite.value = useCase.isFavorite(deviceInfo.deviceId)
    }

    fun removeDevice() {
        setLoading(true)

        viewModelScope.launch {
            useCase.removeDevice(deviceInfo.deviceId)
                .onSuccess { _onDeviceRemoved.call()  }
                .onFailure { handleApiError(it) }

            setLoading(false)
        }
    }

    fun enableNotifyOffline(enable: Boolean) {
        val oldValue = _offlineNotification.value
        // The switch is updated at once, before the request. oldValue lets a failed request put
        // back the previous state.
        _offlineNotification.value = enable
        viewModelScope.launch {
            useCase.setOfflineNotificationStatus(deviceInfo.deviceId, enable)
                .onFailure {
                    handleApiError(it)
                    _offlineNotification.value = oldValue
                }
        }
    }
}
