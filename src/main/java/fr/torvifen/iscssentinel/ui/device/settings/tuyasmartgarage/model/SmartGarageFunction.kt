/*
 * Wraps single data points (dps) of a garage opener in the device SDK; each subclass names its dp
 * id and how to read its cached value. On construction, a listener on a device instance calls
 * callback whenever an update for devId includes that dp. Reading value looks the dp up in the
 * SDK's cached device bean, and writing publishes a one-entry JSON map. unregister removes the
 * listener once the function is no longer used.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasmartgarage.model

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import timber.log.Timber

/**
 * A garage opener function bound to one dp of the device
 */
sealed class SmartGarageFunction<T>(
    private val devId: String,
    private val callback: () -> Unit = {}
) {
    // A getter, never a stored value: the init block reads it before the subclass is built.
    abstract val dpId: String

    abstract val currentValue: T

    // Each function has its own device instance, which carries its listener and from which
    // unregister removes it.
    protected val device: IThingDevice = ThingHomeSdk.newDeviceInstance(devId)

    // False when the cache has no bean for devId or its dps lack this id, for example a device
    // without dp 101.
    val available: Boolean
        get() = ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.containsKey(dpId) ?: false

    // Reading gives the cached dp value; writing publishes the dp (failures are only logged).
    var value: T
        get() = currentValue
        set(value) = setValue(value, object : IResultCallback {
            override fun onError(code: String?, error: String?) {}
            override fun onSuccess() {}
        })

    init {
        registerDevListener()
    }

    private fun registerDevListener() {
        Timber.d("register device listener $dpId")
        device.registerDevListener(object : IDevListener {
            override fun onDpUpdate(deviceId: String?, dpStr: String?) {
                // Updates for other devices and null payloads are ignored.
                if (deviceId == devId && dpStr != null) {
                    val dps: Map<String, Any> = JSON.parseObject(dpStr, object : TypeReference<Map<String, Any>>() {})
                    if (dps.containsKey(dpId)) {
                        Timber.d("onDpUpdate dp $dpId (value: ${dps[dpId]})")
                        // The callback takes no arguments, so the updated value itself is not
                        // passed on.
                        callback()
                    }
                }
            }
            override fun onRemoved(deviceId: String?) {}
            override fun onStatusChanged(deviceId: String?, online: Boolean) {}
            override fun onNetworkStatusChanged(deviceId: String?, status: Boolean) {}
            override fun onDevInfoUpdate(deviceId: String?) {}
        })
    }

    fun unregister() {
        device.unRegisterDevListener()
    }

    fun setValue(value: T, callback: IResultCallback) {
        // Publishes a map from dpId to value. For example, Opener with true sends {"1":true}, and
        // OpeningTime with 30 sends {"4":30}.
        ThingHomeSdk.newDeviceInstance(devId).publishDps(JSON.toJSONString(mapOf(dpId to value)),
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

    // Null when the dp is absent, which each subclass turns into its default: false, 0 or an empty
    // string.
    protected fun dp(): Any? = if (!available) null else ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId)

    // Command of the motor: true opens, false closes
    class Opener(devId: String, callback: () -> Unit = {}) : SmartGarageFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "1"
        override val currentValue: Boolean
            get() = dp() as? Boolean ?: false
    }

    // Door sensor: true when the door is open
    class DoorContact(devId: String, callback: () -> Unit = {}) : SmartGarageFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "3"
        override val currentValue: Boolean
            get() = dp() as? Boolean ?: false
    }

    // Time the gate takes to open, in seconds
    class OpeningTime(devId: String, callback: () -> Unit = {}) : SmartGarageFunction<Int>(devId, callback) {
        override val dpId: String
            get() = "4"
        // Accepts any Number and narrows it with toInt, so a stored 30 or 30.0 both give 30. A
        // missing dp gives 0.
        override val currentValue: Int
            get() = (dp() as? Number)?.toInt() ?: 0
    }

    class SmartGarageVoiceControl(devId: String, callback: () -> Unit = {}) : SmartGarageFunction<String>(devId, callback) {
        override val dpId: String
            get() = "101"
        override val currentValue: String
            get() = dp() as? String ?: ""
    }

    class SmartGarageVoiceControlSettings(devId: String, callback: () -> Unit = {}) : SmartGarageFunction<Boolean>(devId, callback) {
        override val dpId: String
            get() = "102"
        override val currentValue: Boolean
            get() = dp() as? Boolean ?: false
    }
}
