/*
 * Keeps one in-memory device list for a home, along with the operations that read or edit it.
 * getDeviceList fetches the SCS Cloud and Tuya lists in parallel and brings SCS Cloud in line with
 * Tuya. It then turns each Tuya device into a typed Device. loadDevices wraps that fetch in a
 * ten-second, per-home cache and swaps the SDK device listeners, which then patch the list as data
 * points, online status or removals arrive. Commands and picture, name and gate edits call the
 * matching API first and replace the device in place only on success. Camera schedules are pairs
 * of timers under one task name, one setting the schedule's data point to true and one to false.
 */
package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.TimerTask
import fr.torvifen.data.common.utils.getTuyaDeviceUpdater
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudAlarm
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.data.networking.tuya.TuyaQrPairingStep
import fr.torvifen.data.networking.tuya.model.DeviceInfoBean
import fr.torvifen.data.networking.tuya.model.TuyaAlarmPage
import fr.torvifen.data.networking.tuya.model.toCameraAlarm
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.CameraAlarmPage
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.ProductReference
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
import fr.torvifen.domain.repository.PairingStep
import fr.torvifen.domain.repository.QrPairingStep
import fr.torvifen.domain.repository.SharedPreferencesRepository
import java.io.File
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Implements DeviceRepository on top of two back ends. tuyaApi is the source of truth for which
 * devices exist and what state they are in. scsCloudApi holds pictures, product ids, gate type and
 * linked camera. Every Device in _devices is built from both, so a change made through either API
 * has to be mirrored into the list by replacing that device.
 */
