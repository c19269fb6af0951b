/*
 * Declares home management: a home list and the current home as LiveData, creation and editing
 * from an address plus coordinates, deletion, and switching the current home by id.
 */
package fr.torvifen.domain.repository

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result

interface HomeRepository {
    /**
     * The list itself may be null, which is distinct from an empty list.
     */
    val homes: LiveData<List<Home>?>
    fun getCurrentHome(): LiveData<Home>
    /**
     * Gives the current home's id by suspending, while getCurrentHome returns LiveData.
     */
    suspend fun getCurrentHomeId(): Long
    suspend fun loadHomes(): Result<Unit>
    suspend fun getHomes(): Result<List<Home>>
    suspend fun create(
        name: String,
        homeAddress: HomeAddress,
        latitude: Double,
        longitude: Double
    ): Result<Unit>

    /**
     * Takes the same fields as create plus the homeId of the home to change.
     */
    suspend fun edit(
        homeId: Long,
        name: String,
        homeAddress: HomeAddress,
        latitude: Double,
        longitude: Double
    ): Result<Unit>

    suspend fun deleteHome(home: Home): Result<Unit>
    suspend fun switchToHome(homeId: Long): Result<Unit>
    suspend fun getHome(homeId: Long): Result<Home>
}
