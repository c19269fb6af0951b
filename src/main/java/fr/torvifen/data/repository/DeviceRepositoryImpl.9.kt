package fr.torvifen.data.repository

import androidx.lifecycle.MutableLiveData
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudAlarm
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaDoorbell
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.repository.DeviceRepository
import kotlinx.coroutines.delay

/**
 * Holds the shared device list; updateDeviceLastAlarm posts replacement lists into it.
 */
class DeviceRepositoryImpl(
    private val scsCloudApi: SCSCloudApi,
    private val tuyaApi: TuyaApi,
    private val _devices: MutableLiveData<List<Device>>
) : DeviceRepository {

    override suspend fun removeCameraSchedule(deviceId: String, cameraSchedule: CameraSchedule): Result<Unit> {
        val result = tuyaApi.removeTimerTask(cameraSchedule.taskName, deviceId)
        // Result has only Success and Failure, so the cast holds. The success payload is discarded
        // as Unit.
        return if (result is Success) Success() else result as Failure
    }

    override suspend fun updateCameraSchedule(deviceId: String, cameraSchedule: CameraSchedule): Result<Unit> {
        // The schedule's start and end are stored as two separate timers
        val startResult = tuyaApi.updateTimerWithTask(
            taskName = cameraSchedule.taskName,
            groupId = cameraSchedule.startTimerId,
            deviceId = deviceId,
            loops = cameraSchedule.loops,
            dpId = getDpId(cameraSchedule.scheduleType),
            isStartTask = true,
            time = cameraSchedule.startTime
        )
        // Waits 500 ms before sending the end timer. Both updates are always sent, even when the
        // start update failed.
        delay(500)
        val endResult = tuyaApi.updateTimerWithTask(
            taskName = cameraSchedule.taskName,
            groupId = cameraSchedule.endTimerId,
            deviceId = deviceId,
            loops = cameraSchedule.loops,
            dpId = getDpId(cameraSchedule.scheduleType),
            isStartTask = false,
            time = cameraSchedule.endTime
        )
        // Succeeds only if both timers updated. When both fail, the start failure is returned and
        // the end failure is dropped.
        return if (startResult is Success && endResult is Success) Success()
        else if (startResult is Failure) startResult
        else endResult
    }

    override suspend fun toggleCameraScheduleStatus(deviceId: String, schedule: CameraSchedule): Result<Unit> {
        // Sends the opposite of the schedule's isEnable, so the passed schedule must hold the
        // current state.
        return tuyaApi.setTimerTaskStatus(deviceId, schedule.taskName, !schedule.isEnable)
    }

    override suspend fun getCameraSchedule(
        deviceId: String,
        taskName: String,
        scheduleType: CameraScheduleType
    ): Result<CameraSchedule> {
        val timerTaskResult = tuyaApi.getTimerTask(deviceId, taskName)
        return if (timerTaskResult is Success) {
            Success(timerTaskResult.data.toMotionSchedule(scheduleType))
        } else {
            timerTaskResult as Failure
        }
    }

    override suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>> {
        return when (val upgradeInfoResult = tuyaApi.getFirmwareInfo(deviceId)) {
            is Success -> Success(upgradeInfoResult.data.map { it.toFirmwareInfo() })
            is Failure -> upgradeInfoResult
        }
    }

    override suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean> {
        return tuyaApi.getAutoUpgradeStatus(deviceId)
    }

    override suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit> {
        return tuyaApi.toggleAutoUpgrade(deviceId, state)
    }

    override suspend fun updateDeviceLastAlarm(deviceId: String): Result<Unit> {
        // An unknown device id is not an error: nothing is fetched and Success is returned.
        val device = getDevices().value?.find { it.sid == deviceId } ?: run {
            return Success()
        }
        when (device) {
            is TuyaSmartCamera -> {
                val devices = getDevices().value ?: return Success()
                val alarm = getTuyaCameraLastAlarm(deviceId)
                // Builds a new list with the matching entry replaced, so observers get a new list
                // instance. postValue can be called off the main thread and delivers
                // asynchronously.
                devices.toMutableList()
                    .also { it[it.indexOf(device)] = device.copy(alarm = alarm) }
                    .also { _devices.postValue(it.toList()) }
            }

            is TuyaDoorbell -> {
                val devices = getDevices().value ?: return Success()
                val alarm = getTuyaCameraLastAlarm(deviceId)
                devices.toMutableList()
                    .also { it[it.indexOf(device)] = device.copy(alarm = alarm) }
                    .also { _devices.postValue(it.toList()) }
            }

            else -> {}
        }
        // Device types other than TuyaSmartCamera and TuyaDoorbell are left unchanged but still
        // report Success.
        return Success()
    }

    override suspend fun addAlarmRead(
        deviceId: String,
        homeId: Long,
        alarmId: String,
        timestamp: Long
    ): Result<Unit> {
        val result = scsCloudApi.addToRead(deviceId, homeId, SCSCloudAlarm(alarmId, timestamp))
        return if (result is Success) Success() else result as Failure
    }
}
