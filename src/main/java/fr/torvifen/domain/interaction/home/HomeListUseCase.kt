/*
 * Declares the home list operations: loading homes, observing the list, deleting a home, and
 * checking whether a home is the current one.
 */
package fr.torvifen.domain.interaction.home

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Result

interface HomeListUseCase {
    suspend fun getHomeList(): Result<Unit>
    val homeList: LiveData<List<Home>>
    suspend fun deleteHome(home: Home): Result<Unit>
    fun isCurrentHome(home: Home): Boolean
}
