package fr.torvifen.data.repository

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.model.toCameraAlarm
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import kotlinx.coroutines.delay
import java.util.Date

class DeviceRepositoryImpl(
    private val tuyaApi: TuyaApi
) : DeviceRepository {

    override suspend fun getTuyaCameraAlarm(
        deviceId: String,
        limit: Int,
        offset: Int
    ): Result<List<CameraAlarm>> {
        val deviceAlarms = tuyaApi.getAllAlarm(deviceId, limit, offset)
        return when (deviceAlarms) {
            is Success -> Success(deviceAlarms.data.map { it.toCameraAlarm() })
            is Failure -> deviceAlarms
        }
    }

    override suspend fun getTuyaCameraAlarmForDate(
        deviceId: String,
        date: Date,
        limit: Int,
        offset: Int
    ): Result<List<CameraMessageBean>> {
        val deviceAlarms = tuyaApi.getCameraAlarmForDate(deviceId, date, limit, offset)
        return when (deviceAlarms) {
            is Success -> Success(deviceAlarms.data)
            is Failure -> deviceAlarms
        }
    }

    override suspend fun getDeviceIdWithQRCode(url: String): Result<String> {
        return tuyaApi.getDeviceIdWithQRCode(url)
    }

    override suspend fun deleteTuyaAlarms(alarmIds: List<String>): Result<Unit> {
        val result = tuyaApi.deleteAlarms(alarmIds)
        // The last alarm is refreshed only after a successful delete.
        if (result is Success) refreshDevicesLastAlarm()
        return result
    }

    override suspend fun getCameraScheduleList(
        deviceId: String,
        scheduleType: CameraScheduleType
    ): Result<List<CameraSchedule>> {

        return when (val result = tuyaApi.getAllTimerTask(deviceId)) {
            is Success -> {
                // Remove all schedule with empty id in time range to avoid issue
                val taskToRemove = result.data.filter {
                    // A matching task is removed from the device when it has no timers, a count
                    // other than two, or any timer with an empty id. Each removal's result is
                    // ignored.
                    it.timerTaskStatus.timerName.contains(scheduleType.prefix)
                            && (it.timerList.isNullOrEmpty() || it.timerList.size != 2 || it.timerList.map { timerTime -> timerTime.timerId }
                        .contains(""))
                }

                taskToRemove.forEach {
                    tuyaApi.removeTimerTask(it.timerTaskStatus.timerName, deviceId)
                }

                // This list comes from the data fetched before removal. It keeps only matching
                // tasks with exactly two timers, the start and end pair.
                Success(result.data
                    .filter {
                        it.timerTaskStatus.timerName.contains(scheduleType.prefix)
                                && !it.timerList.isNullOrEmpty()
                                && it.timerList.size == 2
                    }
                    .map { it.toMotionSchedule(scheduleType) })
            }

            is Failure -> result
        }
    }

    override suspend fun addCameraSchedule(
        deviceId: String,
        cameraSchedule: CameraSchedule
    ): Result<Unit> {
        // Each schedule is stored as two timers under the same task name: true at the start time,
        // then false at the end time.
        val resultTz = tuyaApi.addTimerWithTask(
            cameraSchedule.taskName,
            deviceId,
            cameraSchedule.loops,
            cameraSchedule.scheduleType.dpId,
            true,
            cameraSchedule.startTime
        )

        // Waits 500 ms before the second timer is added.
        delay(500)

        val resultTz1 = tuyaApi.addTimerWithTask(
            cameraSchedule.taskName,
            deviceId,
            cameraSchedule.loops,
            cameraSchedule.scheduleType.dpId,
            false,
            cameraSchedule.endTime
        )

        // The end timer is attempted even if the start timer failed. When both fail, the start
        // timer's failure is returned.
        if (resultTz is Success && resultTz1 is Success) return Success()
        if (resultTz is Failure) return resultTz
        return resultTz1
    }

}
