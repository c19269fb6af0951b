/*
 * Represents two settings of a smart socket as typed data points: each reads its value from the
 * SDK's cached device data and writes changes by publishing a one-entry JSON map keyed by the data
 * point id. Each instance creates its own device handle and registers a listener when it is
 * constructed. The listener runs the supplied callback whenever an incoming update contains its
 * data point, and callers should call unregister when they are done with it. Subclasses supply the
 * id, the cached read and the encoding, while the enums map raw strings to UI string resources.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyasocket.model

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice

import fr.torvifen.iscssentinel.R

import timber.log.Timber

sealed class SocketFunction<T>(
    private val devId: String,
    private val callback: () -> Unit = {},
) {
    protected val device: IThingDevice = ThingHomeSdk.newDeviceInstance(devId)

    abstract val dpId: String

    abstract fun getFunctionDescription(context: Context): String

    abstract fun getCurrentValue(): T

    // This runs during base-class construction and already reads dpId, which works only because
    // subclasses return dpId from a getter with a constant rather than from a backing field, which
    // would still be unset here.
    init {
        registerDevListener()
    }

    // This is false when the cached device bean, its dps map, or the key is absent.
    val available: Boolean
        get() = ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.containsKey(dpId) == true

    private fun registerDevListener() {
        Timber.d("register device listener $dpId")
        device.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String?) {
                // Updates are parsed as a JSON map, and the callback runs only when the map has
                // this id; for example, {"38":"on"} triggers Relay but not Light.
                if (devId == this@SocketFunction.devId && dpStr != null) {
                    val dps = JSON.parseObject(
                        dpStr, object : TypeReference<Map<String, Any>>() {})
                    if (dps.containsKey(dpId)) {
                        Timber.d("onDpUpdate dp $dpId (value: ${dps[dpId]})")
                        callback()
                    }
                }
            }

            override fun onRemoved(devId: String?) {}

            override fun onStatusChanged(devId: String?, online: Boolean) {}

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}

            override fun onDevInfoUpdate(devId: String?) {}

        })
    }

    // This removes the listener that was registered in init.
    fun unregister() {
        device.unRegisterDevListener()
    }

    // The publish result is only logged, so the caller is not told about failures.
    fun setValue(value: T) {
        device.publishDps(getDpsString(value), object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                Timber.d("Error publish dp $dpId (value: ${getDpsString(value)}) : ${error ?: "empty"} (${code ?: "-1"})")
            }

            override fun onSuccess() {
                Timber.d("Success publish dp $dpId (value: ${getDpsString(value)})")
            }

        })
    }

    // This produces {"<dpId>": value}.
    open fun getDpsString(value: T): String = JSON.toJSONString(LinkedHashMap<String, Any?>().apply {
        put(dpId, value)
    })

    class Relay(
        private val devId: String,
        callback: () -> Unit = {},
    ) : SocketFunction<RelayStatus>(devId, callback) {
        override val dpId: String
            get() = "38"

        override fun getCurrentValue(): RelayStatus =
            if (available) {
                // A missing or non-string value falls back to MEMORY, but fromDpValue turns an
                // unrecognised string into OFF, so "foo" gives OFF.
                RelayStatus.fromDpValue(
                    ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: RelayStatus.MEMORY.dpValue
                )
            } else {
                RelayStatus.MEMORY
            }

        override fun getFunctionDescription(context: Context) = context.getString(R.string.socket_settings_default_state_name)

        // This sends the raw enum string, so ON becomes {"38":"on"}.
        override fun getDpsString(value: RelayStatus) = JSON.toJSONString(LinkedHashMap<String, Any?>().apply {
            put(dpId, value.dpValue)
        })
    }

    class Light(
        private val devId: String,
        callback: () -> Unit = {},
    ) : SocketFunction<LightMode>(devId, callback) {
        override val dpId: String
            get() = "40"

        override fun getCurrentValue(): LightMode =
            if (available) {
                // A missing or non-string value gives SYNC, and fromDpValue also maps unrecognised
                // strings to SYNC.
                LightMode.fromDpValue(
                    ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(dpId) as? String ?: LightMode.SYNC.dpValue
                )
            } else {
                LightMode.SYNC
            }

        override fun getFunctionDescription(context: Context) = context.getString(R.string.socket_settings_light_mode_name)

        override fun getDpsString(value: LightMode) = JSON.toJSONString(LinkedHashMap<String, Any?>().apply {
            put(dpId, value.dpValue)
        })
    }

    enum class RelayStatus(
        val dpValue: String,
        val stringRes: Int,
    ) {
        OFF("off", R.string.socket_settings_default_state_off),
        ON("on", R.string.socket_settings_default_state_on),
        MEMORY("memory", R.string.socket_settings_default_state_memory);

        companion object {
            /**
             * An unknown value gives OFF, not MEMORY.
             */
            fun fromDpValue(dpValue: String): RelayStatus =
                entries.find { it.dpValue == dpValue } ?: OFF
        }
    }

    enum class LightMode(
        val dpValue: String,
        val stringRes: Int,
    ) {
        /**
         * The first argument is the raw value that is matched and published, so changing it breaks
         * fromDpValue lookups for cached values.
         */
        SYNC("relay", R.string.socket_settings_light_mode_led_on_if_socket_on),
        INVERSE("pos", R.string.socket_settings_light_mode_led_off_if_socket_off),
        NONE("none", R.string.socket_settings_light_mode_led_off);

        companion object {
            fun fromDpValue(dpValue: String): LightMode =
                entries.find {
                    it.dpValue == dpValue
                } ?: SYNC
        }
    }
}
