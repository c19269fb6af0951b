/*
 * Declares a coroutine-based contract for account, guest, home, scene, device, notification, timer
 * and pairing operations against calverex SDK types. Most calls are suspend functions returning
 * Result, so callers branch on success or failure instead of catching exceptions. getOwner returns
 * a bare String, registerFirebaseToken returns nothing, and BLE search and every pairing mode
 * report progress through a Flow rather than Result. Each Flow-based pairing or search has its own
 * cancel method, and the cancels take no arguments.
 */
package fr.torvifen.data.networking.tuya

import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.TimerTask
import com.calverex.smart.sdk.bean.push.PushType

import fr.torvifen.data.networking.tuya.model.DeviceInfoBean
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaBLEScanDevice

import java.util.Date

import kotlinx.coroutines.flow.Flow

interface TuyaApi {
    // User
    suspend fun acceptInvitation(homeId: Long): Result<Unit>
    /**
     * Returns the created MemberBean, so the caller gets the new member without querying
     * getHomeGuestList again.
     */
    suspend fun createGuest(mail: String, homeId: Long, country: String): Result<MemberBean>
    suspend fun deleteGuest(memberId: Long): Result<Unit>
    suspend fun getHomeGuestList(homeId: Long): Result<List<MemberBean>>
    suspend fun deleteAccount(): Result<Unit>
    suspend fun login(login: String, password: String): Result<User>
    suspend fun logout(): Result<Unit>
    /**
     * Not suspend, so it can be called outside a coroutine; a missing or failed user lookup must
     * still come back through Result.
     */
    fun getCurrentUser(): Result<User>
    /**
     * validationCode pairs with getRegisterValidationCode(login), which must be called first for
     * the same login.
     */
    suspend fun register(login: String, password: String, validationCode: String): Result<User>
    suspend fun getRegisterValidationCode(login: String): Result<Unit>
    suspend fun getRecoveryCode(login: String): Result<Unit>
    /**
     * recoveryCode pairs with getRecoveryCode(login), which must be called first for the same
     * login.
     */
    suspend fun resetPassword(login: String, newPassword: String, recoveryCode: String): Result<Unit>
    /**
     * Neither suspends nor returns a value, so the caller gets no success or failure signal.
     */
    fun registerFirebaseToken(firebaseToken: String)

    // Home
    suspend fun createHome(name: String, lon: Double, lat: Double): Result<HomeBean>
    suspend fun deleteHome(homeId: Long): Result<Unit>
    suspend fun editHome(homeId: Long, name: String, longitude: Double, latitude: Double): Result<Unit>
    suspend fun getHomes(): Result<List<HomeBean>>
    suspend fun getDevices(homeId: Long): Result<List<DeviceBean>>
    suspend fun getPlaceFacadeBean(homeId: Long): Result<LocationCity>
    suspend fun getDeviceConditionListBean(deviceId: String): Result<List<ConditionItemDetail>>
    suspend fun getDeviceAvailableForTrigger(homeId: Long): Result<List<DeviceBean>>
    suspend fun getDeviceAvailableForAction(homeId: Long): Result<List<DeviceBean>>
    suspend fun getDeviceOperationListBean(deviceId: String): Result<List<ActionDeviceDataPointList>>
    suspend fun getPlaceConditionsList(homeId: Long): Result<List<ConditionListBean>>
    suspend fun getSceneList(homeId: Long): Result<List<NormalScene>>
    suspend fun createScene(homeId: Long, normalScene: NormalScene): Result<NormalScene>
    suspend fun editScene(homeId: Long, sceneId: String, normalScene: NormalScene): Result<NormalScene>
    suspend fun disableScene(sceneId: String): Result<Unit>
    suspend fun enableScene(sceneId: String): Result<Unit>
    suspend fun deleteScene(homeId: Long, sceneId: String): Result<Unit>
    /**
     * Takes the NormalScene together with its sceneId, so the caller must already hold the scene
     * object, not just its id.
     */
    suspend fun execute(sceneId: String, normalScene: NormalScene): Result<Unit>
    suspend fun getState(homeId: Long, sid: String): Result<Boolean>

