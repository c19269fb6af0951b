/*
 * Declares device operations for a home: a device list as LiveData, naming, pictures, favorites,
 * notifications, Tuya pairing in several modes, camera alarms and schedules, and scene triggers
 * and actions. Most calls suspend and return Result, so callers handle failure without exceptions
 * in the signature. Every pairing mode except Bluetooth returns a Flow of steps and has its own
 * cancel function returning nothing. getDevices takes no home, while loadDevices takes a homeId
 * and reports only success or failure.
 */
package fr.torvifen.domain.repository

import androidx.lifecycle.LiveData
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaBLEScanDevice
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface DeviceRepository {
    fun getDevices(): LiveData<List<Device>>
    suspend fun loadDevices(homeId: Long): Result<Unit>
    /**
     * isFavorite and setFavorite neither suspend nor return Result, unlike most members.
     */
    fun isFavorite(deviceId: String): Boolean
    fun setFavorite(deviceId: String, favorite: Boolean)
    suspend fun getDeviceName(deviceId: String): Result<String>
    suspend fun changeDeviceName(deviceId: String, homeId: Long, name: String): Result<Unit>
    suspend fun changeDevicePicture(deviceId: String, homeId: Long, file: File): Result<Unit>
    suspend fun removeDevicePicture(deviceId: String, homeId: Long): Result<Unit>
    suspend fun getDevice(homeId: Long, deviceId: String): Result<Device>
    suspend fun getDeviceList(homeId: Long): Result<List<Device>>
    suspend fun getDeviceIdWithQRCode(url: String): Result<String>
    /**
     * Cancel functions return Unit, so callers get no confirmation that a pairing stopped.
     */
    fun cancelTuyaDeviceQrPairing()
    suspend fun removeTuyaDevice(deviceId: String, homeId: Long): Result<Unit>
    /**
     * Belongs with pairTuyaDeviceByQrPairing; cancelTuyaDeviceQrPairing belongs with the device QR
     * mode.
     */
    fun cancelTuyaQrPairing()
    fun cancelTuyaEZPairing()
    fun cancelTuyaWiredPairing()
    fun cancelTuyaBlePairing()
    fun cancelTuyaAPPairing()
    suspend fun getDeviceAvailableForTrigger(homeId: Long): Result<List<Device>>
    suspend fun getDeviceAvailableForAction(homeId: Long): Result<List<Device>>
    suspend fun getPlaceConditionsList(homeId: Long): Result<List<ConditionListBean>>
    suspend fun setGoogleAssistantPassword(deviceId: String, password: String): Result<Unit>
    /**
     * Identifies the device by sid, while most members take deviceId; dpId picks what is toggled.
     */
    suspend fun toggleDeviceState(sid: String, homeId: Long, dpId: Int): Result<Unit>
    /**
     * Takes an explicit target state for every socket instead of flipping each.
     */
    suspend fun toggleAllSocket(sid: String, homeId: Long, state: Boolean): Result<Unit>
    suspend fun toggleSmartGarageState(sid: String, homeId: Long): Result<Unit>
    suspend fun toggleStripSwitchState(sid: String, homeId: Long): Result<Unit>
    suspend fun changeDeviceGateType(deviceId: String, homeId: Long, gateType: Int): Result<Unit>
    suspend fun getOpenCloseNotificationsStatus(deviceId: String): Result<List<OpenCloseNotifInfo>>
    suspend fun setOpenCloseNotificationsStatus(
        deviceId: String,
        id: String,
        enabled: Boolean
    ): Result<Unit>

    /**
     * Both link parameters default to null, so a call with only deviceId and homeId passes no
     * linked camera or channel.
     */
    suspend fun editDeviceAssociatedCamera(
        deviceId: String,
        homeId: Long,
        linkedDeviceId: String? = null,
        linkedDeviceChannel: Int? = null
    ): Result<Unit>

    suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean>
    suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean>
    suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit>
    /**
     * Unlike the other Wi-Fi modes, this Flow emits QrPairingStep instead of PairingStep.
     */
    fun pairTuyaDeviceByQrPairing(homeId: Long, productId: String, wifiSSID: String, wifiPassword: String): Flow<QrPairingStep>
    fun pairTuyaDeviceByDeviceQrPairing(homeId: Long, uuid: String, productId: String): Flow<PairingStep>
    fun pairTuyaDeviceByEzPairing(homeId: Long, productId: String, wifiSSID: String, wifiPassword: String): Flow<PairingStep>
    fun pairTuyaDeviceByWiredPairing(homeId: Long, productId: String): Flow<PairingStep>
    fun searchTuyaBLEDevice(): Flow<List<TuyaBLEScanDevice>>
    /**
     * Bluetooth pairing is one suspend call returning Result<String> instead of a step Flow; it
     * takes the scanned address, both product ids and the Wi-Fi credentials.
     */
    suspend fun pairTuyaDeviceByBTPairing(address: String, deviceType: Int, uuid: String, scsProductId: String, thingProductId: String, homeId: Long, mac: String, ssid: String, pwd: String): Result<String>
    fun cancelSearchBLEDevice()
    suspend fun getAPPairingToken(homeId: Long): Result<String>
    /**
     * pairingToken is nullable; getAPPairingToken supplies a token for a homeId.
     */
    fun pairTuyaDeviceByAPPairing(pairingToken: String?, homeId: Long, productId: String, wifiSSID: String, wifiPassword: String): Flow<PairingStep>
    suspend fun updateDeviceLastAlarm(deviceId: String): Result<Unit>
    suspend fun deleteTuyaAlarms(alarmIds: List<String>): Result<Unit>
    /**
     * Synchronous, with nullable name values in the map.
     */
    fun getDeviceNameBySid(): Map<String, String?>
    /**
     * Pages alarms with limit and offset; limit 20 with offset 40 asks for the third page of
     * twenty.
     */
    suspend fun getTuyaCameraAlarm(deviceId: String, limit: Int, offset: Int): Result<List<CameraAlarm>>
    /**
     * Returns a nullable list of SDK message beans instead of CameraAlarm values.
     */
    suspend fun getTuyaCameraAlarmForDate(deviceId: String, date: Date, limit: Int, offset: Int): Result<List<CameraMessageBean>?>
    suspend fun getReadAlarmsList(deviceId: String, homeId: Long): Result<List<String>>
    suspend fun addAlarmRead(deviceId: String, homeId: Long, alarmId: String, timestamp: Long): Result<Unit>
    suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>>
    suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit>
    suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean>
    /**
     * Not wrapped in Result; the signature's only empty outcome is null.
     */
    suspend fun getTuyaCameraLastAlarm(deviceId: String): CameraAlarm?
    suspend fun getCameraSchedule(
        deviceId: String,
        taskName: String,
        scheduleType: CameraScheduleType
    ): Result<CameraSchedule>
    /**
     * Schedules are listed per scheduleType; getCameraSchedule picks one by taskName within a
     * type.
     */
    suspend fun getCameraScheduleList(deviceId: String, scheduleType: CameraScheduleType): Result<List<CameraSchedule>>
    /**
     * Remove, add, update and toggle each take the whole CameraSchedule instead of an id.
     */
    suspend fun removeCameraSchedule(deviceId: String, cameraSchedule: CameraSchedule): Result<Unit>
    suspend fun addCameraSchedule(deviceId: String, cameraSchedule: CameraSchedule): Result<Unit>
    suspend fun updateCameraSchedule(deviceId: String, cameraSchedule: CameraSchedule): Result<Unit>
    suspend fun toggleCameraScheduleStatus(deviceId: String, schedule: CameraSchedule): Result<Unit>
    /**
     * createDpTime and addElect share a shape: an Int value plus device, home and dpId.
     */
    suspend fun createDpTime(time: Int, deviceId: String, homeId: Long, dpId: Int): Result<Unit>
    suspend fun getTaskList(deviceId: String, productId: String): Result<List<ConditionItemDetail>>
    suspend fun getOperationList(deviceId: String): Result<List<ActionDeviceDataPointList>>
    suspend fun addElect(value: Int, deviceId: String, homeId: Long, dpId: Int): Result<Unit>
}
