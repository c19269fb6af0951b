package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.data.networking.tuya.model.toCameraAlarm
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.repository.DeviceRepository
import javax.inject.Inject

class DeviceRepositoryImpl @Inject constructor(
    private val tuyaApi: TuyaApi,
    private val scsCloudApi: SCSCloudApi
) : DeviceRepository {
    private val _devices = MutableLiveData<List<Device>>()
    override val devices: LiveData<List<Device>>
        get() = _devices

    // Data point ids that cannot be used as scene triggers, by product id
    private val forbiddenDpIdsByProduct = mapOf(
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

    override suspend fun getReadAlarmsList(
        deviceId: String,
        homeId: Long
    ) = scsCloudApi.getReadAlarms(deviceId = deviceId, homeId = homeId)

    override suspend fun createDpTime(
        time: Int, deviceId: String, homeId: Long, dpId: Int
    ): Result<Unit> {
        // The value is inserted raw, so dpId 3 and time 60 give {"3" : 60}.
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
        deviceId: String, id: String, disabled: Boolean
    ): Result<Unit> {
        return tuyaApi.setOpenCloseNotificationsStatus(deviceId, id, disabled)
    }

    override suspend fun setGoogleAssistantPassword(deviceId: String, password: String): Result<Unit>  {
        return tuyaApi.setGoogleAssistantPassword(deviceId, password)
    }

    private suspend fun refreshDevicesLastAlarm() {
        // Must only run after _devices has been set, otherwise the !! throws a
        // NullPointerException. Cameras are queried one after another, so the call lasts as long
        // as all the requests together.
        val newDeviceList = _devices.value!!.map { device ->
            when (device) {
                is TuyaSmartCamera -> {
                    // Any failure or null payload falls back to NO_ALARM, so a failed fetch clears
                    // the camera's previous alarm rather than keeping it.
                    val newCameraLastAlarm = when (val result = tuyaApi.getLast24HourCameraAlarm(device.sid)) {
                        is Success -> result.data?.toCameraAlarm() ?: CameraAlarm.NO_ALARM
                        else -> CameraAlarm.NO_ALARM
                    }

                    device.copy(alarm = newCameraLastAlarm)
                }
                else -> {
                    device
                }
            }
        }

        // LiveData.setValue must run on the main thread, so callers need a main-thread dispatcher.
        _devices.value = newDeviceList
    }

    override fun getDeviceNameBySid(): Map<String, String> =
        devices.value?.associate { it.sid to it.name } ?: emptyMap()

    override suspend fun getPlaceConditionsList(homeId: Long): Result<List<ConditionListBean>> {
        return tuyaApi.getPlaceConditionsList(homeId)
    }

    override suspend fun getDeviceAvailableForTrigger(homeId: Long): Result<List<Device>> {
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
        return tuyaApi.getDeviceConditionListBean(deviceId = deviceId).map { taskList ->
            filterUnsupportedTriggers(taskList, productId)
        }
    }

    fun filterUnsupportedTriggers(taskList: List<ConditionItemDetail>, productId: String?): List<ConditionItemDetail> {
        // A null or unlisted productId leaves the list unfiltered. Otherwise tasks whose
        // entitySubId is in the forbidden list are dropped.
        val forbiddenDpIdsForThisDevice = forbiddenDpIdsByProduct[productId] ?: return taskList
        return taskList.filterNot { it.entitySubId in forbiddenDpIdsForThisDevice }
    }
}
