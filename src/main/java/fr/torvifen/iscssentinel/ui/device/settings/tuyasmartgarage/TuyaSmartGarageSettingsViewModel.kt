/*
 * Backs the settings screen of one garage device: it exposes LiveData state and one-shot events
 * for the view, and passes each user action to the use case with the device id from deviceInfo. On
 * creation it loads offline-notification support and status in one coroutine and the open/close
 * notification states in another, so either may arrive first. Actions run in viewModelScope,
 * report failures through handleApiError, and several wrap the call in setLoading. Open and close
 * notifications are told apart by ids chosen from deviceInfo.productId.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.device.tuyasmartgarage.TuyaSmartGarageSettingsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo

import java.io.File

import kotlinx.coroutines.launch

class TuyaSmartGarageSettingsViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaSmartGarageSettingsUseCase
) : BaseViewModel() {

    /* Private variables */
    private val _isFavorite = MutableLiveData(useCase.isFavorite(deviceInfo.deviceId))
    /**
     * SingleLiveEvent fields are one-shot signals for the view (leave after removal, react to
     * dissociation, open the firmware dialog), not lasting state.
     */
    private val _onDeviceRemoved = SingleLiveEvent<Unit>()
    private val _onCameraDissociated = SingleLiveEvent<Unit>()
    private val _supportOfflineNotification = MutableLiveData(false)
    private val _offlineNotification = MutableLiveData(false)
    private val _onFirmwareInfoList = SingleLiveEvent<List<FirmwareInfo>>()
    private val _autoUpgradeState = MutableLiveData(false)
    /**
     * Each entry starts with its product-specific id and enabled set to false until
     * getOpenCloseNotify posts the fetched entry.
     */
    private val _openNotification = MutableLiveData(OpenCloseNotifInfo(getOpenNotificationId(), false))
    private val _closeNotification = MutableLiveData(OpenCloseNotifInfo(getCloseNotificationId(), false))

    /* Public LiveData */
    val device = useCase.getDevice(deviceInfo.deviceId)
    val isFavorite: LiveData<Boolean> = _isFavorite
    val onDeviceRemoved: LiveData<Unit> = _onDeviceRemoved
    val onCameraDissociated: LiveData<Unit> = _onCameraDissociated
    val supportOfflineNotification: LiveData<Boolean> = _supportOfflineNotification
    val offlineNotification: LiveData<Boolean> = _offlineNotification
    val onFirmwareInfo: LiveData<List<FirmwareInfo>> = _onFirmwareInfoList
    val autoUpgradeState: LiveData<Boolean> = _autoUpgradeState
    val openNotification: LiveData<OpenCloseNotifInfo> = _openNotification
    val closeNotification: LiveData<OpenCloseNotifInfo> = _closeNotification

    init {
        // postValue is used so the results can be delivered from any thread. On Failure both flags
        // fall back to false and no error is shown to the user.
        viewModelScope.launch {
            /* Get supportOfflineNotification status of selected device */
            val resultSupportOfflineNotification = useCase.isSupportOfflineNotification(deviceInfo.deviceId)
            if (resultSupportOfflineNotification is Success) {
                resultSupportOfflineNotification.data.let {
                    _supportOfflineNotification.postValue(it)
                }
            }
            if (resultSupportOfflineNotification is Failure) {
                resultSupportOfflineNotification.error
                _supportOfflineNotification.postValue(false)
            }
            /* Get status of offline notification */
            val result = useCase.getOfflineNotificationStatus(deviceInfo.deviceId)
            if (result is Success) {
                result.data.let {
                    _offlineNotification.postValue(it)
                }
            }
            if (result is Failure) {
                result.error
                _offlineNotification.postValue(false)
            }
        }
        /* Get status of open and close notification */
        getOpenCloseNotify()
    }

    /**
     * Example: the value is false and the user turns the switch on; true is sent, and on Failure
     * the value is set back to false.
     */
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

    /**
     * Loading is cleared only on Failure; on Success it stays on while the view reacts to
     * onDeviceRemoved.
     */
    fun removeDevice() {
        setLoading(true)
        viewModelScope.launch {
            val result = useCase.removeDevice(deviceInfo.deviceId)
            if (result is Success) {
                result.data
                _onDeviceRemoved.call()
            }
            if (result is Failure) {
                handleApiError(result.error)
                setLoading(false)
            }
        }
    }

    /**
     * A null file means "remove the picture". That call is made only when the device has a
     * non-empty pictureUrl; otherwise the coroutine only clears loading and returns.
     */
    fun changePhoto(pictureFile: File?) {
        setLoading(true)
        viewModelScope.launch {
            val result = if (pictureFile == null) {
                /* Check if there is a picture to remove */
                if (device.value!!.pictureUrl.isNotEmpty()) {
                    useCase.removeDevicePicture(deviceInfo.deviceId)
                } else {
                    setLoading(false)
                    return@launch
                }
            } else {
                useCase.changeDevicePicture(deviceInfo.deviceId, pictureFile)
            }
            // Success needs no local update here, and loading is cleared in both cases.
            if (result is Failure) {
                handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    fun toggleFavorite() {
        // The new value is read back from the use case instead of being assumed, so isFavorite
        // always matches what was stored.
        useCase.setFavorite(deviceInfo.deviceId, !useCase.isFavorite(deviceInfo.deviceId))
        _isFavorite.value = useCase.isFavorite(deviceInfo.deviceId)
    }

    fun enableNotifyOffline(enable: Boolean) {
        // Optimistic update: the switch changes at once, and the saved previous value, which may
        // be null, is restored if the request fails.
        val onPreviousValue = _offlineNotification.value
        _offlineNotification.value = enable
        viewModelScope.launch {
            val result = useCase.setOfflineNotificationStatus(deviceInfo.deviceId, enable)
            if (result is Failure) {
                handleApiError(result.error)
                _offlineNotification.value = onPreviousValue
            }
        }
    }

    /**
     * The two requests run one after the other. A failed auto-upgrade read does not stop the
     * firmware list from loading, and loading is cleared after both have finished.
     */
    fun onFirmwareInfoClick() {
        setLoading(true)
        viewModelScope.launch {
            val result = useCase.getAutoUpgradeStatus(deviceInfo.deviceId)
            if (result is Success) {
                // Set before the firmware event fires, so the dialog opens with the stored state
                // and the equality check in toggleAutoUpgrade ignores the switch echoing it.
                _autoUpgradeState.value = result.data
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
            val firmwareInfoList = useCase.getFirmwareInfoList(deviceInfo.deviceId)
            if (firmwareInfoList is Success) {
                _onFirmwareInfoList.value = firmwareInfoList.data
            }
            if (firmwareInfoList is Failure) {
                handleApiError(firmwareInfoList.error)
            }
            setLoading(false)
        }
    }

    private fun getOpenCloseNotify() {
        viewModelScope.launch {
            val result = useCase.getOpenCloseNotificationsStatus(deviceInfo.deviceId)
            if (result is Success) {
                // Entries whose id matches neither the open id nor the close id are ignored. An id
                // that is missing from the list keeps its previous value.
                result.data.forEach {
                    if (it.id == getOpenNotificationId()) {
                        _openNotification.postValue(it)
                    } else if (it.id == getCloseNotificationId()) {
                        _closeNotification.postValue(it)
                    }
                }
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Example: turning off open while close is already off sends "openId,closeId" with enable
     * false. Turning a notification on always sends only the selected id.
     */
    fun enableOpenCloseNotify(id: String, enable: Boolean) {
        var enableId = id
        /* If selected id is turned off */
        if (!enable) {
            /* If the opposite id is turned off too, send both ids */
            if (getOpenNotificationId() == id) {
                if (_closeNotification.value?.enabled == false) enableId += ",${getCloseNotificationId()}"
            }
            if (getCloseNotificationId() == id) {
                if (_openNotification.value?.enabled == false) enableId += ",${getOpenNotificationId()}"
            }
        }
        viewModelScope.launch {
            val result = useCase.setOpenCloseNotificationsStatus(deviceInfo.deviceId, enableId, enable)
            if (result is Success) {
                result.data
                // After a successful change the states are fetched again rather than set locally,
                // so the view shows what the server reports.
                getOpenCloseNotify()
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Only Success emits onCameraDissociated. A Failure goes to handleApiError and leaves the
     * state unchanged.
     */
    fun dissociateCamera() {
        viewModelScope.launch {
            val result = useCase.dissociateCamera(deviceInfo.deviceId)
            if (result is Success) {
                result.data
                _onCameraDissociated.call()
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Only the two listed products have an id; every other product falls through to the else
     * branch. getCloseNotificationId follows the same pattern with its own ids.
     */
    private fun getOpenNotificationId(): String {
        return when (deviceInfo.productId) {
            ProductReference.AAM0125.productId -> {
                "TSeJaufYAyYFudqg"
            }
            ProductReference.AAM0146.productId -> {
                "CwBJW3AXAI9ig32t"
            }
            else -> ""
        }
    }

    private fun getCloseNotificationId(): String {
        return when (deviceInfo.productId) {
            ProductReference.AAM0125.productId -> {
                "IsJmeLjjX36ZQwBs"
            }
            ProductReference.AAM0146.productId -> {
                "M6wf18qZNtGvCPH0"
            }
            else -> ""
        }
    }
}
