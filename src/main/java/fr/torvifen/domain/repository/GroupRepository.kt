/*
 * Declares group operations: a LiveData group list with a homeId-based load, creation from a
 * device list, adding one device by sid and toggling a whole group.
 */
package fr.torvifen.domain.repository

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Group
import fr.torvifen.domain.model.Result

interface GroupRepository {
    fun getGroups(): LiveData<List<Group>>
    suspend fun loadGroups(homeId: Long): Result<Unit>
    suspend fun create(name: String, devices: List<Device>): Result<Group>
    suspend fun getGroupList(homeId: Long): Result<List<Group>>
    suspend fun addDeviceToGroup(deviceId: String, homeId: Long, sid: String): Result<Unit>
    /**
     * Takes only sid, with no homeId, unlike addDeviceToGroup.
     */
    suspend fun toggleGroupState(sid: String): Result<Unit>
}
