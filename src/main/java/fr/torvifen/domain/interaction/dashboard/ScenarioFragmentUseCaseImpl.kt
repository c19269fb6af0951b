/*
 * Exposes the current home's scenarios as dashboard widgets sorted by name, and passes reload,
 * toggle and play requests to the scenario repository. The repository's scenario LiveData is
 * mapped to widgets, then fed through a mediator that sorts each emission. getScenarioWidgetList
 * only triggers a load: the new list reaches observers through that LiveData chain, not through
 * its return value.
 */
package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ScenarioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScenarioFragmentUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val scenarioRepository: ScenarioRepository
) : ScenarioFragmentUseCase {

  private val scenarioLive: LiveData<List<DashboardScenario>> =
      scenarioRepository.getScenarios().map {
        it.map { scenario -> scenario.toDashboardWidget() }
      }

  private val _scenarioWidgetList = MediatorLiveData<List<DashboardScenario>>().apply {
    // Starts as an empty list, so observers get a value before the repository first emits.
    value = emptyList()
    addSource(scenarioLive) {
      value = it.sortedBy { scenarioWidget -> scenarioWidget.name }
    }
  }

  override val scenarioWidgetList: LiveData<List<DashboardScenario>>
    get() = _scenarioWidgetList

  override suspend fun getScenarioWidgetList(): Result<Unit> {
    return withContext(Dispatchers.IO) {
      val homeId = homeRepository.getCurrentHomeId()
      val result = scenarioRepository.loadScenario(homeId)
      // Any non-Success load result becomes a generic UnknownError, so the repository's own
      // failure detail is not passed on.
      return@withContext if(result is Success) Success(Unit)
      else Failure(ApiError.UnknownError("Error during data loading"))
    }
  }

  override suspend fun toggleScenarioEnable(scenarioDashboardWidget: DashboardScenario): Result<Unit> {
    return scenarioRepository.toggleScenarioEnable(scenarioDashboardWidget.sid)
  }

  override suspend fun playScenario(scenarioDashboardWidget: DashboardScenario): Result<Unit> {
    return scenarioRepository.playScenario(scenarioDashboardWidget.sid)
  }
}
