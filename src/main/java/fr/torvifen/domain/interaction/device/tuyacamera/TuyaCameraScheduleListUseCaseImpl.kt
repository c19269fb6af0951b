/*
 * Implements the schedule list operations by handing each call straight to DeviceRepository with
 * its arguments unchanged. Every result, including any failure wrapped in Result, comes from the
 * repository, and this class adds no checks, caching or state of its own.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository

class TuyaCameraScheduleListUseCaseImpl(private val deviceRepository: DeviceRepository) :
    TuyaCameraScheduleListUseCase {

    override suspend fun getScheduleList(
        deviceId: String,
        scheduleType: CameraScheduleType
    ): Result<List<CameraSchedule>> {
        // The schedule type goes to the repository as the filter, and no further filtering happens
        // here.
        return deviceRepository.getCameraScheduleList(deviceId, scheduleType)
    }

    override suspend fun deleteSchedule(
        deviceId: String,
        schedule: CameraSchedule
    ): Result<Unit> {
        return deviceRepository.removeCameraSchedule(deviceId, schedule)
    }

    override suspend fun toggleScheduleStatus(
        deviceId: String,
        schedule: CameraSchedule
    ): Result<Unit> {
        return deviceRepository.toggleCameraScheduleStatus(deviceId, schedule)
    }
}
