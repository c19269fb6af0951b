/*
 * Wraps the callback-based home SDK behind the suspend and Flow methods of TuyaApi. Each one-shot
 * call runs inside suspendCoroutine and hands its continuation, usually together with this
 * instance, to a callback object that resumes it with a Success or Failure. Pairing is exposed as
 * callbackFlow streams: each starts a pairing helper in an async child and, when the collector
 * stops, calls a cancel method that stops, destroys and clears one of the activator fields. Those
 * fields are the only mutable state shared between the flows and the cancel methods. SDK error
 * codes become domain ApiError values through getApiError.
 */
package fr.torvifen.data.networking.tuya

import android.content.Context
import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.ble.IThingBleOperator
import com.calverex.smart.android.ble.api.LeScanSetting
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.android.hardware.bean.HgwBean
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingActivator
import com.calverex.smart.sdk.api.IThingCameraDevActivator
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.MultiModeActivatorBean
import com.calverex.smart.sdk.bean.TimerTask
import com.calverex.smart.sdk.bean.push.PushType
import fr.torvifen.data.common.utils.LocaleToDialCodeConverter
import fr.torvifen.data.networking.tuya.model.DeviceInfoBean
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.TuyaBLEScanDevice
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Tuya Api implementation
 */

class TuyaApiImpl(
    internal val context: Context,
    private val localeToDialCodeConverter: LocaleToDialCodeConverter,
): TuyaApi {

    /**
     * One activator handle per pairing mode. Internal visibility lets the module's pairing helpers
     * store the activator they create, so that the matching cancel method can reach it. Every
     * cancel method resets its field to null, so calling it again does nothing.
     */
    internal var mTuyaActivator: IThingActivator? = null
    internal var mTuyaQrActivator: IThingCameraDevActivator? = null
    internal var mTuyaAPActivator: IThingActivator? = null
    private var mTuyaBleActivator: IThingBleOperator? = null
    internal var mTuyaDeviceQrActivator: IThingActivator? = null
    internal var mTuyaWiredActivator: IThingActivator? = null

    companion object {
        internal const val CONFIG_TIME_OUT: Long = 100
    }

    /**
     * The dial code is computed from Locale.getDefault() on every call and is not cached.
     * LoginCallback resumes the suspended caller with the user or an error. Because
     * suspendCoroutine does not react to cancellation, the caller stays suspended until that
     * callback fires.
     */
    override suspend fun login(email: String, password: String): Result<User> =
        suspendCoroutine { cont ->

        ThingHomeSdk.getUserInstance().loginWithEmail(localeToDialCodeConverter.getDialCode(Locale.getDefault()), email, password, LoginCallback(cont, this))
    }

    /**
     * Reads the SDK's cached user synchronously, with no network call. When no user is cached, the
     * result is UnknownError with no message.
     */
    override fun getCurrentUser(): Result<User> {
        return ThingHomeSdk.getUserInstance().user?.let {
            Success(it)
        } ?: Failure(ApiError.UnknownError())
    }

    override suspend fun logout(): Result<Unit> =
        suspendCoroutine { cont ->
            ThingHomeSdk.getUserInstance().logout(LogoutCallback(cont, this))
        }

    /**
     * Same call shape as getRecoveryCode. The only differences are the literal 1 in the fourth
     * position (getRecoveryCode passes 3) and the callback type. The empty string fills the SDK
     * parameter between the user name and the dial code.
     */
    override suspend fun getRegisterValidationCode(email: String): Result<Unit> =
        suspendCoroutine { cont ->
            ThingHomeSdk.getUserInstance()
                .sendVerifyCodeWithUserName(
                    email,
                    "",
                    localeToDialCodeConverter.getDialCode(Locale.getDefault()),
                    1,
                    RegisterValidationCodeCallback(cont, this),
                )
        }

    /**
     * Unlike login and the code requests, this call passes the literal "33" as the country code
     * rather than a value from localeToDialCodeConverter.
     */
    override suspend fun register(email: String, password: String, validationCode: String): Result<User> =
        suspendCoroutine { cont ->
            ThingHomeSdk.getUserInstance()
                .registerAccountWithEmail("33", email, password, validationCode, RegisterCallback(cont, this))
        }

    override suspend fun getRecoveryCode(email: String): Result<Unit> =
        suspendCoroutine { cont ->
            ThingHomeSdk.getUserInstance()
                .sendVerifyCodeWithUserName(
                    email,
                    "",
                    localeToDialCodeConverter.getDialCode(Locale.getDefault()),
                    3,
                    RecoveryCodeCallback(cont, this),
                )
        }

    /**
     * Argument order is dial code, email, recoveryCode, then newPassword. This is the reverse of
     * this method's own newPassword/recoveryCode parameter order, so swapping them here would send
     * the password as the code.
     */
    override suspend fun resetPassword(
        email: String,
        newPassword: String,
        recoveryCode: String,
    ): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getUserInstance().resetEmailPassword(
            localeToDialCodeConverter.getDialCode(Locale.getDefault()),
            email,
            recoveryCode,
            newPassword,
            ResetPasswordCallback(cont, this)
        )
    }

    /**
     * Queries every home of the signed-in account. HomesCallback turns the SDK list into the
     * result.
     */
    override suspend fun getHomes(): Result<List<HomeBean>> = suspendCoroutine { cont ->
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(HomesCallback(cont, this))
    }

    /**
     * Only the name and coordinates come from the caller. The remaining SDK parameters get an
     * empty string and an empty list.
     */
    override suspend fun createHome(
        name: String,
        lon: Double,
        lat: Double
    ): Result<HomeBean> = suspendCoroutine { cont ->
        ThingHomeSdk.getHomeManagerInstance().createHome(
            name,
            lon,
            lat,
            "",
            emptyList(),
            CreateHomeCallback(cont, this)
        )
    }

    /**
     * Fetches the whole home detail for homeId and leaves DevicesCallback to pull the device list
     * out of it. DevicesCallback is built without this instance.
     */
    override suspend fun getDevices(homeId: Long): Result<List<DeviceBean>> =
        suspendCoroutine { cont ->

            ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(DevicesCallback(cont))
        }

    override suspend fun getDeviceInfo(deviceId: String): Result<DeviceInfoBean> =
        suspendCoroutine { cont ->

            val requestBean = HashMap<String, Any>()
            // The request map holds a single devId entry. requestWithApiName posts it under the
            // named API and version, and asks the SDK to deserialise the response into
            // DeviceInfoBean.
            requestBean["devId"] = deviceId
            ThingHomeSdk.getRequestInstance().requestWithApiName(
                "tuya.m.device.get",
                "1.0",
                requestBean,
                DeviceInfoBean::class.java,
                DeviceInfoCallback(cont, this)
            )
        }

    override suspend fun getLast24HourCameraAlarm(deviceId: String): Result<CameraMessageBean?> =
        suspendCoroutine { cont ->

            val calender = Calendar.getInstance()
            // The window is the last 24 hours in Unix seconds. For example, if now is
            // 1,700,000,000 s, startTime is 1,699,913,600, because 24 × 3600 = 86,400 is
            // subtracted. The Calendar is read twice, so endTime can be a few milliseconds later
            // than the reference used for startTime.
            calender.add(Calendar.HOUR, -24)
            val startTime = (calender.timeInMillis / 1000).toInt()
            val endTime = (Calendar.getInstance().timeInMillis / 1000).toInt()

            // Offset 0 and limit 1 request at most one message from the window, and the result
            // type is nullable. The empty array passes no message-type filter values.
            ThingIPCSdk.getMessage().createCameraMessage()
                .getAlarmDetectionMessageList(
                    deviceId,
                    startTime,
                    endTime,
                    emptyArray(),
                    0,
                    1,
                    Last24HourCameraAlarmCallback(cont, this),
                )
        }

    override suspend fun getAllAlarm(
        deviceId: String,
        limit: Int,
        offset: Int
    ): Result<List<CameraMessageBean>> = suspendCoroutine { cont ->

        val endTime = (Calendar.getInstance().timeInMillis / 1000).toInt()
        // A start of 0 is the Unix epoch, so the window spans every stored alarm up to now, and
        // only offset and limit page through it. The SDK call takes offset before limit, the
        // opposite of this method's parameter order.
        val startTime = 0

        ThingIPCSdk.getMessage().createCameraMessage()
            .getAlarmDetectionMessageList(
                deviceId,
                startTime,
                endTime,
                emptyArray(),
                offset,
                limit,
                AllAlarmCallback(cont, this),
            )
    }

    override suspend fun getCameraAlarmForDate(
        deviceId: String,
        date: Date,
        limit: Int,
        offset: Int
    ): Result<List<CameraMessageBean>> = suspendCoroutine { cont ->

        val startTime = (date.time / 1000).toInt()
        // The window runs from the exact instant of date to one calendar day later. It starts at
        // midnight only if date does. Adding DAY_OF_MONTH follows the calendar rather than adding
        // a fixed 86,400 s, so over a daylight-saving change the window is 23 or 25 hours long,
        // and month ends roll over correctly.
        val calendar = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val endTime = (calendar.time.time / 1000).toInt()

        // Same paged query as getAllAlarm, but bounded to the one-day window, with offset passed
        // before limit.
        ThingIPCSdk.getMessage().createCameraMessage()
            .getAlarmDetectionMessageList(
                deviceId,
                startTime,
                endTime,
                emptyArray(),
                offset,
                limit,
                CameraAlarmForDateCallback(cont, this),
            )
    }


    override suspend fun getOwner(deviceId: String): String {
        // Looks the device up in the SDK's local data cache only. A device missing from that cache
        // yields String.EMPTY without any network call.
        val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(deviceId) ?: return String.EMPTY

        // Shared devices never report an owner. For devices the user owns, the owner is the
        // signed-in user's email, and String.EMPTY is returned when no user is cached.
        return if (deviceBean.isShare) {
            String.EMPTY
        } else {
            when (val result = getCurrentUser()) {
                is Success -> result.data.email
                is Failure -> String.EMPTY
            }
        }
    }

    /**
     * Emits BLE scan results as a list of TuyaBLEScanDevice. The mutable tuyaBleDeviceList is
     * handed, together with the producer scope, to SearchBleDeviceCallback, which receives each
     * lookup's device info.
     */
    override fun searchBLEDevice(): Flow<List<TuyaBLEScanDevice>> = callbackFlow {
        val tuyaBleDeviceList = mutableListOf<TuyaBLEScanDevice>()
        // Scan settings use a timeout of 600000 and single-type scanning. The scan keeps running
        // until this timeout elapses or the flow is closed.
        val setting = LeScanSetting.Builder()
            .setTimeout(600000)
            .addScanType(ScanType.SINGLE)
            .build()

        ThingHomeSdk.getBleOperator().startLeScan(setting) { scanDeviceBean ->
            if (tuyaBleDeviceList.find { it.uuid == scanDeviceBean.uuid } != null) {
                return@startLeScan
            }

            // Only devices that are not yet bound and whose configType equals "config_type_wifi"
            // trigger a device-info lookup. Every other advertisement is ignored.
            if (!scanDeviceBean.isbind && scanDeviceBean.configType == "config_type_wifi") {
                ThingHomeSdk.getActivatorInstance().getActivatorDeviceInfo(
                    scanDeviceBean.productId,
                    scanDeviceBean.uuid,
                    scanDeviceBean.mac,
                    SearchBleDeviceCallback(tuyaBleDeviceList, scanDeviceBean, this)
                )
            }
        }

        // Runs when the collector cancels or the channel closes, and stops the BLE scan so that it
        // does not outlive the flow.
        awaitClose {
            Timber.d("Cancel pairing")
            cancelSearchBLEDevice()
        }
    }

    override fun cancelSearchBLEDevice() {
        // Stops the global BLE scan. The same call is made from searchBLEDevice's awaitClose, so
        // invoking it explicitly while collecting also ends that scan.
        ThingHomeSdk.getBleOperator().stopLeScan()
    }

    override suspend fun pairDeviceByBLEPairing(
        address: String,
        deviceType: Int,
        uuid: String,
        thingProductId: String,
        homeId: Long,
        mac: String,
        ssid: String,
        pwd: String
    ): Result<String> {
        // An activator token for the home must be obtained before pairing starts.
        val tokenResult = getActivatorToken(homeId)
        if (tokenResult !is Success) {
            // Any token failure is replaced by getApiError("1", "NoTokenHome"). Since "1" matches
            // no branch there, the caller receives UnknownError carrying "NoTokenHome" instead of
            // the original error.
            return Failure(getApiError("1", "NoTokenHome"))
        }

        // tokenResult is a local val proved to be Success by the early return, so tokenResult.data
        // can be read inside the lambda without a cast.
        return suspendCoroutine { cont ->
            val multiModeActivatorBean = MultiModeActivatorBean().apply {
                this.address = address
                this.deviceType = deviceType
                this.uuid = uuid
                this.productId = thingProductId
                this.homeId = homeId
                this.mac = mac
                this.ssid = ssid
                this.pwd = pwd
                this.token = tokenResult.data
                // The timeout given to the activator is 60 * 1000 = 60000.
                this.timeout = 60 * 1000
            }

            // A fresh multi-mode activator is created for each call and is not stored in any
            // field. No cancel method reaches it, and BlePairingCallback alone resumes the caller.
            ThingHomeSdk.getActivator().newMultiModeActivator().startActivator(multiModeActivatorBean, BlePairingCallback(cont, this))
        }
    }

    override fun pairDeviceByEzPairing(
        homeId: Long,
        productId: String,
        wifiSSID: String,
        wifiPassword: String
    ): Flow<TuyaPairingStep> = callbackFlow {
        // The pairing helper is an extension on the producer scope, so it can send TuyaPairingStep
        // values into this flow. Running it in async lets the body continue to awaitClose and keep
        // the channel open while pairing progresses.
        async {
            this@callbackFlow.pairDeviceByEzPairing(this@TuyaApiImpl, homeId, wifiSSID, wifiPassword)
        }

        // When the collector stops, cancelEZPairing stops and destroys whatever activator is in
        // mTuyaActivator at that moment.
        awaitClose {
            Timber.d("Cancel pairing")
            cancelEZPairing()
        }
    }

    override fun pairDeviceByQrPairing(
        homeId: Long,
        productId: String,
        wifiSSID: String,
        wifiPassword: String
    ): Flow<TuyaQrPairingStep> = callbackFlow {
        // Same pattern as EZ pairing, but emitting TuyaQrPairingStep values. Cleanup goes through
        // cancelQrPairing and mTuyaQrActivator.
        async {
            this@callbackFlow.pairDeviceByQrPairing(this@TuyaApiImpl, homeId, wifiSSID, wifiPassword)
        }

        awaitClose {
            Timber.d("Cancel pairing")
            cancelQrPairing()
        }
    }

    override fun pairDeviceByWiredPairing(
        homeId: Long,
        productId: String
    ): Flow<TuyaPairingStep> = callbackFlow {
        // Wired pairing needs only the home id. Cleanup on close goes through cancelWiredPairing.
        async {
            this@callbackFlow.runWiredPairing(this@TuyaApiImpl, homeId)
        }

        awaitClose {
            Timber.d("Cancel pairing")
            cancelWiredPairing()
        }
    }

    override suspend fun getAPPairingToken(homeId: Long): Result<String> {
        // Only delegates to getActivatorToken. AP pairing takes the token as an explicit argument
        // instead of fetching it inside the flow.
        return getActivatorToken(homeId = homeId)
    }

    override fun pairDeviceByAPPairing(
        pairingToken: String?,
        homeId: Long,
        productId: String,
        wifiSSID: String,
        wifiPassword: String
    ): Flow<TuyaPairingStep> = callbackFlow {
        // The possibly-null pairingToken is forwarded unchanged to startApPairing, together with
        // this flow as the emission target.
        async {
            startApPairing(this@TuyaApiImpl, wifiSSID, wifiPassword, pairingToken, this@callbackFlow)
        }

        awaitClose {
            Timber.d("Cancel pairing")
            cancelAPPairing()
        }
    }

    override fun pairDeviceByDeviceQrPairing(
        homeId: Long,
        uuid: String,
        productId: String
    ): Flow<TuyaPairingStep> = callbackFlow {
        async {
            // Device-QR pairing uses the uuid read from the device's code. Cleanup goes through
            // cancelDeviceQrPairing.
            this@callbackFlow.pairDeviceByDeviceQrPairing(this@TuyaApiImpl, uuid, homeId)
        }

        awaitClose {
            Timber.d("Cancel pairing")
            cancelDeviceQrPairing()
        }
    }

    override fun cancelEZPairing() {
        // Stop comes before onDestroy, and the field is nulled last. The safe calls make this a
        // no-op when no activator was stored.
        mTuyaActivator?.stop()
        mTuyaActivator?.onDestroy()
        mTuyaActivator = null
    }

    override fun cancelQrPairing() {
        mTuyaQrActivator?.stop()
        mTuyaQrActivator?.onDestroy()
        mTuyaQrActivator = null
    }

    override fun cancelBlePairing() {
        mTuyaBleActivator?.stopLeScan()
        mTuyaBleActivator?.clearLeCache()
        mTuyaBleActivator = null
    }

    override fun cancelDeviceQrPairing() {
        mTuyaDeviceQrActivator?.stop()
        mTuyaDeviceQrActivator?.onDestroy()
        mTuyaDeviceQrActivator = null
    }

    override fun cancelWiredPairing() {
        mTuyaWiredActivator?.stop()
        mTuyaWiredActivator?.onDestroy()
        mTuyaWiredActivator = null
    }

    override fun cancelAPPairing() {
        mTuyaAPActivator?.stop()
        mTuyaAPActivator?.onDestroy()
        mTuyaAPActivator = null
    }

    override suspend fun changeDeviceName(deviceId: String, homeId: Long, name: String): Result<Unit> {
        // Renames through a device instance created for deviceId. ChangeDeviceNameCallback also
        // receives deviceId.
        return suspendCoroutine { cont ->
            ThingHomeSdk.newDeviceInstance(deviceId).renameDevice(
                name,
                ChangeDeviceNameCallback(deviceId, cont, this)
            )
        }

    }

    override suspend fun deleteHome(homeId: Long): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.newHomeInstance(homeId).dismissHome(DeleteHomeCallback(cont, this))
    }

    override suspend fun editHome(
        homeId: Long,
        name: String,
        longitude: Double,
        latitude: Double
    ): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.newHomeInstance(homeId).updateHome(
            name,
            longitude,
            latitude,
            "",
            EditHomeCallback(cont, this)
        )
    }

    override suspend fun releaseDevice(deviceId: String): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.newDeviceInstance(deviceId).removeDevice(ReleaseDeviceCallback(cont, this))
    }

    override suspend fun deleteAlarms(alarmIds: List<String>): Result<Unit> = suspendCoroutine { cont ->
        ThingIPCSdk.getMessage().createCameraMessage().deleteMotionMessageList(
            alarmIds,
            DeleteAlarmsCallback(cont, this)
        )
    }

    override suspend fun getMasterNotificationStatus(): Result<Boolean> = suspendCoroutine { cont ->
        ThingHomeSdk.getPushInstance().getPushStatus(MasterNotificationStatusCallback(cont, this))
    }

    override suspend fun setMasterNotificationStatus(activated: Boolean): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getPushInstance().setPushStatus(
            activated,
            SetMasterNotificationStatusCallback(cont, this)
        )
    }

    override suspend fun getNotificationStatus(pushType: PushType): Result<Boolean> = suspendCoroutine { cont ->
        ThingHomeSdk.getPushInstance().getPushStatusByType(
            pushType,
            NotificationStatusCallback(cont, this)
        )
    }

    override suspend fun setNotificationStatus(pushType: PushType, activated: Boolean): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getPushInstance().setPushStatusByType(
            pushType,
            activated,
            SetNotificationStatusCallback(cont, this)
        )
    }

    override suspend fun getAllTimerTask(deviceId: String): Result<List<TimerTask>> = suspendCoroutine { cont ->
        ThingHomeSdk.getTimerInstance().getAllTimerList(
            deviceId,
            TimerDeviceTypeEnum.DEVICE,
            AllTimerTaskCallback(cont, this)
        )
    }

    override suspend fun getTimerTask(deviceId: String, taskName: String): Result<TimerTask> = suspendCoroutine { cont ->
        ThingHomeSdk.getTimerInstance().getTimerList(
            taskName,
            deviceId,
            TimerDeviceTypeEnum.DEVICE,
            TimerTaskCallback(cont, this)
        )
    }

    override suspend fun addTimerWithTask(taskName: String, deviceId: String, loops: String, dpId: String, value: Boolean, time: String): Result<Unit> {
        val dps = HashMap<String, Any>()
        dps[dpId] = value
        // The timer action is serialised to a JSON string. For example, dpId "1", value true and
        // time "08:00" give an object with time "08:00" and dps containing "1": true. Only one
        // data point is set per timer.
        val actions = JSONObject().apply {
            put("time", time)
            put("dps", dps)
        }.toJSONString()
        // The status is always 1, so a new timer starts enabled. setTimerTaskStatus changes that
        // later.
        val timerBean = ThingTimerBuilder.Builder()
            .taskName(taskName)
            .devId(deviceId)
            .deviceType(TimerDeviceTypeEnum.DEVICE)
            .loops(loops)
            .status(1) //1:开启 0:关闭
            .actions(actions)
            .build()


        return suspendCoroutine { cont ->
            ThingHomeSdk.getTimerInstance()
                .addTimer2(timerBean, AddTimerWithTaskCallback(cont, this))
        }
    }

    override suspend fun updateTimerWithTask(taskName: String, timerId: String, deviceId: String, loops: String, dpId: String, value: Boolean, time: String): Result<Unit> {
        val dps = HashMap<String, Any>()
        dps[dpId] = value
        val actions = JSONObject().apply {
            put("time", time)
            put("dps", dps)
        }.toJSONString()
        // timerId must be a decimal number. Any other string makes toLong throw
        // NumberFormatException before the SDK is called. The builder is otherwise identical to
        // addTimerWithTask.
        val timerBean = ThingTimerBuilder.Builder()
            .taskName(taskName)
            .devId(deviceId)
            .timerId(timerId.toLong())
            .deviceType(TimerDeviceTypeEnum.DEVICE)
            .loops(loops)
            .status(1) //1:开启 0:关闭
            .actions(actions)
            .build()


        return suspendCoroutine { cont ->
            ThingHomeSdk.getTimerInstance()
                .updateTimer(timerBean, UpdateTimerWithTaskCallback(cont, this))
        }
    }

    override suspend fun removeTimerTask(taskName: String, deviceId: String): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getTimerInstance().updateCategoryTimerStatus(
            taskName,
            deviceId,
            TimerDeviceTypeEnum.DEVICE,
            TimerUpdateEnum.DELETE,
            RemoveTimerTaskCallback(cont, this)
        )
    }

    override suspend fun setTimerTaskStatus(deviceId: String, taskName: String, enable: Boolean): Result<Unit> = suspendCoroutine { cont ->
        val updateEnum = if (enable) TimerUpdateEnum.OPEN else TimerUpdateEnum.CLOSE
        ThingHomeSdk.getTimerInstance().updateCategoryTimerStatus(
            taskName,
            deviceId,
            TimerDeviceTypeEnum.DEVICE,
            updateEnum,
            SetTimerTaskStatusCallback(cont, this)
        )
    }

    override suspend fun getFirmwareInfo(deviceId: String): Result<List<UpgradeInfoBean>> = suspendCoroutine { cont ->
        ThingHomeSdk.newOTAServiceInstance(deviceId).getFirmwareUpgradeInfo(FirmwareInfoCallback(cont, this))
    }

    override suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean> = suspendCoroutine { cont ->
        ThingHomeSdk.newOTAServiceInstance(deviceId).getAutoUpgradeSwitchState(AutoUpgradeStatusCallback(cont, this))
    }

    override suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit> = suspendCoroutine { cont ->
        val switchState = if (state) 1 else 0
        ThingHomeSdk.newOTAServiceInstance(deviceId).changeAutoUpgradeSwitchState(switchState, ToggleAutoUpgradeCallback(cont, this))
    }

    override suspend fun deleteAccount(): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getUserInstance().cancelAccount(DeleteAccountCallback(cont, this))
    }

    override fun registerFirebaseToken(firebaseToken: String) {
        // Not suspending: the token is registered under the push provider string "fcm", and the
        // result goes only to RegisterFirebaseTokenCallback, so the caller never sees success or
        // failure.
        ThingHomeSdk.getPushInstance().registerDevice(
            firebaseToken,
            "fcm",
            RegisterFirebaseTokenCallback()
        )
    }

    override suspend fun queryDevice(deviceId: String): Result<DeviceBean> = suspendCoroutine { cont ->
        ThingHomeSdk.getDataInstance().queryDev(deviceId, QueryDeviceCallback(cont, this))
    }

    override suspend fun getState(homeId: Long, sid: String): Result<Boolean> = suspendCoroutine { cont ->
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(GetStateCallback(cont, sid, this))
    }

    override suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean> = suspendCoroutine { cont ->
        ThingHomeSdk.newDeviceInstance(deviceId).getOfflineReminderSupportStatus(
            deviceId,
            OfflineNotificationCallback(cont, this)
        )
    }

    override suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean> = suspendCoroutine { cont ->
        ThingHomeSdk.newDeviceInstance(deviceId).getOfflineReminderStatus(
            deviceId,
            OfflineNotificationStatusCallback(cont, this)
        )
    }

    override suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.newDeviceInstance(deviceId).setOfflineReminderStatus(
            deviceId,
            enable,
            SetOfflineNotificationStatusCallback(cont, this)
        )
    }

    override suspend fun getOpenCloseNotificationsStatus(deviceId: String): Result<List<OpenCloseNotifInfo>> = suspendCoroutine { cont ->
        val postData = TreeMap<String, Any>().apply {
            put("devId", deviceId)
            put("gwId", deviceId)
        }

        // The response is requested as a raw String. OpenCloseNotificationsStatusCallback has to
        // turn it into OpenCloseNotifInfo items.
        ThingHomeSdk.getRequestInstance().requestWithApiName(
            "tuya.m.linkage.rule.product.query",
            "1.0",
            postData,
            String::class.java,
            OpenCloseNotificationsStatusCallback(cont, this)
        )
    }

    override suspend fun setOpenCloseNotificationsStatus(deviceId: String, id: String, enabled: Boolean): Result<Unit> = suspendCoroutine { cont ->
        val postData: MutableMap<String, Any> = TreeMap<String, Any>().apply {
            put("ruleIds", id)
            put("devId", deviceId)
            put("gwId", deviceId)
            // The request's "disabled" field is the negation of enabled.
            put("disabled", !enabled)
        }
        // The expected result class is the primitive boolean type, java.lang.Boolean.TYPE, rather
        // than the boxed class.
        ThingHomeSdk.getRequestInstance().requestWithApiName(
            "tuya.m.linkage.dev.warn.set",
            "1.0",
            postData,
            java.lang.Boolean.TYPE,
            SetOpenCloseNotificationsStatusCallback(cont, this)
        )
    }

    override suspend fun setGoogleAssistantPassword(deviceId: String, password: String): Result<Unit> = suspendCoroutine { cont ->
        val data = password.chunked(1).map { it.toInt(16).toByte() }
        // NO_WRAP keeps the Base64 text on one line with no trailing newline before it goes into
        // the request map.
        val base64 = Base64.encodeToString(data.toByteArray(), Base64.NO_WRAP)

        val postData: MutableMap<String, Any> = TreeMap<String, Any>().apply {
            put("devId", deviceId)
            put("password", base64)
        }
        ThingHomeSdk.getRequestInstance().requestWithApiName(
            "tuya.m.device.virtual.password.save",
            "1.0",
            postData,
            Any::class.java,
            SetGoogleAssistantPasswordCallback(cont, this)
        )
    }

    override suspend fun setStateAlarm(deviceId: String, dpId: Int, prop: String): Result<Unit> = suspendCoroutine { cont ->
        val json = "{\"$dpId\":\"$prop\"}"
        ThingHomeSdk.newDeviceInstance(deviceId).publishDps(
            json,
            SetStateAlarmCallback(cont, this)
        )
    }

    override suspend fun getDeviceIdWithQRCode(url: String): Result<String> = suspendCoroutine { cont ->
        ThingHomeSdk.getActivatorInstance().deviceQrCodeParse(
            url,
            DeviceIdWithQrCodeCallback(cont, this)
        )
    }

    override suspend fun createGuest(mail: String, homeId: Long, country: String): Result<MemberBean> = suspendCoroutine { cont ->
        ThingHomeSdk.getMemberInstance().addMember(
            homeId,
            country,
            mail,
            mail,
            false,
            CreateGuestCallback(cont, this)
        )
    }

    override suspend fun getHomeGuestList(homeId: Long): Result<List<MemberBean>> = suspendCoroutine { cont ->
        ThingHomeSdk.getMemberInstance().queryMemberList(homeId, HomeGuestListCallback(cont, this))
    }

    override suspend fun deleteGuest(memberId: Long): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getMemberInstance().removeMember(memberId, object : IResultCallback {
            // Inline callback: errors go through getApiError like the named callbacks, and success
            // resumes with Success().
            override fun onError(code: String?, error: String?) {
                cont.resume(Failure(getApiError(code, error)))
            }

            override fun onSuccess() {
                cont.resume(Success())
            }
        })
    }

    override suspend fun acceptInvitation(homeId: Long): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getMemberInstance()
            .processInvitation(
                homeId,
                true,
                AcceptInvitationCallback(cont, this)
            )
    }

    override suspend fun getPlaceConditionsList(homeId: Long): Result<List<ConditionListBean>> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneManagerInstance().getConditionListAll(
            homeId,
            false,
            PlaceConditionsListCallback(cont, this)
        )
    }

    /**
     * Reads the home's cached HomeBean synchronously, then resolves a city from its longitude and
     * latitude, which are sent as strings.
     */
    override suspend fun getPlaceFacadeBean(homeId: Long): Result<LocationCity> = suspendCoroutine { cont ->
        val home = ThingHomeSdk.newHomeInstance(homeId).homeBean

        ThingHomeSdk.getSceneServiceInstance().conditionService().getLocalByCoordinate(
            home.lon.toString(),
            home.lat.toString(),
            PlaceFacadeBeanCallback(cont, this)
        )
    }

    override suspend fun getDeviceAvailableForTrigger(homeId: Long): Result<List<DeviceBean>> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().deviceService().getConditionDeviceAll(
            homeId,
            DeviceAvailableForTriggerCallback(cont, this)
        )
    }

    override suspend fun getDeviceAvailableForAction(homeId: Long): Result<List<DeviceBean>> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().deviceService().getActionDeviceAll(
            homeId,
            DeviceAvailableForActionCallback(cont, this)
        )
    }

    override suspend fun getDeviceConditionListBean(deviceId: String): Result<List<ConditionItemDetail>> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().deviceService().getConditionDeviceDpAll(
            deviceId,
            DeviceConditionListBeanCallback(cont, this)
        )
    }

    override suspend fun getDeviceOperationListBean(deviceId: String): Result<List<ActionDeviceDataPointList>> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().deviceService().getActionDeviceDpAll(
            deviceId,
            DeviceOperationListBeanCallback(cont, this)
        )
    }

    override suspend fun createScene(homeId: Long, normalScene: NormalScene): Result<NormalScene> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().baseService().saveScene(
            homeId,
            normalScene,
            CreateSceneCallback(cont, this)
        )
    }

    override suspend fun execute(sceneId: String, normalScene: NormalScene): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().executeService().executeScene(
            normalScene,
            ExecuteCallback(cont, this)
        )
    }

    override suspend fun getSceneList(homeId: Long): Result<List<NormalScene>> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().baseService().getSimpleSceneAll(
            homeId,
            SceneListCallback(cont, this)
        )
    }

    override suspend fun enableScene(sceneId: String): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().baseService().enableAutomation(
            sceneId,
            EnableSceneCallback(cont, this)
        )
    }

    override suspend fun disableScene(sceneId: String): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().baseService().disableAutomation(
            sceneId,
            DisableSceneCallback(cont, this)
        )
    }

    override suspend fun editScene(homeId: Long, sceneId: String, normalScene: NormalScene): Result<NormalScene> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().baseService().modifyScene(
            false,
            sceneId,
            normalScene,
            EditSceneCallback(cont, this)
        )
    }

    override suspend fun deleteScene(homeId: Long, sceneId: String): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.getSceneServiceInstance().baseService().deleteSceneWithHomeId(
            homeId,
            sceneId,
            DeleteSceneCallback(cont, this)
        )
    }

    override suspend fun executeDp(dps: String, deviceId: String, homeId: Long): Result<Unit> = suspendCoroutine { cont ->
        ThingHomeSdk.newDeviceInstance(deviceId).publishDps(
            dps,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    cont.resume(Failure(getApiError(code, error)))
                }

                override fun onSuccess() {
                    cont.resume(Success())
                }
            })
    }

    internal suspend fun getActivatorToken(homeId: Long): Result<String> {
        // Shared by BLE pairing and getAPPairingToken. ActivatorTokenCallback receives only the
        // continuation, not this instance.
        return suspendCoroutine { cont ->
            ThingHomeSdk.getActivatorInstance().getActivatorToken(homeId, ActivatorTokenCallback(cont))
        }
    }

    internal suspend fun getHgwBean(): HgwBean? {
        val searcher = ThingHomeSdk.getActivatorInstance().newThingGwActivator().newSearcher()
        // The gateway searcher is created before suspending so that finally can always reach it.
        return try {
            // Cancellable, unlike the other calls. If the caller's coroutine is cancelled while
            // waiting for a gateway, the wait ends with cancellation.
            suspendCancellableCoroutine { cont ->
                searcher.registerGwSearchListener(HgwBeanCallback(cont))
            }
        } finally {
            // Runs on resume, on cancellation and on exception, so the search listener never
            // outlives this call.
            searcher.unRegisterGwSearchListener()
        }
    }

    /**
     * Maps SDK error codes to domain errors. A null or unknown code falls to UnknownError carrying
     * errorMessage. For example, code "1006" gives PairTimeout, and both "DEVICE_ALREADY_BIND" and
     * "1007" give DeviceAlreadyBound. Only "207302" looks at the message content.
     */
    internal fun getApiError(errorCode: String?, errorMessage: String?) = when (errorCode) {
        "IS_EXISTS" -> ApiError.UserAlreadyExist

        "EMAIL_CODE_WRONG" -> ApiError.RegisterEmailCodeWrong

        "WEAK_PASSWORD" -> ApiError.WeakPassword

        "APP_PRODUCT_UNSUPPORT" -> ApiError.UnsupportedCameraType

        "LINKAGE_TIMER_OVER_MAX_LIMIT_30" -> ApiError.MaxScheduleReached

        "AFTER_USER_REG_INVITE" -> ApiError.GuestNotExist

        "USER_RESET_PWD_SAME_OLD" -> ApiError.ResetPasswordSameOld

        "USERNAME_NO_EXISTENT" -> ApiError.UnknownUser

        "USER_PASSWD_WRONG" -> ApiError.BadLoginOrPassword

        "207302" -> tryParseErrorAfterPairingStart(errorMessage)

        "DEVICE_ALREADY_BIND" -> ApiError.DeviceAlreadyBound

        "1006" -> ApiError.PairTimeout

        "1007" -> ApiError.DeviceAlreadyBound

        "103" -> ApiError.NetworkError

        else -> ApiError.UnknownError(errorMessage)
    }

    private fun tryParseErrorAfterPairingStart(errorMessage: String?): ApiError {
        if (errorMessage != null) {
            try {
                // The message is expected to be a JSON object text. Parsing fails with an
                // exception otherwise.
                val json = org.json.JSONObject(errorMessage)
                // devId must be present and must be a string. A missing key or a non-string value
                // throws, which is caught below. For example, a message whose devId is "abc"
                // yields ErrorAfterPairingStart with devId "abc".
                val devId = json.get("devId") as String
                return ApiError.ErrorAfterPairingStart(devId = devId)
            } catch ( e: Exception) {
                // Parse failures are only logged, and control falls through to the generic error.
                Timber.d(e)
            }
        }

        // Reached for a null message or any parse failure. Unlike the else branch of getApiError,
        // this UnknownError carries no message.
        return ApiError.UnknownError()
    }
}