    // Device
    suspend fun queryDevice(deviceId: String): Result<DeviceBean>
    suspend fun getFirmwareInfo(deviceId: String): Result<List<UpgradeInfoBean>>
    suspend fun getDeviceIdWithQRCode(url: String): Result<String>
    /**
     * Outside Result, so an empty string is its only non-throwing way to report no value.
     */
    suspend fun getOwner(deviceId: String): String
    suspend fun releaseDevice(deviceId: String): Result<Unit>
    suspend fun getDeviceInfo(deviceId: String): Result<DeviceInfoBean>
    suspend fun changeDeviceName(deviceId: String, homeId: Long, name: String): Result<Unit>
    /**
     * dps comes first and is a String like deviceId, so swapped arguments still compile.
     */
    suspend fun executeDp(dps: String, deviceId: String, homeId: Long): Result<Unit>
    suspend fun setStateAlarm(deviceId: String, dpId: Int, prop: String): Result<Unit>
    /**
     * A successful Result may still hold null when no alarm is found.
     */
    suspend fun getLast24HourCameraAlarm(deviceId: String): Result<CameraMessageBean?>
    /**
     * limit and offset page through alarms; getCameraAlarmForDate takes the same pair for one
     * date.
     */
    suspend fun getAllAlarm(deviceId: String, limit: Int, offset: Int): Result<List<CameraMessageBean>>
    suspend fun deleteAlarms(alarmIds: List<String>): Result<Unit>
    suspend fun getCameraAlarmForDate(deviceId: String, date: Date, limit: Int, offset: Int): Result<List<CameraMessageBean>>
    suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean>
    suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean>
    suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit>
    suspend fun getOpenCloseNotificationsStatus(deviceId: String): Result<List<OpenCloseNotifInfo>>
    /**
     * True turns the notification on; the request's "disabled" field is sent as !enabled.
     */
    suspend fun setOpenCloseNotificationsStatus(deviceId: String, id: String, enabled: Boolean): Result<Unit>
    suspend fun getNotificationStatus(pushType: PushType): Result<Boolean>
    suspend fun setNotificationStatus(pushType: PushType, activated: Boolean): Result<Unit>
    suspend fun getMasterNotificationStatus(): Result<Boolean>
    suspend fun setMasterNotificationStatus(activated: Boolean): Result<Unit>
    suspend fun setGoogleAssistantPassword(deviceId: String, password: String): Result<Unit>
    suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean>
    suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit>
    /**
     * taskName and deviceId are both Strings, in a different order than getTimerTask, so swapped
     * arguments still compile.
     */
    suspend fun addTimerWithTask(taskName: String, deviceId: String, loops: String, dpId: String, value: Boolean, time: String): Result<Unit>
    suspend fun updateTimerWithTask(taskName: String, groupId: String, deviceId: String, loops: String, dpId: String, isStartTask: Boolean, time: String): Result<Unit>
    suspend fun getAllTimerTask(deviceId: String): Result<List<TimerTask>>
    suspend fun getTimerTask(deviceId: String, taskName: String): Result<TimerTask>
    suspend fun setTimerTaskStatus(deviceId: String, taskName: String, enable: Boolean): Result<Unit>
    suspend fun removeTimerTask(taskName: String, deviceId: String): Result<Unit>

    /**
     * Emits whole lists of scanned devices, not single devices; cancelSearchBLEDevice stops the
     * search.
     */
    fun searchBLEDevice(): Flow<List<TuyaBLEScanDevice>>
    fun cancelSearchBLEDevice()
    /**
     * All eight parameters except deviceType and homeId are Strings; Result carries a String on
     * success.
     */
    suspend fun pairDeviceByBLEPairing(
        address: String,
        deviceType: Int,
        uuid: String,
        thingProductId: String,
        homeId: Long,
        mac: String,
        ssid: String,
        pwd: String
    ): Result<String>

    fun cancelBlePairing()

    suspend fun getAPPairingToken(homeId: Long): Result<String>
    /**
     * pairingToken is nullable; getAPPairingToken(homeId) supplies one, and the Flow is stopped by
     * cancelAPPairing.
     */
    fun pairDeviceByAPPairing(
        pairingToken: String?,
        homeId: Long,
        productId: String,
        wifiSSID: String,
        wifiPassword: String
    ): Flow<TuyaPairingStep>
    fun cancelAPPairing()

    fun pairDeviceByDeviceQrPairing(homeId: Long, uuid: String, productId: String): Flow<TuyaPairingStep>
    fun cancelDeviceQrPairing()

    /**
     * Emits TuyaQrPairingStep, unlike the other pairing flows, which emit TuyaPairingStep.
     */
    fun pairDeviceByQrPairing(homeId: Long, productId: String, wifiSSID: String, wifiPassword: String): Flow<TuyaQrPairingStep>
    fun cancelQrPairing()

    /**
     * Takes no Wi-Fi credentials, unlike AP, QR and EZ pairing; stopped by cancelWiredPairing.
     */
    fun pairDeviceByWiredPairing(homeId: Long, productId: String): Flow<TuyaPairingStep>
    fun cancelWiredPairing()

    fun pairDeviceByEzPairing(homeId: Long, productId: String, wifiSSID: String, wifiPassword: String): Flow<TuyaPairingStep>
    fun cancelEZPairing()
}
