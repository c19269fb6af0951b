/*
 * Declares group creation: expose the selectable devices as observable data, then create a named
 * group from chosen devices, optionally marked favorite.
 */
package fr.torvifen.domain.interaction.group

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result

interface CreateGroupUseCase {
    fun getDeviceList(): LiveData<List<Device>>
    suspend fun createGroup(
        name: String,
        isFavorite: Boolean,
        devices: List<Device>
    ): Result<Boolean>
}
