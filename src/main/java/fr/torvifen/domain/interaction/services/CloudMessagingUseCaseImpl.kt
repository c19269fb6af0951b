/*
 * Passes the device alarm update straight to the device repository and returns its Result
 * unchanged, with no logic of its own.
 */
package fr.torvifen.domain.interaction.services

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository

class CloudMessagingUseCaseImpl(private val deviceRepository: DeviceRepository) : CloudMessagingUseCase {
    override suspend fun updateDeviceLastAlarm(deviceId: String): Result<Unit> {
        return deviceRepository.updateDeviceLastAlarm(deviceId)
    }
}
