/*
 * Wraps single data points of one device: each subclass fixes a data point id and its value type
 * T, so one setting can be read, written and watched on its own. Building any subclass creates an
 * SDK device handle for devId and at once registers a listener on it. That listener runs the
 * constructor callback whenever an update names this data point, and stays attached until
 * unregister() is called. Reads go through currentValue, which looks the point up in the SDK's
 * cached device bean and falls back to a default. setValue publishes a one-entry JSON map built by
 * getDpsString.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import timber.log.Timber

/**
 * Represents a function that can be controlled on the device
 */
sealed class AlarmFunction<T>(
    private val devId: String,
    private val callback: () -> Unit = {}
) {
    // Key of this data point in the device's dps map and in published JSON. Every subclass
    // overrides it with a getter that returns a literal rather than a stored field. That matters
    // because init reads dpId while the base constructor runs, before any subclass field is
    // assigned; with a backing field, the log in registerDevListener would print null.
    abstract val dpId: String

    // Read afresh on every access and never cached here; subclasses return a type-specific default
    // (false, empty string or 0) when the point is missing or holds another type.
    abstract val currentValue: T

    // Used only by the listener registered in init and removed by unregister. It is declared above
    // the init block so it is already assigned when registerDevListener runs, since Kotlin runs
    // property initializers and init blocks in source order.
    protected val device: IThingDevice =
        ThingHomeSdk.newDeviceInstance(devId)

    // True only when the cached device bean exists, has a dps map, and that map has dpId as a key;
    // a null bean or null map gives false. Example: dps {"105": 30} makes ChangeSirenDuration
    // available but not ToggleSOS.
    val available: Boolean
        get() = ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.containsKey(dpId) ?: false

    // Every subclass returns a fixed string and ignores context.
    abstract fun getFunctionDescription(context: Context): String

    init {
        // Registration is part of construction, so every instance holds a listener from the moment
        // it exists until unregister() is called.
        registerDevListener()
    }

    private fun registerDevListener() {
        Timber.d("register device listener $dpId")
        device.registerDevListener(object : IDevListener {
            override fun onDpUpdate(deviceId: String?, dpStr: String?) {
                // Updates for other device ids, or with a null payload, are ignored.
                if (deviceId == devId && dpStr != null) {
                    // The payload is a JSON object keyed by data point id. Parsing it into a map
                    // lets one update carrying several points notify every instance whose dpId
                    // appears. Example: {"104": true, "105": 30} triggers both a ToggleSOS and a
                    // ChangeSirenDuration callback for this device.
                    val dps: Map<String, Any> = JSON.parseObject(
                            dpStr,
                            object : TypeReference<Map<String, Any>>() {}
                    )
                    if (dps.containsKey(dpId)) {
                        Timber.d("onDpUpdate dp $dpId (value: ${dps[dpId]})")
                        // The callback takes no arguments, so the new value only appears in the
                        // log; a receiver that wants it must read currentValue itself.
                        callback()
                    }
                }
            }
            // All other device events are received and deliberately ignored.
            override fun onRemoved(deviceId: String?) {}
            override fun onStatusChanged(deviceId: String?, online: Boolean) {}
            override fun onNetworkStatusChanged(deviceId: String?, status: Boolean) {}
            override fun onDevInfoUpdate(deviceId: String?) {}
        })
    }

    // Detaches the listener that init registered on device. setValue publishes through separate
    // instances, so it is unaffected by this call.
    fun unregister() {
        device.unRegisterDevListener()
    }

    // Publishes through a fresh device instance rather than device, then logs the outcome and
    // forwards it to callback. A null code is logged as -1 and a null error as "empty", but
    // callback receives the raw nulls.
    fun setValue(value: T, callback: IResultCallback) {
        ThingHomeSdk.newDeviceInstance(devId).publishDps(getDpsString(value),
                object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        Timber.d("Error publish dp $dpId (value: $value) : ${error ?: "empty"} (${code ?: -1})")
                        callback.onError(code, error)
                    }

                    override fun onSuccess() {
                        Timber.d("Success publish dp $dpId (value: $value)")
                        callback.onSuccess()
                    }
                })
    }

    // Same payload and logging as the overload above, but the result is only logged, so a failed
    // publish is never reported to the caller.
    fun setValue(value: T) {
        ThingHomeSdk.newDeviceInstance(devId).publishDps(getDpsString(value),
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    Timber.d("Error publish dp $dpId (value: $value) : ${error ?: "empty"} (${code ?: -1})")
                }

                override fun onSuccess() {
                    Timber.d("Success publish dp $dpId (value: $value)")
                }
            })
    }

    // Builds a one-entry JSON object from dpId and value. Example: ChangeSirenDuration with 30
    // gives {"105":30}, and ToggleSOS with true gives {"104":true}. It is open, but no subclass in
    // this file overrides it.
    open fun getDpsString(value: T): String {
        return JSON.toJSONString(mapOf(dpId to value))
    }

    // Boolean point "111". Each subclass keeps its own private devId to read the cached bean, and
    // passes devId and callback up so the base class registers the listener.
    class AccessoryPairing(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "111"

        override fun getFunctionDescription(context: Context): String = "TLearn"

        // All Boolean subclasses follow this pattern: a missing point and a non-Boolean value both
        // read as false, so false cannot tell an off switch from an absent point.
        override val currentValue: Boolean
            get() = if(!available) false else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Boolean ?: false
    }

    // String subclasses like this one return "" both when the point is missing and when it holds a
    // non-String, such as a number.
    class AccessoryRemote(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "112"

        override fun getFunctionDescription(context: Context): String = "TRemote"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class AccessoryRfid(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "106"

        override fun getFunctionDescription(context: Context): String = "TRFID"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class AccessorySensor(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "113"

        override fun getFunctionDescription(context: Context): String = "TSensor"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class AlarmLanguage(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "109"

        override fun getFunctionDescription(context: Context): String = "SSelectLang"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class ArmDisarmNotification(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "110"

        override fun getFunctionDescription(context: Context): String = "SRemoteNotify"

        override val currentValue: Boolean
            get() = if(!available) false else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Boolean ?: false
    }

    class ArmDisarmNotificationRfid(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "117"

        override fun getFunctionDescription(context: Context): String = "SRFIDNotify"

        override val currentValue: Boolean
            get() = if(!available) false else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Boolean ?: false
    }

    // The stored String is returned unchanged; no set of allowed values is checked here, so
    // setValue publishes whatever string it is given.
    class ChangeAlarmState(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "116"

        override fun getFunctionDescription(context: Context): String = "SMode"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class ChangeDelayExitEntry(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "107"

        override fun getFunctionDescription(context: Context): String = "SExitEntryDelayTime"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class ChangeGoogleCode(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "134"

        override fun getFunctionDescription(context: Context): String = "GHPassword"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    // The only Int-typed subclass here; setValue(30) publishes {"105":30}.
    class ChangeSirenDuration(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Int>(devId, callback) {
        override val dpId: String
            get() = "105"

        override fun getFunctionDescription(context: Context): String = "SAlertTime"

        // as? Int succeeds only for an Int; a value of another numeric type, or no value at all,
        // reads as 0.
        override val currentValue: Int
            get() = if(!available) 0 else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Int ?: 0
    }

    class ChangeSmsCode(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "131"

        override fun getFunctionDescription(context: Context): String = "SSMSCtrlCode"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class ChangeWiredDetector(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "125"

        override fun getFunctionDescription(context: Context): String = "SWiredSensorType"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class DoorOpenNotification(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "119"

        override fun getFunctionDescription(context: Context): String = "SDoorWatch"

        override val currentValue: Boolean
            get() = if(!available) false else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Boolean ?: false
    }

    class GsmNotification(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "127"

        override fun getFunctionDescription(context: Context): String = "SGSMSignalMoniton"

        override val currentValue: Boolean
            get() = if(!available) false else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Boolean ?: false
    }

    // Not trimmed, unlike PhoneNumberCentral below, so surrounding spaces stay in currentValue.
    class PhoneNumberCall(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "122"

        override fun getFunctionDescription(context: Context): String = "SStorePhone"

        override val currentValue: String
            get() = if(!available) "" else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: ""
    }

    class PhoneNumberCentral(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<String>(devId, callback) {
        override val dpId: String
            get() = "130"

        // Unlike the other String points, the read value is trimmed, so "  123 " reads as "123".
        // Trimming applies only to reads; setValue publishes the value unchanged.
        override val currentValue: String
            get() = if(!available) "" else
                (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: "").trim()

        override fun getFunctionDescription(context: Context): String = "SDevicePhone"
    }

    class SirenSound(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "124"

        override fun getFunctionDescription(context: Context): String = "SAlarmMode"

        override val currentValue: Boolean
            get() = if(!available) false else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Boolean ?: false
    }

    class ToggleSOS(
        private val devId: String,
        callback: () -> Unit = {},
    ) : AlarmFunction<Boolean>(devId, callback) {
        // Data point "104". Any dps update that contains this key fires this instance's callback,
        // even if the value did not change, because onDpUpdate checks only for the key.
        override val dpId: String
            get() = "104"

        override fun getFunctionDescription(context: Context): String = "SOS"

        override val currentValue: Boolean
            get() = if(!available) false else
                ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? Boolean ?: false
    }
}
