package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Result

interface ScenarioFragmentUseCase {

  /**
   * The loaded list arrives only here; `getScenarioWidgetList` returns just success or failure.
   */
  val scenarioWidgetList : LiveData<List<DashboardScenario>>

  /**
   * Reloads the scenarios of the current home, which updates `scenarioWidgetList`.
   *
   * @return `Success` if the scenarios were loaded, else a `Failure`
   */
  suspend fun getScenarioWidgetList() : Result<Unit>

  /**
   * Enable or disable the `scenarioDashboardWidget`.
   *
   * @return the result of the operation
   */
  suspend fun toggleScenarioEnable(scenarioDashboardWidget: DashboardScenario) : Result<Unit>

  /**
   * Use to playScenario the `scenarioDashboardWidget`.
   *
   * @return the result of the operation
   */
  suspend fun playScenario(scenarioDashboardWidget: DashboardScenario) : Result<Unit>
}
