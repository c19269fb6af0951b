/*
 * Loads the devices that a scenario step may use, either as a trigger or as an action, and turns
 * them into dashboard widgets for a selection screen. The constructor flag picks one loader. That
 * loader runs once from init in viewModelScope and sets the loading state around the use case
 * call. On success it stores the raw devices and their widgets, and failures go to handleApiError.
 * Widget clicks come back through manageDashboardWidgetEvent, which republishes each one as an
 * event chosen by widget kind, and getDeviceWithId finds a stored device by sid.
 */
package fr.torvifen.iscssentinel.ui.scene.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardDevice
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.domain.interaction.dashboard.toDashboardWidget
import fr.torvifen.domain.interaction.scene.ActionDeviceUseCase
import fr.torvifen.domain.interaction.scene.TriggerDeviceUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetEvent
import kotlinx.coroutines.launch

/**
 * isForCondition is read only in init and is not kept as a field, so one instance serves exactly
 * one mode for its whole life.
 */
class SelectDeviceForScenarioActivityViewModel(
        isForCondition: Boolean,
        private val triggerDeviceUseCase: TriggerDeviceUseCase,
        private val actionUseCase: ActionDeviceUseCase
) : BaseViewModel(), Loading {

    /**
     * Holds the raw devices from the last successful load so getDeviceWithId can resolve a
     * selection; it stays empty until then and after a failure.
     */
    private val availableDevice = MutableLiveData<List<Device>>(emptyList())
    private val _widgetList = MutableLiveData<List<DashboardDevice>>(emptyList())

    private val onCameraClick = SingleLiveEvent<DashboardCamera>()
    private val onAlarmClick = SingleLiveEvent<DashboardAlarm>()
    private val _onSwitchSclick = SingleLiveEvent<DashboardSwitch>()
    private val _onStripSwitchSclick = SingleLiveEvent<DashboardStripSwitch>()
    private val _onSmartGarageClick = SingleLiveEvent<DashboardSmartGarage>()

    val widgetList: LiveData<List<DashboardDevice>>
        get() = _widgetList

    fun getOnCameraClick(): LiveData<DashboardCamera> {
        return onCameraClick
    }

    fun getOnAlarmClick(): LiveData<DashboardAlarm> {
        return onAlarmClick
    }

    val onSwitchSclick: LiveData<DashboardSwitch>
        get() = _onSwitchSclick
    val onStripSwitchSclick: LiveData<DashboardStripSwitch>
        get() = _onStripSwitchSclick
    val onSmartGarageClick: LiveData<DashboardSmartGarage>
        get() = _onSmartGarageClick

    init {
        if (isForCondition) loadDevicesTrigger()
        else loadDevicesAction()
    }

    private fun loadDevicesTrigger() {
        // Loading is set before the coroutine starts and cleared after the when on both Success
        // and Failure results.
        this.setLoading(true);
        viewModelScope.launch {
            when (val result = triggerDeviceUseCase.getDeviceTrigger()) {
                is Success -> {
                    this@SelectDeviceForScenarioActivityViewModel.availableDevice.value =
                            result.data
                    // Re-reads the value just set, and orEmpty only satisfies the nullable type;
                    // each device maps to one widget in the same order, so three devices give
                    // three widgets.
                    _widgetList.value = availableDevice.value.orEmpty().map { it.toDashboardWidget() }
                }
                is Failure -> this@SelectDeviceForScenarioActivityViewModel.handleApiError(result.error)
            }
            setLoading(false);
        }
    }

    private fun loadDevicesAction() {
        this.setLoading(true);
        viewModelScope.launch {
            when (val result = actionUseCase.getDeviceAction()) {
                is Success -> {
                    this@SelectDeviceForScenarioActivityViewModel.availableDevice.value =
                            result.data
                    // Same derivation as the trigger path, so the widget list always mirrors
                    // availableDevice.
                    _widgetList.value = availableDevice.value.orEmpty().map { it.toDashboardWidget() }
                }
                is Failure -> this@SelectDeviceForScenarioActivityViewModel.handleApiError(result.error)
            }
            setLoading(false);
        }
    }

    fun manageDashboardWidgetEvent(scsDashboardWidgetEvent: ScsDashboardWidgetEvent) {
        // Only these five click kinds are forwarded, with DeviceClick feeding the switch event;
        // any other event type shows an error message instead.
        when (scsDashboardWidgetEvent) {
            is ScsDashboardWidgetEvent.CameraClick -> onCameraClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.DeviceClick -> _onSwitchSclick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.StripSwitchClick -> _onStripSwitchSclick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.SmartGarageClick -> _onSmartGarageClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.AlarmClick -> onAlarmClick.value = scsDashboardWidgetEvent.dashboardWidget
            else -> this.showError("Unknown widget type")
        }
    }

    /**
     * A linear scan by sid that returns the first match; it gives null when no device matches or
     * when no load has succeeded yet, for example while the request is still running.
     */
    fun getDeviceWithId(deviceId: String): Device? {
        availableDevice.value?.forEach {
            if (it.sid == deviceId) return it
        }
        return null
    }
}
