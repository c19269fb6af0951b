/*
 * Exposes the homes as sorted widgets and switches the active home. After a successful switch, it
 * reloads that home's devices and scenarios.
 */
package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ScenarioRepository

class SwitchHomeUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository,
    private val scenarioRepository: ScenarioRepository
) : SwitchHomeUseCase {
    /**
     * The current flag is read only when the home list emits, so changing the current home alone
     * does not re-sort.
     */
    override val homes: LiveData<List<DashboardHome>> =
        homeRepository.homes.map { homeList ->
            homeList.orEmpty()
                .map { it.toDashboardHome(it.id == homeRepository.getCurrentHome().value?.id) }
                // Current home first, then the others by name
                .sortedWith { i, j ->
                    if (i.isCurrent)
                        // The current home comes first and the others follow by name; with C
                        // current and A and B besides, the order is C, A, B.
                        return@sortedWith -1
                    else if (j.isCurrent)
                        return@sortedWith 1
                    return@sortedWith i.name.compareTo(j.name)
                }
        }

    override suspend fun getHomes(): Result<Unit> =
        homeRepository.loadHomes()

    override suspend fun switchToHome(home: DashboardHome): Result<Unit> {
        // Devices and scenarios load only after a Success, their results are dropped, and the
        // caller gets the switch result.
        return homeRepository.switchToHome(home.id).also { result ->
            if (result is Success) {
                deviceRepository.loadDevices(home.id)
                scenarioRepository.loadScenario(home.id)
            }
        }
    }
}
