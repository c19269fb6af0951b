/*
 * Declares guest editing: load a guest by home and member ids, load a home, and save edits with an
 * optional file.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Guest
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import java.io.File

interface EditGuestUseCase {
    suspend fun getGuest(homeId: Long, memberId: Long): Result<Guest>
    suspend fun getHome(homeId: Long): Result<Home>
    suspend fun editGuest(guest: Guest, file: File?) : Result<Unit>
}
