/*
 * Maps each home the member is not a guest of to its guests, loading homes first when none are
 * held and rebuilding the map for every emitted guest list; deletion turns the widget back into a
 * Guest.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.GuestRepository
import fr.torvifen.domain.repository.HomeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GuestListUseCaseImpl(
    private val guestRepository: GuestRepository,
    private val homeRepository: HomeRepository,
) : GuestListUseCase {

    override suspend fun getHomeGuestMap(): Flow<Map<HomeWidget, List<GuestWidget>>> {
        var homes = homeRepository.homes.value!!
        // An empty home list triggers one load, after which the value is read again.
        if (homes.isEmpty()) {
            homeRepository.loadHomes()
            homes = homeRepository.homes.value!!
        }
        /*
        Homes where the member is a guest won't appear
         */
        val nonGuestHomes = homes.filter { home -> !home.isGuestAccess }
        return guestRepository.loadGuests(nonGuestHomes.map { it.id })
            .map { guests ->
                val homeGuestMap = mutableMapOf<HomeWidget, List<GuestWidget>>()
                // Groups guests by home in emission order, e.g. guests A(home 1), B(home 2),
                // C(home 1) give {1:[A, C], 2:[B]}; homes without guests get no key.
                guests.forEach { guest ->
                    val home = nonGuestHomes.find { it.id == guest.homeId }
                    val homeWidget = home!!.toHomeGuestWidget()
                    val currentList = if (homeGuestMap.containsKey(homeWidget)) {
                        homeGuestMap[homeWidget]!!.toMutableList()
                    } else {
                        mutableListOf()
                    }
                    currentList.add(guest.toHomeGuestWidget())
                    homeGuestMap[homeWidget] = currentList.toList()
                }
                homeGuestMap.toMap()
            }
    }

    override suspend fun deleteGuest(guest: GuestWidget): Result<Unit> =
        guestRepository.deleteGuest(guest.toGuest())

}
