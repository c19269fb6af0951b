/*
 * Declares three suspending operations on a device's camera schedules, each keyed by device id:
 * list the schedules of one type, delete one schedule, and toggle one schedule's status.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Result

interface TuyaCameraScheduleListUseCase {
    suspend fun getScheduleList(
        deviceId: String,
        scheduleType: CameraScheduleType
    ): Result<List<CameraSchedule>>

    suspend fun deleteSchedule(deviceId: String, schedule: CameraSchedule): Result<Unit>

    suspend fun toggleScheduleStatus(deviceId: String, schedule: CameraSchedule): Result<Unit>
}
