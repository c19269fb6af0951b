package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Device list loading: fetches the SCS Cloud and Tuya device lists in parallel,
// merges them, and publishes the combined result.
class DeviceRepositoryImpl(
        private val scsCloudApi: SCSCloudApi
    ) : DeviceRepository {

    private val _devices = MutableLiveData<List<Device>>()
    val devices: LiveData<List<Device>>
        get() = _devices

    override suspend fun getDeviceList(homeId: Long): Result<List<Device>> {

        return coroutineScope {
            try {
                val scsDeferred = async {
                    scsCloudResult(homeId)
                }

                val tuyaDeferred = async {
                    tuyaResult(homeId)
                }

                // The Tuya list is required; if it fails the call returns Failure whatever the SCS
                // Cloud result, and the LiveData is not updated.
                if(tuyaDeferred.await() is Success){

                    val scsCloudDevices: MutableList<SCSCloudDevice> =
                        if(scsDeferred.await() is Success){
                            (scsDeferred.await() as Success<List<SCSCloudDevice>>).data.toMutableList()
                        } else {
                            // An SCS Cloud failure gives an empty list instead, so Tuya devices
                            // are still returned but without SCS Cloud data.
                            mutableListOf()
                        }

                    val tuyaDevices: List<DeviceBean> = (tuyaDeferred.await() as Success<List<DeviceBean>>).data

                    // Syncing only after a successful SCS Cloud read keeps a failed read from
                    // recreating every Tuya device.
                    if(scsDeferred.await() is Success){
                        // Exclude devices that already exist in SCS Cloud
                        val tuyaDevicesFiltered = tuyaDevices.filter { device ->
                            !scsCloudDevices.any { it.deviceId == device.devId }
                        }

                        // Add missing devices to SCS Cloud server
                        tuyaDevicesFiltered.forEach { device ->
                            val resultCall = scsCloudApi.createDeviceTuya(
                                device.devId, homeId, device.productId, device.uuid
                            )
                            // A failed create leaves that device without an SCS Cloud record, so
                            // the lookup below finds null for it.
                            if(resultCall is Success) scsCloudDevices.add(resultCall.data)
                        }
                        // Remove devices from SCS Cloud that no longer exist in Tuya
                        scsCloudDevices.filter { device ->
                            !tuyaDevices.any { it.devId == device.deviceId }
                        }.forEach { device ->
                            val resultCall = scsCloudApi.removeDevice(device.deviceId, homeId)
                            // filter builds a separate list, so removing from scsCloudDevices here
                            // does not disturb the iteration.
                            if(resultCall is Success) scsCloudDevices.remove(device)
                        }
                    }

                    // One entry per Tuya device, in Tuya order.
                    val resultData: MutableList<Device> = mutableListOf()

                    tuyaDevices.forEach {
                        resultData.add(
                            concatTuyaDevice(
                                it,
                                scsCloudDevices.find { scsDevice ->
                                    scsDevice.deviceId == it.devId
                                },
                                getTuyaDeviceInfo(it.devId)
                            )
                        )
                    }

                    // postValue lets this be set from a background thread.
                    _devices.postValue(resultData)

                    return@coroutineScope Success(resultData)
                }

                return@coroutineScope Failure(ApiError.UnknownError())
            } catch (e: Exception){
                e.printStackTrace()
                // Any exception is reported as UnknownError.
                Failure(ApiError.UnknownError())
            }
        }
    }

}
