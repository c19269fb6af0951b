/*
 * Creates a guest by passing the email, home and optional file straight to the guest repository
 * and returning its Result unchanged.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.GuestRepository
import java.io.File

class CreateGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : CreateGuestUseCase {
    override suspend fun createGuest(email: String, home: Home, file: File?): Result<Unit> {
        return guestRepository.create(email,home, file)
    }

}
