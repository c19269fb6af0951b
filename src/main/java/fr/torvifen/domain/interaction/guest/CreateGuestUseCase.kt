/*
 * Declares creating a guest for a home from an email and an optional file.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import java.io.File

interface CreateGuestUseCase {
    suspend fun createGuest(email:String, home : Home, file:File?): Result<Unit>

}
