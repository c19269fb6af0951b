package fr.torvifen.data.repository

import androidx.lifecycle.MutableLiveData
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.domain.model.TuyaDoorbell
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.domain.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow

class DeviceRepositoryImpl(
    private val tuyaApi: TuyaApi,
    private val scsCloudApi: SCSCloudApi
) : DeviceRepository {
    /**
     * Starts as an empty list and this class only ever assigns non-null lists, which the !! reads
     * below rely on.
     */
    private val _devices = MutableLiveData(emptyList<Device>())

    override suspend fun removeDevicePicture(deviceId: String, homeId: Long): Result<Unit> {
        // The cached list changes only after the cloud call succeeds. A device missing from the
        // cache still returns Success.
        return when (val result = scsCloudApi.removeDevicePicture(deviceId, homeId)) {
            is Success -> {
                val updatedDeviceData = result.data
                val updatedDevices = _devices.value!!.toMutableList()
                val index = updatedDevices.indexOfFirst { it.sid == deviceId }

                if (index != -1) {
                    val oldDevice = updatedDevices[index]
                    // The when has no else branch, so it must cover every Device subtype; adding a
                    // subtype means adding a branch here.
                    val newDevice = when (oldDevice) {
                        is TuyaSmartCamera -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaDoorbell -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaSocket -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaMultipleSocket -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaAlarm -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaSmartGarage -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                    }
                    updatedDevices[index] = newDevice
                    // LiveData.setValue must run on the main thread, so the coroutine has to
                    // resume there. A read-only copy is published as the new value.
                    _devices.value = updatedDevices.toList()
                }
                Success()
            }
            else -> result as Failure
        }
    }

    override suspend fun changeDeviceName(deviceId: String, homeId: Long, name: String): Result<Unit> {
        // If the device is not cached, this fails with UnknownError before any network call.
        val device = _devices.value!!.find { it.sid == deviceId }
        if (device == null) return Failure(ApiError.UnknownError())

        return when (val result = tuyaApi.changeDeviceName(deviceId, homeId, name)) {
            is Success -> {
                val updatedDevices = _devices.value!!.toMutableList()
                val index = updatedDevices.indexOfFirst { it.sid == deviceId }

                if (index != -1) {
                    val oldDevice = updatedDevices[index]
                    val newDevice = when (oldDevice) {
                        is TuyaSmartCamera -> oldDevice.copy(name = name)
                        is TuyaDoorbell -> oldDevice.copy(name = name)
                        is TuyaSocket -> oldDevice.copy(name = name)
                        is TuyaMultipleSocket -> oldDevice.copy(name = name)
                        is TuyaAlarm -> oldDevice.copy(name = name)
                        is TuyaSmartGarage -> oldDevice.copy(name = name)
                    }
                    updatedDevices[index] = newDevice
                    _devices.value = updatedDevices.toList()
                }
                // Returns the Tuya result unchanged once the cache is updated.
                result
            }
            else -> result
        }
    }

    override fun searchTuyaBLEDevice(): Flow<List<TuyaBLEScanDevice>> {
        return tuyaApi.searchBLEDevice()
    }

    override fun cancelSearchBLEDevice() {
        tuyaApi.cancelSearchBLEDevice()
    }
}
