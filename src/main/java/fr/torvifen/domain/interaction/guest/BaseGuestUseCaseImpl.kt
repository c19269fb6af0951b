/*
 * Returns the home repository's cached homes without those flagged as guest access, loading them
 * first when the cache is empty.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository

class BaseGuestUseCaseImpl(
    private val homeRepository: HomeRepository,
) : BaseGuestUseCase {
    override suspend fun getHomes(): Result<List<Home>> {
        // Throws NullPointerException if the homes value is still null.
        val homes = homeRepository.homes.value!!
        if (homes.isEmpty()) {
            homeRepository.loadHomes()
        }
        // Reads the value again so that homes loaded just above are included.
        return Success(homeRepository.homes.value!!.filter { !it.isGuestAccess })
    }

}
