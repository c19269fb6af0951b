/*
 * Implements single-schedule create, update and fetch by passing each call to the matching
 * DeviceRepository method with the same arguments. It keeps no state, so this class needs no call
 * order, and results or failures come back from the repository unchanged.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository

class TuyaCameraScheduleUseCaseImpl(private val deviceRepository: DeviceRepository) :
    TuyaCameraScheduleUseCase {

    override suspend fun createSchedule(
        deviceId: String,
        schedule: CameraSchedule
    ): Result<Unit> {
        return deviceRepository.addCameraSchedule(deviceId, schedule)
    }

    override suspend fun updateSchedule(
        deviceId: String,
        schedule: CameraSchedule
    ): Result<Unit> {
        return deviceRepository.updateCameraSchedule(deviceId, schedule)
    }

    override suspend fun getSchedule(
        deviceId: String,
        taskName: String,
        scheduleType: CameraScheduleType
    ): Result<CameraSchedule> {
        // Task name and schedule type are both forwarded so that together they identify the
        // schedule.
        return deviceRepository.getCameraSchedule(deviceId, taskName, scheduleType)
    }
}
