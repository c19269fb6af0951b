package fr.torvifen.data.repository

import androidx.lifecycle.MutableLiveData
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.model.DeviceInfoBean
import fr.torvifen.data.networking.tuya.model.toCameraAlarm
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.domain.repository.DeviceRepository

class DeviceRepositoryImpl(
    private val tuyaApi: TuyaApi,
    private val _devices: MutableLiveData<MutableList<Device>>
) : DeviceRepository {

    /**
     * Tries the cached list first, then reloads for homeId and looks again. It fails only if the
     * device is still absent.
     */
    override suspend fun getDevice(homeId: Long, deviceId: String): Result<Device> {
        getDevices().value?.let { devices ->
            devices.find { it.sid == deviceId }?.let { return Success(it) }
        }
        loadDevices(homeId)
        getDevices().value?.find { it.sid == deviceId }?.let { return Success(it) }
        return Failure(ApiError.UnknownError())
    }

    override suspend fun getDeviceName(deviceId: String): Result<String> =
        getDevices().value?.find { it.sid == deviceId }?.name?.let { Success(it) }
            ?: when (val result = tuyaApi.queryDevice(deviceId)) {
                is Success -> Success(result.data.name)
                else -> result as Failure
            }

    /**
     * Any failure yields a bean of four empty strings instead of an error.
     */
    private suspend fun getTuyaDeviceInfo(deviceId: String): DeviceInfoBean =
        when (val result = tuyaApi.getDeviceInfo(deviceId)) {
            is Success -> result.data
            else -> DeviceInfoBean("", "", "", "")
        }

    /**
     * Both a failed call and a null payload map to NO_ALARM.
     */
    override suspend fun getTuyaCameraLastAlarm(deviceId: String): CameraAlarm =
        when (val result = tuyaApi.getLast24HourCameraAlarm(deviceId)) {
            is Success -> result.data?.toCameraAlarm() ?: CameraAlarm.NO_ALARM
            else -> CameraAlarm.NO_ALARM
        }


    override suspend fun toggleDeviceState(sid: String, homeId: Long, dpId: Int): Result<Unit> {
        // Throws if the device list has never been set, and returns a failure only when it is set
        // but lacks sid.
        val device = _devices.value!!.find { it.sid == sid }
            ?: return Failure(ApiError.UnknownError("Device not found"))
        when (device) {
            is TuyaSocket -> {
                // Sends the inverse of the cached status, e.g. dpId 1 with status true gives { "1"
                // : false }. The cache is flipped only after the call succeeds.
                val data = "{ \"" + dpId + "\" : " + !device.status + " }"
                return when (val result = tuyaApi.executeDp(data, sid, homeId)) {
                    is Success -> {
                        // Update the device's status
                        val updatedDevice = device.copy(status = !device.status)
                        // Replace the old device in the list with the updated one
                        replaceDevice(updatedDevice)
                        Success()
                    }

                    else -> result as Failure
                }
            }

            is TuyaMultipleSocket -> {
                // Throws if dpId has no entry in this socket's status map.
                val status = device.status[dpId]!!
                val data = "{ \"" + dpId + "\" : " + !status + " }"

                return when (val result = tuyaApi.executeDp(data, sid, homeId)) {
                    is Success -> {
                        // The map is changed in place, so the copy below gets this same map
                        // instance, already updated.
                        device.status[dpId] = !status
                        val updatedDevice = device.copy(status = device.status)
                        // Replace the old device in the list with the updated one
                        replaceDevice(updatedDevice)
                        Success()
                    }

                    else -> result as Failure
                }
            }

            else -> return Success()
        }
    }


    override suspend fun toggleAllSocket(sid: String, homeId: Long, state: Boolean): Result<Unit> {
        // Throws if sid is missing or is not a TuyaMultipleSocket.
        val socket = _devices.value!!.find { it.sid == sid } as TuyaMultipleSocket

        // Always drives datapoints 1, 2 and 3 together to one state.
        val data = "{ \"1\" : $state , \"2\" : $state , \"3\" : $state }"

        return when (val result = tuyaApi.executeDp(data, sid, homeId)) {
            is Success -> {
                if (state) {
                    socket.status[1] = true
                    socket.status[2] = true
                    socket.status[3] = true
                } else {
                    socket.status[1] = false
                    socket.status[2] = false
                    socket.status[3] = false
                }
                val updatedDevice = socket.copy(status = socket.status)
                replaceDevice(updatedDevice)
                Success()
            }

            else -> result as Failure
        }
    }
}
