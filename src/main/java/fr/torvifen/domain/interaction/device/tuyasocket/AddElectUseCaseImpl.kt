/*
 * Records an electricity consumption reading for a device in the current home by delegating to the
 * device repository.
 */
package fr.torvifen.domain.interaction.device.tuyasocket

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

internal class AddElectUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : AddElectUseCase {

    override suspend fun addElect(value: Int, deviceId: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        // Adds the current home id and the fixed value 17 to the call, and returns the repository
        // Result as is.
        return deviceRepository.addElect(value, deviceId, homeId, 17)
    }
}
