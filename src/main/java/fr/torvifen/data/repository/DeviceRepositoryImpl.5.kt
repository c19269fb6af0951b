package fr.torvifen.data.repository

import androidx.lifecycle.MutableLiveData
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.model.TuyaDoorbell
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.domain.repository.DeviceRepository
import timber.log.Timber
import java.io.File

class DeviceRepositoryImpl constructor(
    private val tuyaApi: TuyaApi,
    private val scsCloudApi: SCSCloudApi,
) : DeviceRepository {

    private val _devices = MutableLiveData<List<Device>>()

    override suspend fun toggleStripSwitchState(sid: String, homeId: Long): Result<Unit> {
        // Needs the device list loaded and sid to name a TuyaMultipleSocket; otherwise this line
        // throws.
        val socket = _devices.value!!.firstOrNull { it.sid == sid } as TuyaMultipleSocket

        // Switch everything on when no plug is on, otherwise switch everything off
        val desiredPlugState =
            !(socket.status[1] == true || socket.status[2] == true || socket.status[3] == true)
        // Booleans interpolate as true/false. For example, plugs 1 and 3 off and 2 on give false
        // for all three keys.
        val dps =
            "{ \"1\" : $desiredPlugState , \"2\" : $desiredPlugState , \"3\" : $desiredPlugState }"

        val result = tuyaApi.executeDp(dps, sid, homeId)
        return if (result is Success) {
            // Update device locally
            val updatedDevice = if (desiredPlugState) {
                // The status is changed in place, so the old socket instance also sees the new
                // values. copy only gives replaceDevice a new object.
                socket.status[1] = true
                socket.status[2] = true
                socket.status[3] = true
                socket.copy(status = socket.status)
            } else {
                socket.status[1] = false
                socket.status[2] = false
                socket.status[3] = false
                socket.copy(status = socket.status)
            }
            replaceDevice(updatedDevice)
            Success()
        } else result as Failure
    }

    override suspend fun toggleSmartGarageState(sid: String, homeId: Long): Result<Unit> {
        val garage = _devices.value!!.firstOrNull { it.sid == sid } as TuyaSmartGarage
        val desiredGpioState = !garage.isOpen

        val dps = "{ \"1\" : $desiredGpioState}"

        Timber.tag("TAG_SMART_GARAGE").d("Success publish $dps)")

        // The local device list is left unchanged here, unlike the strip toggle.
        return tuyaApi.executeDp(dps, sid, homeId)
    }

    override suspend fun changeDevicePicture(
        deviceId: String,
        homeId: Long,
        file: File
    ): Result<Unit> {
        val result = scsCloudApi.changeDevicePicture(deviceId, homeId, file)
        return if (result is Success) {
            val device = result.data as SCSCloudDevice
            val devices = _devices.value!!.toMutableList()
            val deviceToEdit = devices.firstOrNull { it.sid == deviceId }
            deviceToEdit?.let {
                // A missing picture URL is stored as an empty string.
                val picUrl = device.pictureUrl ?: ""
                // A when without else must cover every Device subtype, so a new subtype has to be
                // added here.
                val updatedDevice = when (deviceToEdit) {
                    is TuyaSmartCamera -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaDoorbell -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaSocket -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaMultipleSocket -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaAlarm -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaSmartGarage -> deviceToEdit.copy(pictureUrl = picUrl)
                }
                // indexOf matches by equals, so with equal duplicates it replaces the same first
                // match that firstOrNull found.
                devices[devices.indexOf(deviceToEdit)] = updatedDevice
                // setValue must run on the main thread, so callers must resume this on the main
                // dispatcher. A new list is posted so observers see a changed value.
                _devices.value = devices.toList()
            }
            Success()
        } else result as Failure
    }

    override suspend fun changeDeviceGateType(
        deviceId: String,
        homeId: Long,
        gateType: Int
    ): Result<Unit> {
        val result = scsCloudApi.changeDeviceGateType(deviceId, homeId, gateType)
        return if (result is Success) {
            val device = result.data as SCSCloudDevice
            val devices = _devices.value!!.toMutableList()
            val deviceToEdit = devices.firstOrNull { it.sid == deviceId }
            deviceToEdit?.let { deviceToEdit ->
                if (deviceToEdit is TuyaSmartGarage){
                    // A missing gate type is stored as 0.
                    val updatedDevice = deviceToEdit.copy(gateType = device.gateType ?: 0)
                    devices[devices.indexOf(deviceToEdit)] = updatedDevice
                    _devices.value = devices.toList()
                }
            }
            Success()
        } else result as Failure
    }

    override suspend fun editDeviceAssociatedCamera(
        deviceId: String,
        homeId: Long,
        linkedDeviceId: String?,
        linkedDeviceChannel: Int?
    ): Result<Unit> {
        val payload = SCSCloudDevice(
            deviceId,
            null,
            linkedDeviceId = linkedDeviceId,
            linkedDeviceChannel = linkedDeviceChannel
        )
        val result = scsCloudApi.editDevice(homeId, payload)
        return if (result is Success) {
            val device = result.data as SCSCloudDevice
            val devices = _devices.value!!.toMutableList()
            val deviceToEdit = devices.firstOrNull { it.sid == deviceId }
            deviceToEdit?.let { deviceToEdit ->
                if (deviceToEdit is TuyaSmartGarage){
                    val updatedDevice = deviceToEdit.copy(
                        linkedDeviceId = device.linkedDeviceId,
                        linkedDeviceChannel = device.linkedDeviceChannel
                    )
                    devices[devices.indexOf(deviceToEdit)] = updatedDevice
                    _devices.value = devices.toList()
                }
            }
            Success()
        } else result as Failure
    }
}
