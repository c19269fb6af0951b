/*
 * Declares guest management across homes: inviting by mail with an optional picture file, editing,
 * deleting and fetching one guest by home and member id.
 */
package fr.torvifen.domain.repository

import fr.torvifen.domain.model.Guest
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result
import java.io.File
import kotlinx.coroutines.flow.Flow

interface GuestRepository {
    suspend fun create(mail: String, home: Home, file: File?): Result<Unit>
    /**
     * Both suspends and returns a Flow, covering several homes in one call.
     */
    suspend fun loadGuests(homeIdList: List<Long>): Flow<List<Guest>>
    suspend fun editGuest(homeId: Long, memberId: Long, file: File?): Result<Unit>
    suspend fun deleteGuest(guest: Guest): Result<Unit>
    suspend fun getGuest(homeId: Long, memberId: Long): Result<Guest>
}
