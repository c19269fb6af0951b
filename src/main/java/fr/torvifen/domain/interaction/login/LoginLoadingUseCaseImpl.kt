/*
 * Loads the homes, then reports whether any exist and, when they do, makes one of them the current
 * home before returning true. A failed load is passed back as its failure, and an empty list
 * yields false without switching. The home id saved in preferences is preferred, and the first
 * loaded home is the fallback.
 */
package fr.torvifen.domain.interaction.login

import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

internal class LoginLoadingUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : LoginLoadingUseCase {
    override suspend fun hasHome(): Result<Boolean> {
        val result = homeRepository.loadHomes()
        return if (result is Success) {
            // Reads the list the repository holds after loading rather than the load result; a
            // null value counts as no homes.
            val homes = homeRepository.homes.value ?: emptyList()
            if (homes.isEmpty()) {
                Success(false)
            } else {
                // Fall back to the first home when the saved one no longer exists
                val currentHomeId = sharedPreferencesRepository.getCurrentHomeId()
                // For example, with homes a and b and saved id b, b is switched to; a saved id z
                // matches nothing, so a is used.
                val currentHome = homes.firstOrNull { it.id == currentHomeId }
                if (currentHome != null) {
                    homeRepository.switchToHome(currentHomeId)
                } else {
                    homeRepository.switchToHome(homes[0].id)
                }
                Success(true)
            }
        } else {
            result as Failure
        }
    }
}
