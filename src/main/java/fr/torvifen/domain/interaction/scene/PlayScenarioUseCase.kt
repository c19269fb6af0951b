/*
 * Declares how to run a dashboard scenario, with success or failure reported as a Result.
 */
package fr.torvifen.domain.interaction.scene

import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.model.Result

interface PlayScenarioUseCase {
    suspend fun playScenario(scenarioDashboardWidget: DashboardScenario) : Result<Unit>
}