@Suppress("MemberVisibilityCanBePrivate")
class DeviceRepositoryImpl(
    internal val scsCloudApi: SCSCloudApi,
    internal val tuyaApi: TuyaApi,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : DeviceRepository {
    /**
     * Wall-clock millis of the last started refresh; 0 means no refresh is recorded, so the next
     * needRefresh check passes.
     */
    private var lastRefreshTime: Long = 0L
    /**
     * Single shared list observed through getDevices(). init seeds it with an empty list, so the
     * many `_devices.value!!` reads below rely on it never being set to null.
     */
    private val _devices: MutableLiveData<List<Device>> = MutableLiveData()
    /**
     * Home of the last started refresh; -1 stands for "none" and cannot match a real home id
     * passed by callers.
     */
    private var lastRefreshHomeId: Long = -1

    override fun getDevices(): LiveData<List<Device>> = _devices

    /**
     * A refresh is needed when the home changes or when more than 10,000 ms have passed. For the
     * same home refreshed 4 s ago it returns false; at 11 s, or for any other home, it returns
     * true.
     */
    private fun needRefresh(homeId: Long): Boolean {
        return homeId != lastRefreshHomeId || (System.currentTimeMillis() - lastRefreshTime) > (10 * 1000)
    }

    /**
     * Records the refresh as started before the fetch runs, so a second loadDevices for the same
     * home inside the window returns at once instead of fetching again.
     */
    private fun setLastRefresh(homeId: Long) {
        lastRefreshHomeId = homeId
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * Resets both markers so the next loadDevices fetches whatever the home id is; used after a
     * failed fetch.
     */
    private fun clearLastRefresh() {
        lastRefreshHomeId = -1
        lastRefreshTime = 0L
    }

    /**
     * One shared listener registered on every device in the list. The callbacks look the device up
     * by sid, so events for sids no longer in the list are ignored.
     */
    private val tuyaDevListener = object: IDevListener {
        override fun onDpUpdate(devId: String, dpStr: String) {
            // The device updater builds the new Device from the raw data point string, and
            // replaceDevice puts it back at the same index.
            _devices.value!!.firstOrNull { it.sid == devId }?.let { device ->
                replaceDevice(device.getTuyaDeviceUpdater().onDpUpdate(device, dpStr))
            }
        }

        // Removes the device from a copy of the list and posts it; nothing is posted when the sid
        // is unknown.
        override fun onRemoved(devId: String) {
            val updatedDeviceList = _devices.value!!.toMutableList()
            updatedDeviceList.firstOrNull { it.sid == devId }?.let { device ->
                updatedDeviceList.remove(device)
                _devices.postValue(updatedDeviceList)
            }
        }

        // Same lookup as onDpUpdate, but the updater applies only the online flag.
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

    /**
     * Runs after the listener object above is created, giving _devices its initial empty list
     * before any method can read it.
     */
    init {
        _devices.value = emptyList()
    }

    // Data point ids that cannot be used as scene triggers, by product id
    private val forbiddenDpIdsByProduct: Map<String, List<String>> = mapOf(
        ProductReference.PVS0014.productId to listOf("232"),
        "apubtp3g" to listOf("1", "5"),
        "apubtp3gW" to listOf("1", "5"),
        "juq1vgnkt6885ptk" to listOf("20", "25", "29", "30", "31", "32"),
        "juq1vgnkt6885ptkW" to listOf("20", "25", "29", "30", "31", "32"),
        "hluov9iabob7uerg" to listOf("2", "3"),
        "avjpzhvbkbuhiizd" to listOf("1", "9", "15"),
        "5mtic1hrh7t56oby" to listOf("14"),
        "5mtic1hrh7t56obyW" to listOf("14"),
        "2xw1eaucbas0ymwr" to listOf("1", "20"),
    )

    /**
     * Keeps list order by putting the new device at the old one's index; for [A, B, C] with B
     * updated, index 1 is found, B removed and B' inserted, giving [A, B', C]. postValue applies
     * later on the main thread, so `_devices.value` read right after this still holds the previous
     * list. No post happens when the sid is not in the list.
     */
    private fun replaceDevice(updatedDevice: Device) {
        _devices.value!!.toMutableList().let { deviceList ->
            deviceList.firstOrNull { it.sid == updatedDevice.sid }?.let {
                val indexToReplace = deviceList.indexOf(it)
                deviceList.remove(it)
                deviceList.add(indexToReplace, updatedDevice)
                _devices.postValue(deviceList)
            }
        }
    }

    /**
     * Skips all work and reports Success while the cache is still valid (same home, under ten
     * seconds). Otherwise it detaches listeners from the old list, fetches, stores the list with
     * setValue and attaches listeners to the new devices. Because setValue is used, callers must
     * be on the main thread.
     */
    override suspend fun loadDevices(homeId: Long): Result<Unit> {
        if (!needRefresh(homeId)) {
            return Success()
        }
        // Detach before the list is replaced; after the assignment below the old devices can no
        // longer be reached to unregister them.
        unregisterTuyaDevListener(_devices.value)
        setLastRefresh(homeId)
        return when (val getDeviceListResult = getDeviceList(homeId)) {
            is Success -> {
                _devices.value = getDeviceListResult.data
                registerTuyaDevListener(getDeviceListResult.data)
                Success()
            }
            else -> {
                // Clearing the marker lets the next call retry at once instead of waiting out the
                // ten-second window after a failure.
                clearLastRefresh()
                getDeviceListResult as Failure
            }
        }
    }

    /**
     * Creates a device instance per sid through the SDK and drops its listener; a null list does
     * nothing.
     */
    private fun unregisterTuyaDevListener(devices: List<Device>?) {
        devices?.forEach { device -> ThingHomeSdk.newDeviceInstance(device.sid).unRegisterDevListener() }
    }

    /**
     * Each device instance gets the same tuyaDevListener, so all events arrive in one place keyed
     * by devId.
     */
    private fun registerTuyaDevListener(devices: List<Device>) {
        devices.forEach { device -> ThingHomeSdk.newDeviceInstance(device.sid).registerDevListener(tuyaDevListener) }
    }

    // Device list loading: fetches the SCS Cloud and Tuya device lists in parallel,
    // merges them, and publishes the combined result.
    override suspend fun getDeviceList(homeId: Long): Result<List<Device>> {

        // Both fetches run as children of this scope, so the method returns only after both
        // finish. Success depends on the Tuya list alone; an SCS Cloud failure just means no SCS
        // data and no syncing.
        return coroutineScope {
            try {
                val scsDeferred = async {
                    ScsCloudDeviceListFetcher(this@DeviceRepositoryImpl, homeId)()
                }

                val tuyaDeferred = async {
                    TuyaDeviceListFetcher(this@DeviceRepositoryImpl, homeId)()
                }

                // Without the Tuya list nothing can be built, so any non-Success Tuya result falls
                // through to Failure(UnknownError).
                if(tuyaDeferred.await() is Success){

                    // Mutable because the sync below adds newly created records and drops removed
                    // ones. On SCS failure it stays empty, and every device is then built without
                    // SCS data.
                    val scsCloudDevices: MutableList<SCSCloudDevice> =
                        if(scsDeferred.await() is Success){
                            (scsDeferred.await() as Success<List<SCSCloudDevice>>).data.toMutableList()
                        } else {
                            mutableListOf()
                        }

                    // The awaits here and above return the already-finished results; awaiting a
                    // completed Deferred again does not refetch.
                    val tuyaDevices: List<DeviceBean> = (tuyaDeferred.await() as Success<List<DeviceBean>>).data

                    // Two-way sync, done only when the SCS list is known. Example: Tuya [a, b, c]
                    // and SCS [b, d]. a and c are created in SCS, giving [b, d, a, c]. d is then
                    // removed, giving [b, a, c]. A failed create or remove leaves that entry as it
                    // was.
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
                            // The created record is added so the device can be matched with its
                            // SCS data below.
                            if(resultCall is Success) scsCloudDevices.add(resultCall.data as SCSCloudDevice)
                        }
                        // Remove devices from SCS Cloud that no longer exist in Tuya
                        scsCloudDevices.filter { device ->
                            !tuyaDevices.any { it.devId == device.deviceId }
                        }.forEach { device ->
                            val resultCall = scsCloudApi.removeDevice(device.deviceId, homeId)
                            // Safe to remove while iterating, because filter produced a separate
                            // list and forEach walks that copy.
                            if(resultCall is Success) scsCloudDevices.remove(device)
                        }
                    }

                    // Built in Tuya order, one entry per Tuya device, each paired with its SCS
                    // record (or null) and its device info. Those lookups run one device after
                    // another.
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

                    // Posted rather than set, so the published list appears later on the main
                    // thread; loadDevices also sets it directly on success.
                    _devices.postValue(resultData)

                    return@coroutineScope Success(resultData)
                }

                return@coroutineScope Failure(ApiError.UnknownError())
            } catch (e: Exception){
                // Any exception that reaches this catch is printed and becomes the same
                // UnknownError as a failed Tuya fetch.
                e.printStackTrace()
                Failure(ApiError.UnknownError())
            }
        }
    }

    /**
     * The device type comes from the SCS product id, checked branch by branch with the first match
     * winning; anything unmatched becomes TuyaSmartCamera. A missing name becomes "IPC", and
     * missing SCS fields become "" (gate type 0).
     */
    private suspend fun concatTuyaDevice(
        thingDevice: DeviceBean,
        scsCloudDevice: SCSCloudDevice?,
        deviceInfo: DeviceInfoBean
    ): Device = when {
        // Doorbells and cameras get their last alarm from the past 24 hours; NO_ALARM is used when
        // there is none.
        ProductReference.isDoorBell(scsCloudDevice?.productId) -> TuyaDoorbell(
            sid = thingDevice.devId,
            name = thingDevice.name ?: "IPC",
            pictureUrl = scsCloudDevice?.pictureUrl ?: "",
            productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
            timeZone = thingDevice.timezoneId ?: "",
            ipAddress = deviceInfo.ip,
            owner = tuyaApi.getOwner(thingDevice.devId),
            lastAlarm = getTuyaCameraLastAlarm(thingDevice.devId),
            productId = scsCloudDevice?.productId ?: "",
            isOnline = thingDevice.isOnline
        )

        // status is true only when dp "1" is exactly true; an absent or non-boolean value reads as
        // off.
        ProductReference.isSocket(scsCloudDevice?.productId) -> {
            // A plain socket asks for the last alarm with an empty device id, which gives NO_ALARM
            // whenever that lookup fails.
            val socket = TuyaSocket(
                sid = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                status = thingDevice.dps["1"] == true,
                timeZone = thingDevice.timezoneId ?: "",
                ipAddress = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId),
                lastAlarm = getTuyaCameraLastAlarm(""),
                productId = scsCloudDevice?.productId ?: "",
                isOnline = thingDevice.isOnline
            )
            socket
        }

        // Plugs 1 to 3 map to data points "1" to "3", each true only when that value is exactly
        // true. Example: dps {"1": true, "2": false} gives {1=true, 2=false, 3=false}. Later
        // toggles write into this map in place, so it must stay mutable.
        ProductReference.isMultipleSocket(scsCloudDevice?.productId) -> {
            TuyaMultipleSocket(
                sid = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                status = mapOf(
                    1 to (thingDevice.dps["1"] == true),
                    2 to (thingDevice.dps["2"] == true),
                    3 to (thingDevice.dps["3"] == true)
                ) as MutableMap<Int, Boolean>,
                timeZone = thingDevice.timezoneId ?: "",
                ipAddress = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId),
                lastAlarm = getTuyaCameraLastAlarm(thingDevice.devId),
                productId = scsCloudDevice?.productId ?: "",
                isOnline = thingDevice.isOnline
            )
        }

        // armingState is dp "116" passed through toString(), so a missing value becomes the text
        // "null" rather than an empty string. sos casts dp "104" straight to Boolean, so a missing or
        // non-boolean value throws and no device is built.
        ProductReference.isAlarm(scsCloudDevice?.productId) -> {
            // Fields come from dps "116" and "104" as described above; owner and IP come from the
            // same lookups as every other branch.
            TuyaAlarm(
                sid = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                productId = scsCloudDevice?.productId ?: "",
                armingState = thingDevice.dps["116"].toString(),
                sos = thingDevice.dps["104"] as Boolean,
                isOnline = thingDevice.isOnline,
                timeZone = thingDevice.timezoneId ?: "",
                ipAddress = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId)
            )
        }

        // isOpen casts dp "3" the same way and throws when it is absent or not a Boolean.
        // Without an SCS Cloud record, gateType falls back to 0 and both linked fields stay null.
        ProductReference.isSmartGarage(scsCloudDevice?.productId) -> {
            // Only the garage keeps gate type and linked camera fields, which changeDeviceGateType
            // and editDeviceAssociatedCamera later update.
            TuyaSmartGarage(
                sid = thingDevice.devId,
                name = thingDevice.name ?: "IPC",
                pictureUrl = scsCloudDevice?.pictureUrl ?: "",
                productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
                productId = scsCloudDevice?.productId ?: "",
                isOpen = thingDevice.dps["3"] as Boolean,
                isOnline = thingDevice.isOnline,
                timeZone = thingDevice.timezoneId ?: "",
                ipAddress = deviceInfo.ip,
                owner = tuyaApi.getOwner(thingDevice.devId),
                gateType = scsCloudDevice?.gateType ?: 0,
                linkedDeviceId = scsCloudDevice?.linkedDeviceId,
                linkedDeviceChannel = scsCloudDevice?.linkedDeviceChannel
            )
        }

        else -> TuyaSmartCamera(
            sid = thingDevice.devId,
            name = thingDevice.name ?: "IPC",
            pictureUrl = scsCloudDevice?.pictureUrl ?: "",
            productPictureUrl = scsCloudDevice?.productPictureUrl ?: "",
            timeZone = thingDevice.timezoneId ?: "",
            ipAddress = deviceInfo.ip,
            owner = tuyaApi.getOwner(thingDevice.devId),
            lastAlarm = getTuyaCameraLastAlarm(thingDevice.devId),
            productId = scsCloudDevice?.productId ?: "",
            isOnline = thingDevice.isOnline
        )
    }

    /**
     * Checks the cached list first; on a miss it calls loadDevices and looks again. loadDevices
     * does nothing inside the ten-second window for the same home, so a device absent from a fresh
     * list still ends in Failure.
     */
    override suspend fun getDevice(homeId: Long, deviceId: String): Result<Device> {
        getDevices().value?.let { devices ->
            devices.find { it.sid == deviceId }?.let { return Success(it) }
        }
        loadDevices(homeId)
        // loadDevices stores a successful list with setValue, so this second lookup sees it
        // straight away.
        getDevices().value?.find { it.sid == deviceId }?.let { return Success(it) }
        return Failure(ApiError.UnknownError())
    }

    /**
     * The cached name wins; only devices not in the list, or with a null name, cost a queryDevice
     * call, whose failure is passed on.
     */
    override suspend fun getDeviceName(deviceId: String): Result<String> =
        getDevices().value?.find { it.sid == deviceId }?.name?.let { Success(it) }
            ?: when (val result = tuyaApi.queryDevice(deviceId)) {
                is Success -> Success(result.data.name)
                else -> result as Failure
            }

    /**
     * A failed info call does not fail the device: the four-empty-string bean makes its ipAddress
     * "".
     */
    private suspend fun getTuyaDeviceInfo(deviceId: String): DeviceInfoBean =
        when (val result = tuyaApi.getDeviceInfo(deviceId)) {
            is Success -> result.data
            else -> DeviceInfoBean("", "", "", "")
        }

    /**
     * Both a failed call and a Success with null data become CameraAlarm.NO_ALARM, so callers
     * never see an error here.
     */
    override suspend fun getTuyaCameraLastAlarm(deviceId: String): CameraAlarm =
        when (val result = tuyaApi.getLast24HourCameraAlarm(deviceId)) {
            is Success -> result.data?.toCameraAlarm() ?: CameraAlarm.NO_ALARM
            else -> CameraAlarm.NO_ALARM
        }


    /**
     * Sends the inverse of the cached state and updates the list only after the command succeeds.
     * A sid that is not in the list gives Failure("Device not found"). Types other than the two
     * socket kinds send nothing and return Success.
     */
    override suspend fun toggleDeviceState(sid: String, homeId: Long, dpId: Int): Result<Unit> {
        val device = _devices.value!!.find { it.sid == sid }
            ?: return Failure(ApiError.UnknownError("Device not found"))
        when (device) {
            is TuyaSocket -> {
                // Builds a one-entry data point JSON object: dpId 1 with status false gives `{ "1"
                // : true }`.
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
                // dpId must be a key of the status map (1, 2 or 3 as built in concatTuyaDevice);
                // any other value makes the `!!` throw.
                val status = device.status[dpId]!!
                val data = "{ \"" + dpId + "\" : " + !status + " }"

                return when (val result = tuyaApi.executeDp(data, sid, homeId)) {
                    is Success -> {
                        // The shared map is changed in place, so the old device object sees the
                        // new value too. copy gives a new object so replaceDevice posts a new list
                        // entry.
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
        // Requires sid to name a TuyaMultipleSocket in the list; a missing or different device
        // makes the cast throw.
        val socket = _devices.value!!.find { it.sid == sid } as TuyaMultipleSocket

        // Sets all three plugs in one command, e.g. state false gives `{ "1" : false , "2" : false
        // , "3" : false }`.
        val data = "{ \"1\" : $state , \"2\" : $state , \"3\" : $state }"

        return when (val result = tuyaApi.executeDp(data, sid, homeId)) {
            is Success -> {
                // The local map changes only after the command succeeds, then the device is
                // re-posted through replaceDevice.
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

    override suspend fun toggleStripSwitchState(sid: String, homeId: Long): Result<Unit> {
        // Same precondition as toggleAllSocket: the sid must belong to a TuyaMultipleSocket, or
        // the cast throws.
        val socket = _devices.value!!.firstOrNull { it.sid == sid } as TuyaMultipleSocket

        // Switch everything on when no plug is on, otherwise switch everything off
        val desiredPlugState =
            !(socket.status[1] == true || socket.status[2] == true || socket.status[3] == true)
        // Example: plugs {1=false, 2=true, 3=false} have one on, so desiredPlugState is false and
        // all three are switched off. With all plugs off it becomes true and all switch on.
        val dps =
            "{ \"1\" : $desiredPlugState , \"2\" : $desiredPlugState , \"3\" : $desiredPlugState }"

        val result = tuyaApi.executeDp(dps, sid, homeId)
        return if (result is Success) {
            // Update device locally
            val updatedDevice = if (desiredPlugState) {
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
        // Requires sid to name a TuyaSmartGarage in the list, or the cast throws. The target is
        // the inverse of the cached isOpen.
        val garage = _devices.value!!.firstOrNull { it.sid == sid } as TuyaSmartGarage
        val desiredGpioState = !garage.isOpen

        // The command goes to data point "1", while isOpen is read from data point "3" when the
        // device is built.
        val dps = "{ \"1\" : $desiredGpioState}"

        Timber.tag("TAG_SMART_GARAGE").d("Success publish $dps)")

        // The cached garage is not changed here; the executeDp result is returned as is.
        return tuyaApi.executeDp(dps, sid, homeId)
    }

    override suspend fun changeDevicePicture(
        deviceId: String,
        homeId: Long,
        file: File
    ): Result<Unit> {
        // The server stores the file and returns the updated record, whose pictureUrl (null
        // becomes "") is copied into the cached device.
        val result = scsCloudApi.changeDevicePicture(deviceId, homeId, file)
        return if (result is Success) {
            val device = result.data as SCSCloudDevice
            val devices = _devices.value!!.toMutableList()
            val deviceToEdit = devices.firstOrNull { it.sid == deviceId }
            deviceToEdit?.let {
                val picUrl = device.pictureUrl ?: ""
                // The when lists every Device subtype; as an expression it compiles only because
                // Device is sealed, so a new subtype must be added here and in the other copies
                // below.
                val updatedDevice = when (deviceToEdit) {
                    is TuyaSmartCamera -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaDoorbell -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaSocket -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaMultipleSocket -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaAlarm -> deviceToEdit.copy(pictureUrl = picUrl)
                    is TuyaSmartGarage -> deviceToEdit.copy(pictureUrl = picUrl)
                }
                devices[devices.indexOf(deviceToEdit)] = updatedDevice
                // Uses setValue, so this must run on the main thread; Success is returned even
                // when the device was not cached.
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
        // Only garages take the returned gate type, with null becoming 0; other device types or
        // uncached sids leave the list untouched.
        val result = scsCloudApi.changeDeviceGateType(deviceId, homeId, gateType)
        return if (result is Success) {
            val device = result.data as SCSCloudDevice
            val devices = _devices.value!!.toMutableList()
            val deviceToEdit = devices.firstOrNull { it.sid == deviceId }
            deviceToEdit?.let { deviceToEdit ->
                if (deviceToEdit is TuyaSmartGarage){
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
        // Sends only the id and the two link fields, with the second constructor argument null;
        // the cached garage then takes the values the server returns, not the arguments.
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

    override suspend fun removeDevicePicture(deviceId: String, homeId: Long): Result<Unit> {
        // Same replace-in-place as changeDevicePicture, but located by index; -1 (uncached) skips
        // the update and still returns Success.
        return when (val result = scsCloudApi.removeDevicePicture(deviceId, homeId)) {
            is Success -> {
                val updatedDeviceData = result.data as SCSCloudDevice
                val updatedDevices = _devices.value!!.toMutableList()
                val index = updatedDevices.indexOfFirst { it.sid == deviceId }

                if (index != -1) {
                    val oldDevice = updatedDevices[index]
                    val newDevice = when (oldDevice) {
                        is TuyaSmartCamera -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaDoorbell -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaSocket -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaMultipleSocket -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaAlarm -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                        is TuyaSmartGarage -> oldDevice.copy(pictureUrl = updatedDeviceData.pictureUrl ?: "")
                    }
                    updatedDevices[index] = newDevice
                    _devices.value = updatedDevices.toList()
                }
                Success()
            }
            else -> result as Failure
        }
    }

    /**
     * An uncached device fails before any network call. Otherwise tuyaApi's result is returned
     * unchanged, and the cache is updated only on Success.
     */
    override suspend fun changeDeviceName(deviceId: String, homeId: Long, name: String): Result<Unit> {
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

    override suspend fun pairTuyaDeviceByBTPairing(
        address: String,
        deviceType: Int,
        uuid: String,
        scsProductId: String,
        thingProductId: String,
        homeId: Long,
        mac: String,
        ssid: String,
        pwd: String,
    ): Result<String> {
        // On success the device id is registered in SCS Cloud (that result is ignored), then the
        // list reloads. The reload is skipped if the same home refreshed within ten seconds.
        return when (val result = tuyaApi.pairDeviceByBLEPairing(address, deviceType, uuid, thingProductId, homeId, mac, ssid, pwd)) {
            is Success -> {
                val deviceId = result.data
                scsCloudApi.createDevice(deviceId, scsProductId, homeId)
                loadDevices(homeId)
                result
            }

            else -> {
                // On any non-success result, BLE pairing is cancelled before the failure is returned
                // unchanged.
                cancelTuyaBlePairing()
                result
            }
        }
    }

    override fun cancelTuyaBlePairing() {
        tuyaApi.cancelBlePairing()
    }

    override fun pairTuyaDeviceByEzPairing(
        homeId: Long,
        productId: String,
        wifiSSID: String,
        wifiPassword: String,
    ): Flow<PairingStep> {
        // The SDK flow is wrapped together with this repository, the product id and the home id;
        // the other pairing methods below follow the same pattern with their own wrappers.
        return PairTuyaDeviceByEzPairingFlow(tuyaApi.pairDeviceByEzPairing(homeId, productId, wifiSSID, wifiPassword), this, productId, homeId)
    }

    override fun cancelTuyaEZPairing() {
        tuyaApi.cancelEZPairing()
    }

    override fun pairTuyaDeviceByQrPairing(
        homeId: Long,
        productId: String,
        wifiSSID: String,
        wifiPassword: String,
    ): Flow<QrPairingStep> {
        return PairTuyaQrFlow(tuyaApi.pairDeviceByQrPairing(homeId, productId, wifiSSID, wifiPassword), this, productId, homeId)
    }

    override fun cancelTuyaQrPairing() {
        tuyaApi.cancelQrPairing()
    }

    override fun pairTuyaDeviceByWiredPairing(
        homeId: Long,
        productId: String,
    ): Flow<PairingStep> {
        return PairTuyaWiredFlow(tuyaApi.pairDeviceByWiredPairing(homeId, productId), this, productId, homeId)
    }

    override fun cancelTuyaWiredPairing() {
        tuyaApi.cancelWiredPairing()
    }

    override suspend fun getAPPairingToken(homeId: Long): Result<String> {
        return tuyaApi.getAPPairingToken(homeId)
    }

    override fun pairTuyaDeviceByAPPairing(
        pairingToken: String?,
        homeId: Long,
        productId: String,
        wifiSSID: String,
        wifiPassword: String,
    ): Flow<PairingStep> {
        return PairTuyaDeviceFlow(tuyaApi.pairDeviceByAPPairing(pairingToken, homeId, productId, wifiSSID, wifiPassword), this, productId, homeId)
    }

    override fun cancelTuyaAPPairing() {
        tuyaApi.cancelAPPairing()
    }

    override fun pairTuyaDeviceByDeviceQrPairing(
        homeId: Long,
        uuid: String,
        productId: String,
    ): Flow<PairingStep> {
        return PairTuyaDeviceByQrPairingFlow(tuyaApi.pairDeviceByDeviceQrPairing(homeId, uuid, productId), this, productId, homeId)
    }

    // Registers the paired device in the SCS cloud only once Tuya lists it in the home.
    internal suspend fun tryToCreateDevice(
        deviceId: String,
        productId: String,
        homeId: Long,
    ): PairingStep =
        when (val result = tuyaApi.getDevices(homeId)) {
            is Success -> {
                // The Tuya home list is fetched again, so success is reported only once the new
                // device shows up there. The SCS createDevice result is ignored, and loadDevices
                // can be skipped by the ten-second window.
                val latestDevice = result.data.find { it.devId == deviceId }
                if (latestDevice != null) {
                    scsCloudApi.createDevice(deviceId, productId, homeId)
                    loadDevices(homeId)
                    PairingStep.PairingSuccess(deviceId)
                } else {
                    PairingStep.PairingError(ApiError.UnknownError())
                }
            }

            else -> PairingStep.PairingError(ApiError.UnknownError())
        }

    override fun cancelTuyaDeviceQrPairing() {
        tuyaApi.cancelDeviceQrPairing()
    }

    override suspend fun removeTuyaDevice(
        deviceId: String,
        homeId: Long,
    ): Result<Unit> =
        when (val result = tuyaApi.releaseDevice(deviceId)) {
            is Success -> {
                // SCS removal happens only after Tuya releases the device, and its result is
                // ignored; the Tuya result is what the caller gets.
                scsCloudApi.removeDevice(deviceId, homeId)
                result
            }

            else -> result
        }

    override fun isFavorite(deviceId: String): Boolean = sharedPreferencesRepository.isFavorite(deviceId)

    override fun setFavorite(
        deviceId: String,
        favorite: Boolean,
    ) {
        // Favorites are stored per device id outside the device list; the Device objects
        // themselves are unchanged.
        sharedPreferencesRepository.setFavorite(deviceId, favorite)
        // Re-emit the current list so observers pick up the new favorite state.
        _devices.value = _devices.value
    }

    override suspend fun getTuyaCameraAlarm(
        deviceId: String,
        limit: Int,
        offset: Int
    ): Result<List<CameraAlarm>> {
        // Each page entry is mapped with toCameraAlarm; a Failure is passed on untouched.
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
        // Returns the SDK message beans as they are, without mapping them to CameraAlarm.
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
        // After a successful delete, every camera's last alarm is fetched again so the list stops
        // showing a removed alarm.
        if (result is Success) refreshDevicesLastAlarm()
        return result
    }

    override suspend fun getCameraScheduleList(
        deviceId: String,
        scheduleType: CameraScheduleType
    ): Result<List<CameraSchedule>> {

        // Reads every timer task on the device and keeps those whose name contains the type's
        // prefix. A usable schedule has exactly two timers, one start and one end.
        return when (val result = tuyaApi.getAllTimerTask(deviceId)) {
            is Success -> {
                // Remove all schedule with empty id in time range to avoid issue
                val taskToRemove = result.data.filter {
                    // A matching task is deleted on the device when it has no timers, a count
                    // other than two, or a timer with an empty id. For example, a task with one
                    // timer is removed, while one with timers "a" and "b" is kept.
                    it.timerTaskStatus.timerName.contains(scheduleType.prefix)
                            && (it.timerList.isNullOrEmpty() || it.timerList.size != 2 || it.timerList.map { timerTime -> timerTime.timerId }
                        .contains(""))
                }

                // Removal results are ignored, and the returned list is filtered from the original
                // data rather than refetched.
                taskToRemove.forEach {
                    tuyaApi.removeTimerTask(it.timerTaskStatus.timerName, deviceId)
                }

                // Each remaining task is decoded by toMotionSchedule, which sorts its two timers
                // into start and end by their boolean value.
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
        // Creates the start timer, which sets the type's data point to true at startTime; the end
        // timer under the same task name sets it to false.
        val startResult = tuyaApi.addTimerWithTask(
            cameraSchedule.taskName,
            deviceId,
            cameraSchedule.loops,
            cameraSchedule.scheduleType.dpId,
            true,
            cameraSchedule.startTime
        )

        // The two timer calls are spaced 500 ms apart rather than sent back to back.
        delay(500)

        val endResult = tuyaApi.addTimerWithTask(
            cameraSchedule.taskName,
            deviceId,
            cameraSchedule.loops,
            cameraSchedule.scheduleType.dpId,
            false,
            cameraSchedule.endTime
        )

        // The start failure takes priority. Start ok and end failed returns the end Failure; both
        // failed returns the start Failure.
        if (startResult is Success && endResult is Success) return Success()
        if (startResult is Failure) return startResult
        return endResult
    }

    override suspend fun removeCameraSchedule(deviceId: String, cameraSchedule: CameraSchedule): Result<Unit> {
        val result = tuyaApi.removeTimerTask(cameraSchedule.taskName, deviceId)
        return if (result is Success) Success() else result as Failure
    }

    override suspend fun updateCameraSchedule(deviceId: String, cameraSchedule: CameraSchedule): Result<Unit> {
        // The schedule's start and end are stored as two separate timers
        val startResult = tuyaApi.updateTimerWithTask(
            taskName = cameraSchedule.taskName,
            groupId = cameraSchedule.startTimerId,
            deviceId = deviceId,
            loops = cameraSchedule.loops,
            dpId = cameraSchedule.scheduleType.dpId,
            isStartTask = true,
            time = cameraSchedule.startTime
        )
        // Same 500 ms spacing as addCameraSchedule, and the same rule that the start failure wins.
        delay(500)
        val endResult = tuyaApi.updateTimerWithTask(
            taskName = cameraSchedule.taskName,
            groupId = cameraSchedule.endTimerId,
            deviceId = deviceId,
            loops = cameraSchedule.loops,
            dpId = cameraSchedule.scheduleType.dpId,
            isStartTask = false,
            time = cameraSchedule.endTime
        )
        return if (startResult is Success && endResult is Success) Success()
        else if (startResult is Failure) startResult
        else endResult
    }

    override suspend fun toggleCameraScheduleStatus(deviceId: String, schedule: CameraSchedule): Result<Unit> {
        // Sends the opposite of the schedule's current isEnable, so an enabled schedule becomes
        // disabled.
        return tuyaApi.setTimerTaskStatus(deviceId, schedule.taskName, !schedule.isEnable)
    }

    override suspend fun getCameraSchedule(
        deviceId: String,
        taskName: String,
        scheduleType: CameraScheduleType
    ): Result<CameraSchedule> {
        // Decodes a single task with the same start/end rules as the list; a task lacking a timer
        // keeps the defaults from toMotionSchedule.
        val timerTaskResult = tuyaApi.getTimerTask(deviceId, taskName)
        return if (timerTaskResult is Success) {
            Success(timerTaskResult.data.toMotionSchedule(scheduleType))
        } else {
            timerTaskResult as Failure
        }
    }

    override suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>> {
        // Each upgrade entry maps through toFirmwareInfo, where a missing target version falls
        // back to the current one.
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

    /**
     * updateDeviceLastAlarm posts replacement lists into the shared device list.
     */
    override suspend fun updateDeviceLastAlarm(deviceId: String): Result<Unit> {
        // An uncached device is not an error: the method returns Success without any call.
        val device = getDevices().value?.find { it.sid == deviceId } ?: run {
            return Success()
        }
        // Only cameras and doorbells carry lastAlarm; every other type returns Success untouched.
        when (device) {
            is TuyaSmartCamera -> {
                val devices = getDevices().value ?: return Success()
                val alarm = getTuyaCameraLastAlarm(deviceId)
                // indexOf uses data class equality with the cached object, and the new list is
                // posted, so it appears on the main thread later.
                devices.toMutableList()
                    .also { it[it.indexOf(device)] = device.copy(lastAlarm = alarm) }
                    .also { _devices.postValue(it.toList()) }
            }

            is TuyaDoorbell -> {
                val devices = getDevices().value ?: return Success()
                val alarm = getTuyaCameraLastAlarm(deviceId)
                devices.toMutableList()
                    .also { it[it.indexOf(device)] = device.copy(lastAlarm = alarm) }
                    .also { _devices.postValue(it.toList()) }
            }

            else -> {}
        }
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

    override suspend fun getReadAlarmsList(
        deviceId: String,
        homeId: Long
    ) = scsCloudApi.getReadAlarms(deviceId = deviceId, homeId = homeId).map { it.orEmpty() }

    override suspend fun createDpTime(
        time: Int, deviceId: String, homeId: Long, dpId: Int
    ): Result<Unit> {
        val elecJsonString = "{\"$dpId\" : $time }"
        return tuyaApi.executeDp(elecJsonString, deviceId, homeId)
    }

    override suspend fun addElect(
        value: Int, deviceId: String, homeId: Long, dpId: Int
    ): Result<Unit> {
        val elecJsonString = "{ \"$dpId\" : $value }"
        return tuyaApi.executeDp(elecJsonString, deviceId, homeId)
    }

    override suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean> {
        return tuyaApi.isSupportOfflineNotification(deviceId)
    }

    override suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean> {
        return tuyaApi.getOfflineNotificationStatus(deviceId)
    }

    override suspend fun setOfflineNotificationStatus(
        deviceId: String, enable: Boolean
    ): Result<Unit> {
        return tuyaApi.setOfflineNotificationStatus(deviceId, enable)
    }

    override suspend fun getOpenCloseNotificationsStatus(deviceId: String): Result<List<OpenCloseNotifInfo>> {
        return tuyaApi.getOpenCloseNotificationsStatus(deviceId)
    }

    override suspend fun setOpenCloseNotificationsStatus(
        deviceId: String, id: String, enabled: Boolean
    ): Result<Unit> {
        return tuyaApi.setOpenCloseNotificationsStatus(deviceId, id, enabled)
    }

    override suspend fun setGoogleAssistantPassword(deviceId: String, password: String): Result<Unit>  {
        return tuyaApi.setGoogleAssistantPassword(deviceId, password)
    }

    private suspend fun refreshDevicesLastAlarm() {
        // Only TuyaSmartCamera entries are refreshed, one network call per camera in list order;
        // doorbells keep their old alarm. setValue requires the main thread.
        val newDeviceList = _devices.value!!.map { device ->
            when (device) {
                is TuyaSmartCamera -> {
                    val newCameraLastAlarm = when (val result = tuyaApi.getLast24HourCameraAlarm(device.sid)) {
                        is Success -> result.data?.toCameraAlarm() ?: CameraAlarm.NO_ALARM
                        else -> CameraAlarm.NO_ALARM
                    }

                    device.copy(lastAlarm = newCameraLastAlarm)
                }
                else -> {
                    device
                }
            }
        }

        _devices.value = newDeviceList
    }

    /**
     * With duplicate sids the last device's name wins; a null list gives an empty map.
     */
    override fun getDeviceNameBySid(): Map<String, String> =
        getDevices().value?.associate { it.sid to it.name } ?: emptyMap()

    override suspend fun getPlaceConditionsList(homeId: Long): Result<List<ConditionListBean>> {
        return tuyaApi.getPlaceConditionsList(homeId)
    }

    override suspend fun getDeviceAvailableForTrigger(homeId: Long): Result<List<Device>> {
        // Keeps only devices already in the cached list, in the server's order; server devices
        // unknown locally are dropped.
        return tuyaApi.getDeviceAvailableForTrigger(homeId=homeId).map { deviceList ->
            deviceList.mapNotNull {bean -> _devices.value?.firstOrNull { it.sid == bean.devId }}
        }
    }

    override suspend fun getDeviceAvailableForAction(homeId: Long): Result<List<Device>> {
        return tuyaApi.getDeviceAvailableForAction(homeId=homeId).map { deviceList ->
            deviceList.mapNotNull{bean -> _devices.value?.firstOrNull{it.sid == bean.devId}}
        }
    }

    override suspend fun getOperationList(deviceId: String): Result<List<ActionDeviceDataPointList>> {
        return tuyaApi.getDeviceOperationListBean(deviceId = deviceId)
    }

    override suspend fun getTaskList(deviceId: String, productId: String): Result<List<ConditionItemDetail>> {
        // The server's trigger list is passed through filterUnsupportedTriggers for this product
        // before being returned.
        return tuyaApi.getDeviceConditionListBean(deviceId = deviceId).map { taskList ->
            filterUnsupportedTriggers(taskList, productId)
        }
    }

    /**
     * A product with no entry in forbiddenDpIdsByProduct, including a null productId, returns the
     * list unchanged. Example: productId "hluov9iabob7uerg" with items whose entitySubId is "1",
     * "2" and "3" keeps only "1".
     */
    fun filterUnsupportedTriggers(taskList: List<ConditionItemDetail>, productId: String?): List<ConditionItemDetail> {
        val forbiddenDpIdsForThisDevice = forbiddenDpIdsByProduct[productId] ?: return taskList
        return taskList.filterNot { it.entitySubId in forbiddenDpIdsForThisDevice }
    }
}

/**
 * A missing current version becomes "", and a missing target version falls back to it:
 * currentVersion "1.2" with version null gives FirmwareInfo(typeDesc, "1.2", "1.2").
 */
private fun UpgradeInfoBean.toFirmwareInfo(): FirmwareInfo {
    val current = this.currentVersion ?: ""
    return FirmwareInfo(typeDesc ?: "", version ?: current, current)
}

/**
 * Timers that set the schedule's data point to true give the start of the schedule,
 * timers that set it to false give the end.
 */
private fun TimerTask.toMotionSchedule(scheduleType: CameraScheduleType): CameraSchedule {
    // The defaults stand whenever no timer matches the side they belong to: start 22:00, end
    // 08:00, and repeat days "0000000".
    var startTimerId = ""
    var endTimerId = ""
    var startTime = "22:00"
    var endTime = "08:00"
    var loops = "0000000"

    // Each timer's value is parsed as a JSON object of data points. When several timers hold the
    // same boolean, the last one wins.
    for (timer in timerList) {
        val dps: Map<String, Any?> = JSON.parseObject(timer.value)
        // Example for MOTION_DETECTION: a timer with value {"134": true} at "21:00" and one with
        // {"134": false} at "07:00" give start 21:00 and end 07:00. Timers whose value lacks the
        // key, or holds a non-boolean, are ignored.
        if (dps.containsKey(scheduleType.dpId) && dps[scheduleType.dpId] is Boolean &&
            dps[scheduleType.dpId] == true
        ) {
            startTimerId = timer.timerId
            startTime = timer.time
            // Repeat days are taken from the start timer only; the end timer's loops are not read.
            loops = timer.loops
        } else if (dps.containsKey(scheduleType.dpId) && dps[scheduleType.dpId] is Boolean &&
            dps[scheduleType.dpId] == false
        ) {
            endTimerId = timer.timerId
            endTime = timer.time
        }
    }

    return CameraSchedule(
        timerTaskStatus.timerName,
        startTimerId,
        endTimerId,
        startTime,
        endTime,
        loops,
        timerTaskStatus.isOpen,
        scheduleType
    )
}

/**
 * Maps each alarm on the page and keeps the page number and total count.
 */
private fun TuyaAlarmPage.toCameraAlarmPage(): CameraAlarmPage {
    return CameraAlarmPage(datas.map { it.toCameraAlarm() }, pageNo, totalCount)
}

/**
 * Converts SDK pairing steps to domain steps. DeviceBindSuccess and PairingSuccess keep only the
 * device id from their device bean.
 */
internal fun TuyaPairingStep.toPairingStep(): PairingStep {
    return when (this) {
        is TuyaPairingStep.DeviceFound -> PairingStep.DeviceFound(deviceId)
        is TuyaPairingStep.DeviceBindSuccess -> PairingStep.DeviceBindSuccess(deviceBean.devId)
        is TuyaPairingStep.PairingSuccess -> PairingStep.PairingSuccess(deviceBean.devId)
        is TuyaPairingStep.PairingError -> PairingStep.PairingError(error)
    }
}

/**
 * The QR variant passes the QR message through, so the caller can show the code before pairing
 * completes.
 */
internal fun TuyaQrPairingStep.toQrPairingStep(): QrPairingStep {
    return when (this) {
        is TuyaQrPairingStep.QrCreated -> QrPairingStep.QrCreated(qrMessage)
        is TuyaQrPairingStep.PairingSuccess -> QrPairingStep.PairingSuccess(deviceBean.devId)
        is TuyaQrPairingStep.PairingError -> QrPairingStep.PairingError(error)
    }
}

/** Data point that the schedule's timers switch on and off. */
private val CameraScheduleType.dpId: String
    get() = when (this) {
        // These ids are both the key toMotionSchedule looks for in each timer and the dpId sent
        // when timers are added or updated.
        CameraScheduleType.MOTION_DETECTION -> "134"
        CameraScheduleType.SDCARD_RECORD -> "150"
    }

/**
 * Applies transform only to Success data. A Failure is returned as the same object, which works
 * because the when covers both Result cases.
 */
private inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Success -> Success(transform(data))
    is Failure -> this
}
