/*
 * Creates a group through the group repository and, only when that succeeds, stores its favorite
 * flag in shared preferences under the new group's sid. A failure is passed on with its original
 * error, and then no preference is written. The success value is always true, so callers learn the
 * outcome from Success or Failure, not from the Boolean.
 */
package fr.torvifen.domain.interaction.group

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.GroupRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

class CreateGroupUseCaseImpl(
    private val groupRepository: GroupRepository,
    private val deviceRepository: DeviceRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) : CreateGroupUseCase {
    override fun getDeviceList(): LiveData<List<Device>> {
        return deviceRepository.getDevices()
    }

    override suspend fun createGroup(
        name: String,
        isFavorite: Boolean,
        devices: List<Device>
    ): Result<Boolean> {
        when (val result = groupRepository.create(name, devices)) {
            is Success -> {
                // Must follow the create call, because the sid used as the preference key exists
                // only in the returned data.
                sharedPreferencesRepository.setFavorite(result.data.sid,isFavorite)
                return Success(true)
            }

            is Failure -> {
                return Failure(result.error)
            }
        }
    }
}
