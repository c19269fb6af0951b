/*
 * Acts as the view model for the dashboard home screen. It exposes the widget list straight from
 * HomeFragmentUseCase and turns adapter widget events into either observable click events or
 * coroutine calls to HomeFragmentUseCase and PlayScenarioUseCase. Each click event lives in a
 * private SingleLiveEvent with a public LiveData getter, so the fragment can observe it but not
 * post to it. The view model never writes the widget list itself, so any change after a fetch,
 * toggle or move must arrive through the use case's LiveData. Every Failure result goes to
 * handleApiError from BaseViewModel.
 */
package fr.torvifen.iscssentinel.ui.dashboard.home

import androidx.lifecycle.LiveData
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
import fr.torvifen.domain.interaction.dashboard.HomeFragmentUseCase
import fr.torvifen.domain.interaction.scene.PlayScenarioUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetEvent
import kotlinx.coroutines.launch

class HomeFragmentViewModel(
    private val homeFragmentUseCase: HomeFragmentUseCase,
    private val playScenarioUseCase: PlayScenarioUseCase
) : BaseViewModel() {

    /**
     * This is the use case's own LiveData, not a copy. getDashboardWidget and refreshDevice
     * discard what they fetch, so their effect can only show up here.
     */
    val dashboardWidgetList: LiveData<List<DashboardWidget>> = homeFragmentUseCase.dashboardWidgetList

    private val _onCameraClick = SingleLiveEvent<DashboardCamera>()
    val onCameraClick: LiveData<DashboardCamera>
        get() = _onCameraClick
    private val _onSceneClick = SingleLiveEvent<DashboardScenario>()
    val onSceneClick: LiveData<DashboardScenario>
        get() = _onSceneClick
    private val _onCameraAlarmClick = SingleLiveEvent<DashboardCamera>()
    val onCameraAlarmClick: LiveData<DashboardCamera>
        get() = _onCameraAlarmClick
    private val _onSwitchClick = SingleLiveEvent<DashboardSwitch>()
    val onSwitchClick: LiveData<DashboardSwitch>
        get() = _onSwitchClick

    /**
     * Set when a strip switch body is tapped; its action button goes to the offline-guarded toggle
     * instead.
     */
    private val _onStripSwitchClick = SingleLiveEvent<DashboardStripSwitch>()
    val onStripSwitchClick: LiveData<DashboardStripSwitch>
        get() = _onStripSwitchClick

    /**
     * Unlike the click events, which are set with value on the calling thread, this one is posted
     * with postValue and only after playScenario returns Success.
     */
    private val _onScenarioLaunched = SingleLiveEvent<DashboardScenario>()
    val onScenarioLaunched: LiveData<DashboardScenario>
        get() = _onScenarioLaunched

    private val _onAlarmClick = SingleLiveEvent<DashboardAlarm>()
    val onAlarmClick: LiveData<DashboardAlarm>
        get() = _onAlarmClick

    private val _onSmartGarageClick = SingleLiveEvent<DashboardSmartGarage>()
    val onSmartGarageClick: LiveData<DashboardSmartGarage>
        get() = _onSmartGarageClick

    /**
     * Loading is switched on before the launch and cleared only on Success. On Failure this method
     * leaves it true and only calls handleApiError. The fetched list is not kept here.
     */
    fun getDashboardWidget() {
        setLoading(true)
        viewModelScope.launch {
            val widgetList = homeFragmentUseCase.getDashboardWidget()
            if (widgetList is Success) {
                setLoading(false)
            }
            if (widgetList is Failure) widgetList.error.handleApiError()
        }
    }

    fun manageDashboardWidgetEvent(scsDashboardWidgetEvent: ScsDashboardWidgetEvent) {
        // Each ScsDashboardWidgetEvent subclass carries a dashboardWidget of its own type, which
        // picks the matching event or toggle overload.
        when (scsDashboardWidgetEvent) {
            is ScsDashboardWidgetEvent.CameraClick -> _onCameraClick.value =
                scsDashboardWidgetEvent.dashboardWidget

            is ScsDashboardWidgetEvent.CameraAlarmClick -> _onCameraAlarmClick.value =
                scsDashboardWidgetEvent.dashboardWidget

            is ScsDashboardWidgetEvent.DeviceClick -> {
                _onSwitchClick.value = scsDashboardWidgetEvent.dashboardWidget
            }

            is ScsDashboardWidgetEvent.StripSwitchClick -> {
                _onStripSwitchClick.value = scsDashboardWidgetEvent.dashboardWidget
            }

            is ScsDashboardWidgetEvent.DeviceActionButtonClick -> {
                // Precondition: the widget must be a DashboardDevice, otherwise this cast throws
                // ClassCastException.
                toggleDeviceState(scsDashboardWidgetEvent.dashboardWidget as DashboardDevice)
            }

            is ScsDashboardWidgetEvent.StripSwitchActionButtonClick -> {
                // This resolves to the DashboardStripSwitch overload of toggleDeviceState, which
                // does nothing for offline strips.
                toggleDeviceState(scsDashboardWidgetEvent.dashboardWidget)
            }

            is ScsDashboardWidgetEvent.ScenarioActionButtonClick -> {
                playScenario(scsDashboardWidgetEvent.dashboardWidget)
            }

            is ScsDashboardWidgetEvent.ScenarioEnableButtonClick -> {
                toggleScenarioEnable(scsDashboardWidgetEvent.dashboardWidget)
            }

            is ScsDashboardWidgetEvent.ScenarioEdit -> {
                // Editing a scenario goes to the same event the fragment uses for scene clicks.
                // Playing it goes through playScenario instead.
                _onSceneClick.value = scsDashboardWidgetEvent.dashboardWidget
            }

            is ScsDashboardWidgetEvent.GroupClick -> {
                "Group ${scsDashboardWidgetEvent.dashboardWidget.name} clicked".showInfo()
            }

            is ScsDashboardWidgetEvent.GroupActionButtonClick -> {
                // The group toggle has no online check, unlike the smart garage and strip switch
                // toggles.
                toggleGroupState(scsDashboardWidgetEvent.dashboardWidget)
            }

            is ScsDashboardWidgetEvent.AlarmClick -> {
                // AlarmClick and AlarmActionButtonClick both set _onAlarmClick, so an observer
                // cannot tell which of the two fired.
                _onAlarmClick.value = scsDashboardWidgetEvent.dashboardWidget
            }

            is ScsDashboardWidgetEvent.AlarmActionButtonClick -> {
                _onAlarmClick.value = scsDashboardWidgetEvent.dashboardWidget
            }

            is ScsDashboardWidgetEvent.SmartGarageClick -> {
                // A tap on the garage body only notifies the fragment. The action button below
                // toggles the garage.
                _onSmartGarageClick.value = scsDashboardWidgetEvent.dashboardWidget
            }

            is ScsDashboardWidgetEvent.SmartGarageActionButtonClick -> {
                toggleSmartGarageState(scsDashboardWidgetEvent.dashboardWidget)
            }
        }
    }

    private fun playScenario(scenarioDashboardWidget: DashboardScenario) {
        viewModelScope.launch {
            // The whole DashboardScenario is passed, so the use case decides which of its fields
            // identify the scenario.
            val result = playScenarioUseCase.playScenario(scenarioDashboardWidget)
            if (result is Success) {
                result.data
                _onScenarioLaunched.postValue(scenarioDashboardWidget)
            }
            if (result is Failure) result.error.handleApiError()
        }
    }

    /**
     * Only failures are handled. Any new group state must come back through dashboardWidgetList.
     */
    private fun toggleGroupState(groupDashboardWidget: DashboardGroup) {
        viewModelScope.launch {
            val result = homeFragmentUseCase.toggleGroupState(groupDashboardWidget)
            if (result is Failure) result.error.handleApiError()
        }
    }

    /**
     * This toggles whether the scenario is enabled, not whether it runs. Running is done by
     * playScenario.
     */
    private fun toggleScenarioEnable(scenarioDashboardWidget: DashboardScenario) {
        viewModelScope.launch {
            val result = homeFragmentUseCase.toggleScenarioEnable(scenarioDashboardWidget)
            if (result is Failure) result.error.handleApiError()
        }
    }

    /**
     * The DashboardDevice overload has no isOnline check, so the request is sent whatever the
     * device state.
     */
    private fun toggleDeviceState(deviceDashboardWidget: DashboardDevice) {
        viewModelScope.launch {
            val result = homeFragmentUseCase.toggleDeviceState(deviceDashboardWidget)
            if (result is Failure) result.error.handleApiError()
        }
    }

    private fun toggleSmartGarageState(deviceDashboardWidget: DashboardSmartGarage) {
        viewModelScope.launch {
            // The check runs inside the coroutine. An offline garage is skipped silently, with no
            // message and no use-case call.
            if (!deviceDashboardWidget.isOnline) return@launch
            val result = homeFragmentUseCase.toggleSmartGarageState(deviceDashboardWidget)
            if (result is Failure) result.error.handleApiError()
        }
    }

    private fun toggleDeviceState(deviceDashboardWidget: DashboardStripSwitch) {
        viewModelScope.launch {
            // This has the same silent skip as the smart garage: offline strip switches never
            // reach the use case.
            if (!deviceDashboardWidget.isOnline) return@launch
            val result = homeFragmentUseCase.toggleDeviceState(deviceDashboardWidget)
            if (result is Failure) result.error.handleApiError()
        }
    }

    /**
     * Both positions are passed unchanged with no range or equality check. For example,
     * moveWidget(2, 0) asks the use case to move the third widget to the front.
     */
    fun moveWidget(fromPosition: Int, toPosition: Int) {
        viewModelScope.launch {
            val result = homeFragmentUseCase.moveWidget(fromPosition, toPosition)
            if (result is Failure) result.error.handleApiError()
        }
    }

    /**
     * This fetches again like getDashboardWidget, but it never touches the loading flag and
     * ignores the result, so failures are not reported.
     */
    fun refreshDevice() {
        viewModelScope.launch {
            homeFragmentUseCase.getDashboardWidget()
        }
    }

}
