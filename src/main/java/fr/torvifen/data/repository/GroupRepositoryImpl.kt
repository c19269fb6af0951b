/*
 * Holds the group list in a LiveData that starts empty and is replaced by loadGroups with the list
 * from getGroupList. Callers observe getGroups, then call loadGroups to refresh it; a Failure is
 * returned unchanged and leaves the previous list in place.
 */
package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Group
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.GroupRepository

class GroupRepositoryImpl : GroupRepository {
    private val _groups = MutableLiveData<List<Group>>()

    init {
        // Starting with an empty list means observers receive a value before the first load.
        _groups.value = emptyList()
    }

    override fun getGroups(): LiveData<List<Group>> {
        return _groups
    }

    override suspend fun loadGroups(homeId: Long): Result<Unit> {
        // The cast assumes every non-Success Result is a Failure; any other subtype would throw
        // ClassCastException.
        when (val result = getGroupList(homeId)) {
            is Success -> {
                // Assigning value requires the main thread, so loadGroups must be called from a
                // coroutine running there.
                _groups.value = result.data
                return Success()
            }
            else -> return result as Failure
        }
    }

    override suspend fun getGroupList(homeId: Long): Result<out List<Group>> {
        return Success(emptyList())
    }

    override suspend fun create(name: String, devices: List<Device>): Result<Group> {
        return Failure(ApiError.UnknownError("Not implemented"))
    }

    override suspend fun addDeviceToGroup(
        deviceId: String,
        homeId: Long,
        sid: String
    ): Result<Unit> {
        return Failure(ApiError.UnknownError("Not implemented"))
    }

    override suspend fun toggleGroupState(sid: String): Result<Unit> {
        return Success(Unit)
    }
}
