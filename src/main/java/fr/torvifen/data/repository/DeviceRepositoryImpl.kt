package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevListener
import fr.torvifen.data.common.utils.getTuyaDeviceUpdater
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

@Suppress("MemberVisibilityCanBePrivate")
class DeviceRepositoryImpl(
    private val scsCloudApi: SCSCloudApi,
    private val tuyaApi: TuyaApi,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : DeviceRepository {

    private var lastRefreshTime: Long = 0L
    private val _devices: MutableLiveData<List<Device>> = MutableLiveData()
    private var lastRefreshHomeId: Long = -1

    override val devices: LiveData<List<Device>>
        get() = _devices

    private fun needRefresh(homeId: Long): Boolean {
        // Reloads when the home changes or more than 10 s (10,000 ms) have passed. Example: home 5
        // loaded at t=0, asked again at t=4,000 ms, gets no reload.
        return homeId != lastRefreshHomeId || (System.currentTimeMillis() - lastRefreshTime) > (10 * 1000)
    }

    private fun setLastRefresh(homeId: Long) {
        lastRefreshHomeId = homeId
        lastRefreshTime = System.currentTimeMillis()
    }

    private fun clearLastRefresh() {
        lastRefreshHomeId = -1
        lastRefreshTime = 0L
    }

    /**
     * One listener is shared by all devices. devId finds the entry, and an unknown id is ignored.
     */
    private val tuyaDevListener = object: IDevListener {
        override fun onDpUpdate(devId: String, dpStr: String) {
            _devices.value!!.firstOrNull { it.sid == devId }?.let { device ->
                replaceDevice(device.getTuyaDeviceUpdater().onDpUpdate(device, dpStr))
            }
        }

        override fun onRemoved(devId: String) {
            val updatedDeviceList = _devices.value!!.toMutableList()
            updatedDeviceList.firstOrNull { it.sid == devId }?.let { device ->
                updatedDeviceList.remove(device)
                _devices.postValue(updatedDeviceList)
            }
        }

        override fun onStatusChanged(devId: String, online: Boolean) {
            _devices.value!!.toMutableList().firstOrNull { it.sid == devId }?.let { device ->
                replaceDevice(device.getTuyaDeviceUpdater().onStatusChanged(device, online))
            }
        }

        override fun onNetworkStatusChanged(devId: String?, status: Boolean) {
            // Nothing
        }

        override fun onDevInfoUpdate(devId: String?) {
            // Nothing
        }
    }

    init {
        // Starts with an empty list so every `_devices.value!!` below finds a list before the
        // first load.
        _devices.value = emptyList()
    }

    private val forbiddenDpIdsByProduct: Map<String, List<String>> =
        mapOf(ProductReference.PVS0014.productId to listOf("232"))

    private fun replaceDevice(updatedDevice: Device) {
        _devices.value!!.toMutableList().let { deviceList ->
            deviceList.firstOrNull { it.sid == updatedDevice.sid }?.let {
                // Removes and re-inserts at the same index, so the device keeps its place in the
                // list.
                val indexToReplace = deviceList.indexOf(it)
                deviceList.remove(it)
                deviceList.add(indexToReplace, updatedDevice)
                // postValue applies the list later on the main thread, so a second update read
                // before then sees the older list.
                _devices.postValue(deviceList)
            }
        }
    }

    override suspend fun loadDevices(homeId: Long): Result<Unit> {
        if (!needRefresh(homeId)) {
            return Success()
        }
        // Called for each device of the current list before that list is replaced.
        unregisterTuyaDevListener(_devices.value)
        // Recorded before the fetch. On failure, clearLastRefresh resets it so the next call
        // fetches again at once.
        setLastRefresh(homeId)
        return when (val getDeviceListResult = getDeviceList(homeId)) {
            is Success -> {
                // setValue, unlike postValue, must be called on the main thread, so loadDevices
                // must resume there.
                _devices.value = getDeviceListResult.data
                registerTuyaDevListener(getDeviceListResult.data)
                Success()
            }
            else -> {
                clearLastRefresh()
                getDeviceListResult as Failure
            }
        }
    }

    private fun unregisterTuyaDevListener(devices: List<Device>?) {
        devices?.forEach { device -> ThingHomeSdk.newDeviceInstance(device.sid).unRegisterDevListener() }
    }

    private fun registerTuyaDevListener(devices: List<Device>) {
        devices.forEach { device -> ThingHomeSdk.newDeviceInstance(device.sid).registerDevListener(tuyaDevListener) }
    }
}
