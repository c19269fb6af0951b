/*
 * Backs a camera's settings screen: each setting is exposed as read-only LiveData over a private
 * mutable copy, and actions call TuyaCameraSettingsUseCase for this one device id inside
 * viewModelScope. Camera functions are built once in init and released in onCleared, so they live
 * exactly as long as the view model. Remote calls report errors through handleApiError, and where
 * the UI changes first, the old value is restored on Failure. One-off outcomes, such as removal
 * and the firmware list, go out as SingleLiveEvent so observers act on them once.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraSettingsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaCamera
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import java.io.File
import kotlinx.coroutines.launch

class TuyaCameraSettingsActivityViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaCameraSettingsUseCase
) : BaseViewModel() {
    /**
     * Supplied by the use case, not set here; changePhoto reads its current value to decide
     * whether there is a picture to remove.
     */
    var device: LiveData<TuyaCamera> = useCase.getDevice(deviceInfo.deviceId)

    /**
     * Read synchronously once at creation; only toggleFavorite updates it afterwards.
     */
    private val _isFavorite = MutableLiveData(useCase.isFavorite(deviceInfo.deviceId))
    val isFavorite: LiveData<Boolean> get() = _isFavorite

    private val _onDeviceRemoved = SingleLiveEvent<Unit>()
    val onDeviceRemoved: LiveData<Unit> get() = _onDeviceRemoved

    private val _privateMode = MutableLiveData<CameraFunction.PrivateMode>()
    val privateMode: LiveData<CameraFunction.PrivateMode> get() = _privateMode

    private val _nightVision = MutableLiveData<CameraFunction.NightVision>()
    val nightVision: LiveData<CameraFunction.NightVision> get() = _nightVision

    private val _supportOfflineNotification = MutableLiveData(false)
    val supportOfflineNotification: LiveData<Boolean> get() = _supportOfflineNotification

    private val _offlineNotification = MutableLiveData(false)
    val offlineNotification: LiveData<Boolean> get() = _offlineNotification

    private val _sdCardStatus = MutableLiveData<CameraFunction.SDCard>()
    val sdCardStatus: LiveData<CameraFunction.SDCard> get() = _sdCardStatus

    private val _onFirmwareInfoList = SingleLiveEvent<List<FirmwareInfo>>()
    val onFirmwareInfo: LiveData<List<FirmwareInfo>> get() = _onFirmwareInfoList

    private val _autoUpgradeState = MutableLiveData(false)
    val autoUpgradeState: LiveData<Boolean> get() = _autoUpgradeState

    private val _battery = MutableLiveData<CameraFunction.Battery>()
    val battery: LiveData<CameraFunction.Battery> get() = _battery

    private val _soundDetection = MutableLiveData<CameraFunction.SoundDetection>()
    val soundDetection: LiveData<CameraFunction.SoundDetection> get() = _soundDetection

    init {
        // Each callback writes the LiveData's own value back into it. LiveData notifies observers
        // on every set, even with the same object, so a change inside the CameraFunction reaches
        // the UI without a new instance.
        _privateMode.value = CameraFunction.PrivateMode(deviceInfo.deviceId) {
            _privateMode.value = _privateMode.value
        }
        _nightVision.value = CameraFunction.NightVision(deviceInfo.deviceId) {
            _nightVision.value = _nightVision.value
        }
        _sdCardStatus.value = CameraFunction.SDCard(deviceInfo.deviceId) {
            _sdCardStatus.value = _sdCardStatus.value
        }
        _battery.value = CameraFunction.Battery(deviceInfo.deviceId) {
            _battery.value = _battery.value
        }
        _soundDetection.value = CameraFunction.SoundDetection(deviceInfo.deviceId, deviceInfo.productId) {
            _soundDetection.value = _soundDetection.value
        }

        // Support is requested before status, one after the other. A Failure in either case shows
        // false rather than reporting an error, so the screen simply shows the option as off.
        viewModelScope.launch {
            val offlineNotificationSupport = useCase.isSupportOfflineNotification(deviceInfo.deviceId)

            when(offlineNotificationSupport) {
                is Success -> {
                    _supportOfflineNotification.postValue(offlineNotificationSupport.data)
                }
                is Failure -> {
                    _supportOfflineNotification.postValue(false)
                }
            }

            // Requested even when support came back false or failed.
            val offlineNotificationStatus = useCase.getOfflineNotificationStatus(deviceInfo.deviceId)

            when(offlineNotificationStatus) {
                is Success -> {
                    _offlineNotification.postValue(offlineNotificationStatus.data)
                }
                is Failure -> {
                    _offlineNotification.postValue(false)
                }
            }
        }
    }

    fun toggleAutoUpgrade(state: Boolean) {
        // The dialog's switch follows autoUpgradeState and calls back here; nothing to send then.
        if (state == _autoUpgradeState.value) return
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

    fun removeDevice() {
        // Loading is cleared only on Failure; on Success it stays on while the screen reacts to
        // onDeviceRemoved.
        setLoading(true)

        viewModelScope.launch {
            val response = useCase.removeDevice(deviceInfo.deviceId)

            when(response) {
                is Success -> {

                    _onDeviceRemoved.call()
                }
                is Failure -> {
                    handleApiError(response.error)
                    setLoading(false)
                }
            }
        }
    }

    fun changePhoto(pictureFile: File?) {
        setLoading(true)

        viewModelScope.launch {
            // A null file means "remove the current picture".
            val uploadPictureResponse = if(pictureFile == null) {
                // Requires the device to be loaded already: a null device.value throws here. An
                // empty pictureUrl ends the call without any request.
                if(device.value!!.pictureUrl.isEmpty()) {
                    setLoading(false)
                    // No picture to remove
                    return@launch
                } else {
                    useCase.removeDevicePicture(deviceInfo.deviceId)
                }
            } else {
                useCase.changeDevicePicture(deviceInfo.deviceId, pictureFile)
            }

            // Success needs no action beyond ending loading.
            if(uploadPictureResponse is Failure) {
                handleApiError(uploadPictureResponse.error)
            }

            setLoading(false)
        }
    }

    fun toggleFavorite() {
        // The value is read back from the use case after writing, rather than negating the local
        // value, so the LiveData matches what was stored.
        useCase.setFavorite(deviceInfo.deviceId, !useCase.isFavorite(deviceInfo.deviceId))
        _isFavorite.value = useCase.isFavorite(deviceInfo.deviceId)
    }

    fun enableNotifyOffline(enable: Boolean) {
        // Optimistic update: the switch moves at once, and the previous value is kept so a Failure
        // can restore it.
        val currentOfflineNotification = _offlineNotification.value
        _offlineNotification.value = enable

        viewModelScope.launch {
            val response = useCase.setOfflineNotificationStatus(deviceInfo.deviceId, enable)

            when(response) {
                is Success -> {}
                is Failure -> {
                    handleApiError(response.error)
                    _offlineNotification.value = currentOfflineNotification
                }
            }
        }
    }

    fun onFirmwareInfoClick() {
        setLoading(true)
        viewModelScope.launch {
            // A failed auto-upgrade status does not stop the firmware list request. Both calls run
            // in sequence, and loading is cleared once after both.
            val getAutoUpgradeStatus = useCase.getAutoUpgradeStatus(deviceInfo.deviceId)

            when(getAutoUpgradeStatus) {
                is Success -> _autoUpgradeState.value = getAutoUpgradeStatus.data
                is Failure -> {
                    handleApiError(getAutoUpgradeStatus.error)
                }
            }

            val getFirmwareInfoList = useCase.getFirmwareInfoList(deviceInfo.deviceId)

            when(getFirmwareInfoList) {
                is Success -> _onFirmwareInfoList.value = getFirmwareInfoList.data
                is Failure -> {
                    handleApiError(getFirmwareInfoList.error)
                }
            }

            setLoading(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The safe calls cover LiveData that holds no value. Each CameraFunction built in init is
        // released here.
        _privateMode.value?.unregister()
        _nightVision.value?.unregister()
        _sdCardStatus.value?.unregister()
        _battery.value?.unregister()
        _soundDetection.value?.unregister()
    }

    fun refreshDevice() {
        // Runs without waiting for a result and shows no error; any fresh data arrives through the
        // device LiveData supplied by the use case.
        viewModelScope.launch { useCase.refreshDevice() }
    }
}
