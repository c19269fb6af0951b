/*
 * Declares the suspending operations for one camera schedule on a device: create it, update it, or
 * fetch it by its task name and schedule type.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Result

interface TuyaCameraScheduleUseCase {
    suspend fun createSchedule(deviceId: String, schedule: CameraSchedule): Result<Unit>

    suspend fun updateSchedule(deviceId: String, schedule: CameraSchedule): Result<Unit>

    suspend fun getSchedule(
        deviceId: String,
        taskName: String,
        scheduleType: CameraScheduleType
    ): Result<CameraSchedule>
}
