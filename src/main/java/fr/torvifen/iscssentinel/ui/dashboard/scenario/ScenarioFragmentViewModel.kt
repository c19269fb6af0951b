/*
 * Connects the scenario dashboard to ScenarioFragmentUseCase. The widget list is the use case's
 * own LiveData, so getScenarioWidget only triggers a fetch and reports failures. Widget events are
 * routed three ways: play, toggle enable, or edit. Every failed call goes through handleApiError,
 * while a successful launch or an edit request is emitted on a private event that is exposed as
 * read-only LiveData.
 */
package fr.torvifen.iscssentinel.ui.dashboard.scenario

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.ScenarioFragmentUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.dashboard.adapter.DashboardWidgetEvent

import kotlinx.coroutines.launch

import timber.log.Timber

class ScenarioFragmentViewModel(private val scenarioFragmentUseCase: ScenarioFragmentUseCase) :
    BaseViewModel() {

    /**
     * This is the same LiveData instance the use case holds, which is why the Success branches
     * below do no assignment.
     */
    val scenarioWidgetList: LiveData<List<DashboardScenario>> = scenarioFragmentUseCase.scenarioWidgetList

    private val _onSceneClick = SingleLiveEvent<DashboardScenario>()
    val onSceneClick: LiveData<DashboardScenario>
        get() = _onSceneClick

    private val _onScenarioLaunched = SingleLiveEvent<DashboardScenario>()
    val onScenarioLaunched: LiveData<DashboardScenario>
        get() = _onScenarioLaunched

    fun getScenarioWidget() {
        // Loading is set before the coroutine starts and cleared after the result is handled,
        // whether the call failed or succeeded.
        setLoading(true)

        viewModelScope.launch {
            when (val execution = scenarioFragmentUseCase.getScenarioWidgetList()) {
                is Failure -> handleApiError(execution.error)
                is Success -> {}
            }

            setLoading(false)
        }
    }

    fun manageDashboardWidgetEvent(dashboardWidgetEvent: DashboardWidgetEvent) {
        // Any event that is not one of the three scenario events falls to else and is only logged
        // as a warning.
        when (dashboardWidgetEvent) {
            is DashboardWidgetEvent.ScenarioActionButtonClick -> playScenario(dashboardWidgetEvent.dashboardWidget)
            is DashboardWidgetEvent.ScenarioEnableButtonClick -> toggleScenarioEnable(dashboardWidgetEvent.dashboardWidget)
            is DashboardWidgetEvent.ScenarioEdit -> _onSceneClick.value = dashboardWidgetEvent.dashboardWidget
            else -> Timber.w("Widget event not handled")
        }
    }

    private fun playScenario(scenarioDashboardWidget: DashboardScenario) {
        viewModelScope.launch {
            // On success the same widget is emitted, and the fragment reads its name for the
            // confirmation message.
            when (val execution = scenarioFragmentUseCase.playScenario(scenarioDashboardWidget)) {
                is Success -> _onScenarioLaunched.postValue(scenarioDashboardWidget)
                is Failure -> handleApiError(execution.error)
            }
        }
    }

    /**
     * Nothing local changes on success, and only failures produce feedback.
     */
    private fun toggleScenarioEnable(scenarioDashboardWidget: DashboardScenario) {
        viewModelScope.launch {
            when (val execution =
                scenarioFragmentUseCase.toggleScenarioEnable(scenarioDashboardWidget)) {
                is Failure -> handleApiError(execution.error)
                is Success -> {}
            }
        }
    }
}
