/*
 * Reads a camera's last alarm after a fixed pause.
 */
package fr.torvifen.domain.interaction.doorbell

import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.repository.DeviceRepository

import kotlinx.coroutines.delay

class IncomingCallUseCaseImpl(
    private val deviceRepository: DeviceRepository,
) : IncomingCallUseCase {

    override suspend fun getLastCameraAlarm(deviceId: String): CameraAlarm? {
        // Suspends the coroutine for 3000 ms, without blocking a thread, before the repository
        // query runs.
        delay(3000L)
        return deviceRepository.getTuyaCameraLastAlarm(deviceId)
    }
}
