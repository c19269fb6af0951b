/*
 * Declares a flow of guests grouped by home, whose map may be null, and the deletion of one guest.
 */
package fr.torvifen.domain.interaction.guest

import fr.torvifen.domain.model.Result
import kotlinx.coroutines.flow.Flow

interface GuestListUseCase {
    suspend fun getHomeGuestMap(): Flow<Map<HomeWidget, List<GuestWidget>>?>
    suspend fun deleteGuest(guest: GuestWidget): Result<Unit>
}
