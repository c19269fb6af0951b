/*
 * Exposes the repository's homes as a sorted observable list and delegates loading and deleting to
 * the home repository. A home counts as current when its id matches the current home's id.
 */
package fr.torvifen.domain.interaction.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.HomeRepository

class HomeListUseCaseImpl(
    private val homeRepository: HomeRepository
) : HomeListUseCase {
    /**
     * Each read builds a new mapped LiveData, and a null list becomes empty. For example, homes B,
     * A, C with C current sort to C, A, B. With no current home, the order is by name only, using
     * case-sensitive string comparison.
     */
    override val homeList: LiveData<List<Home>>
        get() = homeRepository.homes.map {
            // Current home first, the others sorted by name
            it.orEmpty().sortedWith { home, otherHome ->
                when {
                    isCurrentHome(home) -> -1
                    isCurrentHome(otherHome) -> 1
                    else -> home.name.compareTo(otherHome.name)
                }
            }
        }

    override suspend fun getHomeList(): Result<Unit> {
        return homeRepository.loadHomes()
    }

    override suspend fun deleteHome(home: Home): Result<Unit> {
        return homeRepository.deleteHome(home)
    }

    override fun isCurrentHome(home: Home): Boolean {
        return homeRepository.getCurrentHome().value?.id == home.id
    }
}
