/*
 * Serves guest editing by delegating each lookup and the edit to the guest or home repository and
 * returning their Results unchanged.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Guest
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.GuestRepository
import fr.torvifen.domain.repository.HomeRepository
import java.io.File

class EditGuestUseCaseImpl(
    private val guestRepository: GuestRepository,
    private val homeRepository: HomeRepository
) : EditGuestUseCase {
    override suspend fun getGuest(homeId: Long, memberId: Long): Result<Guest> {
        return guestRepository.getGuest(homeId, memberId)
    }

    override suspend fun getHome(homeId: Long): Result<Home> {
        return homeRepository.getHome(homeId)
    }

    override suspend fun editGuest(guest: Guest, file: File?): Result<Unit> {
        // Only the guest's homeId and memberId are sent along with the file; no other field of the
        // passed guest reaches the repository.
        return guestRepository.editGuest(guest.homeId, guest.memberId, file)
    }

}
