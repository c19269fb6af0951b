/*
 * Lists the current home's scenarios that involve one device and lets the user run or edit them.
 * loadScenarioOfDevice fetches scenarios for the current home, keeps those with a dp condition or
 * operation on deviceId, converts them to dashboard widgets and publishes them through widgetList.
 * Widget events from the adapter go through manageDashboardWidgetEvent, which either plays the
 * scenario and emits onScenarioLaunched on success, or emits onScenarioClick for editing.
 * Repository and use-case failures are passed to handleApiError.
 */
package fr.torvifen.iscssentinel.ui.scene.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.toDashboardWidget
import fr.torvifen.domain.interaction.scene.PlayScenarioUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ScenarioRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.base.Loading
import fr.torvifen.iscssentinel.ui.dashboard.adapter.ScsDashboardWidgetEvent
import fr.torvifen.iscssentinel.ui.scene.model.extensions.isDpCondition
import kotlinx.coroutines.launch

class ScenarioOfDeviceActivityViewModel(
    private val deviceId: String,
    private val scenarioRepository: ScenarioRepository,
    private val homeRepository: HomeRepository,
    private val playScenarioUseCase: PlayScenarioUseCase
) : BaseViewModel(), Loading {

    /**
     * Starts as an empty list, so observers get a value before loading ends, and it keeps its last
     * value when a load fails.
     */
    private val _widgetList = MutableLiveData<List<DashboardScenario>>(emptyList())
    val widgetList: LiveData<List<DashboardScenario>> = _widgetList

    /**
     * A one-shot event for the edit action, separate from the list state.
     */
    private val _onScenarioClick = SingleLiveEvent<DashboardScenario>()
    val onScenarioClick: LiveData<DashboardScenario> = _onScenarioClick

    private val _onScenarioLaunched = SingleLiveEvent<DashboardScenario>()
    val onScenarioLaunched: LiveData<DashboardScenario> = _onScenarioLaunched

    internal fun loadScenarioOfDevice() {
        setLoading(true)
        viewModelScope.launch {
            val result = scenarioRepository.getScenarioList(homeRepository.getCurrentHomeId())

            if(result is Success) {
                // Keep only scenarios whose conditions or actions target this device
                _widgetList.value = result.data
                    .filter { scenario ->
                        val dpCondition = scenario.conditions?.firstOrNull { condition ->
                            condition.isDpCondition() && condition.entityId == deviceId
                        }
                        // Operations are tested with the same dp check as conditions. A null list
                        // counts as no match, so a scenario passes if either list targets the
                        // device.
                        val dpAction = scenario.operations?.firstOrNull { operation ->
                            operation.isDpCondition() && operation.entityId == deviceId
                        }

                        dpCondition != null || dpAction != null
                    }
                    .map { scenario ->
                        scenario.toDashboardWidget()
                    }
            }

            if(result is Failure) {
                handleApiError(result.error)
            }

            // Runs after both result branches, so the loading state clears whether the fetch
            // succeeded or failed.
            setLoading(false)
        }
    }


    internal fun manageDashboardWidgetEvent(scsDashboardWidgetEvent: ScsDashboardWidgetEvent) {
        when(scsDashboardWidgetEvent) {
            is ScsDashboardWidgetEvent.ScenarioActionButtonClick -> {
                playScenario(scsDashboardWidgetEvent.dashboardWidget)
            }
            is ScsDashboardWidgetEvent.ScenarioEdit -> {
                _onScenarioClick.value = scsDashboardWidgetEvent.dashboardWidget
            }
            else -> {
                // Any other event type is reported as an error, not ignored.
                showError("Unknown widget type")
            }
        }
    }

    private fun playScenario(scenarioDashboardWidget: DashboardScenario) {
        viewModelScope.launch {
            val result = playScenarioUseCase.playScenario(scenarioDashboardWidget)
            if(result is Success){
                // Emitted only after the use case reports success; a failure sends no launch event
                // and goes to handleApiError instead.
                _onScenarioLaunched.postValue(scenarioDashboardWidget)
            }
            if(result is Failure) {
                handleApiError(result.error)
            }
        }
    }
}
