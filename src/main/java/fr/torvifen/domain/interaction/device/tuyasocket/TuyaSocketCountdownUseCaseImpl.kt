/*
 * Schedules a countdown on a socket in the current home by forwarding the duration to the device
 * repository.
 */
package fr.torvifen.domain.interaction.device.tuyasocket

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

internal class TuyaSocketCountdownUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TuyaSocketCountdownUseCase {

    override suspend fun createDpTime(temps: Int, deviceId: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        // Looks up the home id before the call and passes the fixed value 9 as the last argument;
        // the Result is passed through untouched.
        return deviceRepository.createDpTime(temps, deviceId, homeId, 9)
    }
}
