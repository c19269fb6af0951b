/*
 * Runs a dashboard scenario by handing only its sid to the scenario repository and returning that
 * repository's Result unchanged.
 */
package fr.torvifen.domain.interaction.scene

import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.ScenarioRepository

class PlayScenarioUseCaseImpl(
    private val scenarioRepository: ScenarioRepository
) : PlayScenarioUseCase {
    override suspend fun playScenario(scenarioDashboardWidget: DashboardScenario): Result<Unit> {
       // Only the sid is used, and no home id is looked up for this call.
       return scenarioRepository.playScenario(scenarioDashboardWidget.sid)
    }
}
