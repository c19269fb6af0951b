/*
 * Backs a three-tab dashboard screen for devices, scenarios and groups by merging three widget
 * lists from the use case into one list. Only the list of the tab in currentTab is forwarded.
 * changeTab copies the chosen list's latest value before recording the tab. Widget events from the
 * adapter either set an event field that the fragment observes or start a coroutine call on a use
 * case. Every such call sends a Failure to handleApiError from BaseViewModel.
 */
package fr.torvifen.iscssentinel.ui.dashboard.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardDevice
import fr.torvifen.domain.interaction.dashboard.DashboardGroup
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardWidget
import fr.torvifen.domain.interaction.dashboard.DeviceFragmentUseCase
import fr.torvifen.domain.interaction.scene.PlayScenarioUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetEvent

import kotlinx.coroutines.launch

class DeviceFragmentViewModel(
        private val deviceFragmentUseCase: DeviceFragmentUseCase,
        private val playScenarioUseCase: PlayScenarioUseCase
) : BaseViewModel() {

    /**
     * These three sources are read once at construction, and the mediator observes these exact
     * instances, so later emissions must come through these same objects to reach the screen.
     */
    private val deviceTabDashboardWidgetList = deviceFragmentUseCase.deviceTabDashboardWidgetList
    private val scenarioTabDashboardWidgetList = deviceFragmentUseCase.scenarioTabDashboardWidgetList
    private val groupTabDashboardWidgetList = deviceFragmentUseCase.groupTabDashboardWidgetList

    /**
     * Holds the list currently displayed. It stays null until the current tab's source emits or
     * changeTab copies a value in.
     */
    private val _dashboardWidgetList = MediatorLiveData<List<DashboardWidget>>()
    val dashboardWidgetList: LiveData<List<DashboardWidget>> = _dashboardWidgetList
    /**
     * Each kind of click gets its own event field, so the fragment can tell the actions apart by
     * which field it observes.
     */
    private val _onCameraClick = SingleLiveEvent<DashboardCamera>()
    val onCameraClick: LiveData<DashboardCamera> = _onCameraClick
    private val _onCameraAlarmClick = SingleLiveEvent<DashboardCamera>()
    val onCameraAlarmClick: LiveData<DashboardCamera> = _onCameraAlarmClick
    private val _onSwitchClick = SingleLiveEvent<DashboardSwitch>()
    val onSwitchClick: LiveData<DashboardSwitch> = _onSwitchClick
    private val _onStripSwitchClick = SingleLiveEvent<DashboardStripSwitch>()
    val onStripSwitchClick: LiveData<DashboardStripSwitch> = _onStripSwitchClick
    private val _onSceneClick = SingleLiveEvent<DashboardScenario>()
    val onSceneClick: LiveData<DashboardScenario> = _onSceneClick
    private val _onScenarioLaunched = SingleLiveEvent<DashboardScenario>()
    val onScenarioLaunched: LiveData<DashboardScenario> = _onScenarioLaunched

    private val _onAlarmClick = SingleLiveEvent<DashboardAlarm>()
    val onAlarmClick: LiveData<DashboardAlarm> = _onAlarmClick

    private val _onSmartGarageClick = SingleLiveEvent<DashboardSmartGarage>()
    val onSmartGarageClick: LiveData<DashboardSmartGarage> = _onSmartGarageClick

    /**
     * Starts on DEVICES, so only device-list emissions are forwarded until changeTab is called. It
     * is read by the source callbacks and written only by changeTab.
     */
    private var currentTab = DeviceTab.DEVICES

    init {
        // Only forward updates of the list belonging to the tab currently shown
        _dashboardWidgetList.addSource(deviceTabDashboardWidgetList) {
            // An emission for a hidden tab is dropped here but not lost, because changeTab later
            // reads that source's value directly.
            if (currentTab == DeviceTab.DEVICES) {
                _dashboardWidgetList.value = it
            }
        }

        _dashboardWidgetList.addSource(scenarioTabDashboardWidgetList) {
            if (currentTab == DeviceTab.SCENARIOS) {
                _dashboardWidgetList.value = it
            }
        }

        _dashboardWidgetList.addSource(groupTabDashboardWidgetList) {
            if (currentTab == DeviceTab.GROUPS) {
                _dashboardWidgetList.value = it
            }
        }
    }

    /**
     * Loading is switched on before the call and switched off only on Success. On Failure the
     * loading state is left to handleApiError. The result is checked only for its outcome, and its
     * payload is not read here.
     */
    fun getDeviceTabDashboardWidget() {
        setLoading(true)
        viewModelScope.launch {
            val result = deviceFragmentUseCase.getDashboardWidget()
            if (result is Success) {
                setLoading(false)
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Copies the selected source's current value first, which may be null if it has never emitted,
     * and then records the tab. For example, switching to GROUPS before any group list exists
     * shows null. The first group emission after that is then forwarded because currentTab is
     * GROUPS.
     */
    fun changeTab(deviceTab: DeviceTab) {
        when (deviceTab) {
            DeviceTab.DEVICES -> _dashboardWidgetList.value = deviceTabDashboardWidgetList.value
            DeviceTab.SCENARIOS -> _dashboardWidgetList.value = scenarioTabDashboardWidgetList.value
            DeviceTab.GROUPS -> _dashboardWidgetList.value = groupTabDashboardWidgetList.value
        }
        currentTab = deviceTab
    }

    /**
     * Plain clicks only set an event for the fragment, while action-button clicks call the use
     * cases. AlarmClick and AlarmActionButtonClick both set the same alarm event. GroupClick shows
     * an info message and does nothing else.
     */
    fun manageDashboardWidgetEvent(scsDashboardWidgetEvent: ScsDashboardWidgetEvent) {
        when (scsDashboardWidgetEvent) {
            is ScsDashboardWidgetEvent.CameraClick -> _onCameraClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.CameraAlarmClick -> _onCameraAlarmClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.AlarmClick -> _onAlarmClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.AlarmActionButtonClick -> _onAlarmClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.SmartGarageClick -> _onSmartGarageClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.SmartGarageActionButtonClick -> toggleSmartGarageState(scsDashboardWidgetEvent.dashboardWidget)
            is ScsDashboardWidgetEvent.DeviceClick -> _onSwitchClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.DeviceActionButtonClick -> toggleDeviceState(scsDashboardWidgetEvent.dashboardWidget)
            is ScsDashboardWidgetEvent.StripSwitchClick -> _onStripSwitchClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.StripSwitchActionButtonClick -> toggleDeviceState(scsDashboardWidgetEvent.dashboardWidget)
            is ScsDashboardWidgetEvent.ScenarioActionButtonClick -> playScenario(scsDashboardWidgetEvent.dashboardWidget)
            is ScsDashboardWidgetEvent.ScenarioEnableButtonClick -> toggleScenarioState(scsDashboardWidgetEvent.dashboardWidget)
            is ScsDashboardWidgetEvent.ScenarioEdit -> _onSceneClick.value = scsDashboardWidgetEvent.dashboardWidget
            is ScsDashboardWidgetEvent.GroupClick -> showInfo("Group ${scsDashboardWidgetEvent.dashboardWidget.name} clicked")

            is ScsDashboardWidgetEvent.GroupActionButtonClick -> toggleGroupState(scsDashboardWidgetEvent.dashboardWidget)
        }
    }

    /**
     * Handles DeviceActionButtonClick. The widget is cast to DashboardDevice before the use-case
     * call. Unlike the strip-switch and smart-garage toggles, there is no online check here.
     */
    private fun toggleDeviceState(deviceDashboardWidget: DashboardSwitch) {
        viewModelScope.launch {
            val result = deviceFragmentUseCase.toggleDeviceState(deviceDashboardWidget as DashboardDevice)
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Overload chosen for StripSwitchActionButtonClick. An offline widget ends the coroutine
     * without calling the use case and without any error or message.
     */
    private fun toggleDeviceState(deviceDashboardWidget: DashboardStripSwitch) {
        viewModelScope.launch {
            if (!deviceDashboardWidget.isOnline) {
                return@launch
            }

            val result = deviceFragmentUseCase.toggleStripSwitchState(deviceDashboardWidget)
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Same early exit as the strip switch: an offline garage is silently ignored. Success needs no
     * handling here.
     */
    private fun toggleSmartGarageState(deviceDashboardWidget: DashboardSmartGarage) {
        viewModelScope.launch {
            if (!deviceDashboardWidget.isOnline) {
                return@launch
            }

            val result = deviceFragmentUseCase.toggleSmartGarageState(deviceDashboardWidget)
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Only failures are handled. Any change shown after success depends on what the use case
     * publishes.
     */
    private fun toggleScenarioState(scenarioDashboardWidget: DashboardScenario) {
        viewModelScope.launch {
            val result = deviceFragmentUseCase.toggleScenarioState(scenarioDashboardWidget)
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Mirrors toggleScenarioState for groups, with no online check before the call.
     */
    private fun toggleGroupState(groupDashboardWidget: DashboardGroup) {
        viewModelScope.launch {
            val result = deviceFragmentUseCase.toggleGroupState(groupDashboardWidget)
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Makes the same fetch as getDeviceTabDashboardWidget but sets no loading state and ignores
     * the result. A failed refresh is therefore neither reported nor shown.
     */
    fun refreshDevice() {
        viewModelScope.launch {
            deviceFragmentUseCase.getDashboardWidget()
        }
    }

    /**
     * Reached from ScenarioActionButtonClick. Uses postValue, so the launched event is delivered
     * on a later main-thread pass rather than during this call. On failure no launched event is
     * sent.
     */
    private fun playScenario(scenarioDashboardWidget: DashboardScenario) {
        viewModelScope.launch {
            val result = playScenarioUseCase.playScenario(scenarioDashboardWidget)
            if (result is Success) {
                _onScenarioLaunched.postValue(scenarioDashboardWidget)
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
        }
    }

    /**
     * Each tab carries the string resource the screen uses as its empty-state text.
     */
    enum class DeviceTab(val noDataTextRes: Int) {
        DEVICES(R.string.no_device),
        SCENARIOS(R.string.no_scenario),
        GROUPS(R.string.no_group)
    }
}
