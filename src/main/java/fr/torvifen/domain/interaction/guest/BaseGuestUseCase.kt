/*
 * Declares loading the list of homes as a Result.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result

interface BaseGuestUseCase {
    suspend fun getHomes(): Result<List<Home>>

}
