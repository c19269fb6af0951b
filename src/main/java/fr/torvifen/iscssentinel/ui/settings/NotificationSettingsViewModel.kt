/*
 * Loads and changes four on/off notification settings (master, alarm, family, notify) through the
 * use case and exposes each as read-only LiveData for the settings screen. On creation, the init
 * block starts all four reads at once, stores each successful value, and reports one generic error
 * if any read fails. Each setter sends the new state, updates its LiveData only after a Success,
 * and otherwise re-emits the old value and passes the error to handleApiError. Every load and
 * every setter call brackets its work with setLoading(true) and setLoading(false).
 */
package fr.torvifen.iscssentinel.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.settings.NotificationSettingsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Holds one MutableLiveData per switch; only this class writes to them, and views read them
 * through the LiveData getters below.
 */
class NotificationSettingsViewModel(
    private val useCase: NotificationSettingsUseCase,
) : BaseViewModel() {
    // region LiveData
    private val _masterSwitchEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _alarmSwitchEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _familySwitchEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _notifySwitchEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    // endregion

    // region initialization
    init {
        // viewModelScope runs on the main dispatcher, so the async blocks below may set LiveData
        // values directly.
        viewModelScope.launch {
            setLoading(true)
            // Each async block starts at once, so all four reads run at the same time. Each
            // returns its result so it can be checked after awaiting.
            val masterResult = async {
                val result = useCase.getMasterNotificationStatus()
                when (result) {
                    is Success -> {
                        _masterSwitchEnable.value = result.data
                    }

                    else -> {}
                }
                result
            }
            val alarmResult = async {
                val result = useCase.getAlarmNotificationStatus()
                when (result) {
                    is Success -> {
                        _alarmSwitchEnable.value = result.data
                    }

                    else -> {}
                }
                result
            }
            val familyResult = async {
                val result = useCase.getFamilyNotificationStatus()
                when (result) {
                    is Success -> {
                        _familySwitchEnable.value = result.data
                    }

                    else -> {}
                }
                result
            }
            val notifyResult = async {
                val result = useCase.getNotifyNotificationStatus()
                when (result) {
                    is Success -> {
                        _notifySwitchEnable.value = result.data
                    }

                    else -> {}
                }
                result
            }
            // Results are checked in a fixed order: master, alarm, family, notify. The first
            // Failure shows the error once and ends loading. A Failure is a returned value, not an
            // exception, so it cancels nothing. The reads not yet awaited still finish, and a
            // later Success still sets its switch.
            when (masterResult.await()) {
                is Failure -> {
                    showError("An error occurred")
                    setLoading(false)
                    return@launch
                }

                else -> {}
            }

            when (alarmResult.await()) {
                is Failure -> {
                    showError("An error occurred")
                    setLoading(false)
                    return@launch
                }

                else -> {}
            }

            when (familyResult.await()) {
                is Failure -> {
                    showError("An error occurred")
                    setLoading(false)
                    return@launch
                }

                else -> {}
            }

            when (notifyResult.await()) {
                is Failure -> {
                    showError("An error occurred")
                    setLoading(false)
                    return@launch
                }

                else -> {}
            }
            // Reached only when none of the four reads returned Failure.
            setLoading(false)
        }
    }
    // endregion

    // region getters
    val masterSwitchEnable: LiveData<Boolean>
        get() = _masterSwitchEnable
    val alarmSwitchEnable: LiveData<Boolean>
        get() = _alarmSwitchEnable
    val familySwitchEnable: LiveData<Boolean>
        get() = _familySwitchEnable
    val notifySwitchEnable: LiveData<Boolean>
        get() = _notifySwitchEnable
    // endregion

    // region setters
    /**
     * Set the master switch
     * @param checked The new state
     */
    fun setMasterSwitch(checked: Boolean) {
        // Loading is set before the launch, so it is already on when the request starts.
        setLoading(true)
        viewModelScope.launch {
            when (val res = useCase.setMasterNotificationStatus(checked)) {
                is Success -> {
                    // The switch value changes only after a Success, so a failed request leaves
                    // the stored state as it was.
                    _masterSwitchEnable.value = checked
                }

                is Failure -> {
                    //Set the current value to trigger the observer
                    _masterSwitchEnable.value = _masterSwitchEnable.value
                    // On a Failure, the error goes to handleApiError instead of the fixed message
                    // the init block shows.
                    handleApiError(res.error)
                }
            }
            // Runs after either branch, so loading ends whether the request succeeded or failed.
            setLoading(false)
        }
    }

    /**
     * Set the alarm switch
     * @param checked The new state
     */
    fun setAlarmSwitch(checked: Boolean) {
        // Works like setMasterSwitch, but through the alarm use-case call and field.
        setLoading(true)
        viewModelScope.launch {
            when (val res = useCase.setAlarmNotificationStatus(checked)) {
                is Success -> {
                    _alarmSwitchEnable.value = checked
                }

                is Failure -> {
                    //Set the current value to trigger the observer
                    _alarmSwitchEnable.value = _alarmSwitchEnable.value
                    handleApiError(res.error)
                }
            }
            setLoading(false)
        }
    }

    /**
     * Set the family switch
     * @param checked The new state
     */
    fun setFamilySwitch(checked: Boolean) {
        // Works like setMasterSwitch, but through the family use-case call and field.
        setLoading(true)
        viewModelScope.launch {
            when (val res = useCase.setFamilyNotificationStatus(checked)) {
                is Success -> {
                    _familySwitchEnable.value = checked
                }

                is Failure -> {
                    //Set the current value to trigger the observer
                    _familySwitchEnable.value = _familySwitchEnable.value
                    handleApiError(res.error)
                }
            }
            setLoading(false)
        }
    }

    /**
     * Set the notify switch
     * @param checked The new state
     */
    fun setNotifySwitch(checked: Boolean) {
        // Works like setMasterSwitch, but through the notify use-case call and field.
        setLoading(true)
        viewModelScope.launch {
            when (val res = useCase.setNotifyNotificationStatus(checked)) {
                is Success -> {
                    _notifySwitchEnable.value = checked
                }

                is Failure -> {
                    //Set the current value to trigger the observer
                    _notifySwitchEnable.value = _notifySwitchEnable.value
                    // Re-emitting the unchanged value sends it back to observers, so the switch
                    // they show matches the stored state again.
                    handleApiError(res.error)
                }
            }
            setLoading(false)
        }
    }
    // endregion
}
