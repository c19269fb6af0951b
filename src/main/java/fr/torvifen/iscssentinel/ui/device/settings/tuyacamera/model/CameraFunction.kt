/*
 * Models each camera setting as an object bound to one device id and one datapoint id. It reads
 * the value from the SDK's cached device bean and writes it by publishing a one-entry JSON map.
 * Building an object registers a listener on the device, and the optional callback fires whenever
 * an incoming datapoint update contains this setting's id, so a screen can re-read currentValue;
 * unregister removes that listener. Each subclass supplies the id (fixed, or chosen by product
 * reference), a label and a typed read with a default. Enum-valued settings override getDpsString
 * so the enum's dpValue is sent, and the enums map raw values back, falling back to a default for
 * unknown ones.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.Formatter
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.iscssentinel.R
import timber.log.Timber

/**
 * T is the value type both returned by currentValue and passed to setValue; the callback defaults
 * to a no-op, so a setting can be built purely to read or write a value.
 */
sealed class CameraFunction<T>(private val devId: String, private val callback: () -> Unit = {}) {

    // Created once per object and kept, so the listener added in init and the one removed by
    // unregister belong to the same device instance.
    protected val device: IThingDevice = ThingHomeSdk.newDeviceInstance(devId)

    abstract fun getFunctionDescription(context: Context): String
    abstract fun getDpId(): String
    abstract val currentValue: T

    // Runs while the base class is constructed, so getDpId is already called here (by the log line
    // and inside the listener), before any subclass property is assigned; subclass init blocks and
    // property initializers run only after it.
    init {
        registerDevListener()
    }

    // Recomputed on every read from the SDK's cached device bean; false when the bean is unknown,
    // has no dps map, or lacks this id. Every currentValue getter checks it first and returns its
    // own default when it is false.
    val available : Boolean
        get() = ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.containsKey(getDpId()) ?: false

    private fun registerDevListener() {
        Timber.d("register device listener ${getDpId()}")

        device.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String?) {
                // Updates for other device ids and null payloads are dropped without parsing.
                if(devId == this@CameraFunction.devId && dpStr != null) {
                    // The payload is a JSON object keyed by datapoint id; the anonymous
                    // TypeReference keeps the generic Map type for fastjson.
                    val type = object : TypeReference<Map<String, Any?>>() {}
                    val dps = JSON.parseObject(dpStr, type)
                    // The callback receives no value, so consumers re-read currentValue, which
                    // consults the cached bean rather than this parsed map.
                    if(dps.containsKey(getDpId())) {
                        Timber.d("onDpUpdate dp ${getDpId()} (value: ${dps[getDpId()]})")
                        this@CameraFunction.callback.invoke()
                    }
                }
            }

            // The other device events are received but ignored.
            override fun onRemoved(devId: String?) {}
            override fun onStatusChanged(devId: String?, online: Boolean) {}
            override fun onNetworkStatusChanged(devId: String?, online: Boolean) {}
            override fun onDevInfoUpdate(devId: String?) {}
        })
    }

    // Until this is called, the callback keeps firing for every matching datapoint update on this
    // device.
    fun unregister() {
        device.unRegisterDevListener()
    }

    // Wraps the raw value under this setting's id, e.g. Flip with true gives {"103":true};
    // enum-typed subclasses override this so the enum's dpValue string is sent instead of the
    // enum.
    open fun getDpsString(value: T) : String {
        val dps = mutableMapOf<String, Any?>()
        dps[getDpId()] = value
        return JSON.toJSONString(dps)
    }

    // The wake call is made first, then the publish goes through a fresh device instance rather
    // than the stored one. The outcome is only logged, so callers learn of the new value through a
    // later datapoint update that triggers the callback.
    open fun setValue(value: T) {
        ThingIPCSdk.getDoorbell().wirelessWake(devId)
        ThingHomeSdk.newDeviceInstance(devId).publishDps(getDpsString(value), object : IResultCallback {
            override fun onSuccess() {
                Timber.d("Success publish dp ${getDpId()} (value: $value)")
            }
            override fun onError(code: String?, error: String?) {
                Timber.d("Error publish dp ${getDpId()} (value: $value) : ${error ?: "empty"} (${code ?: "-1"})")
            }
        })
    }

    // Boolean settings in this file follow one pattern: false when unavailable, absent or of
    // another type.
    class Flip(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_flip)

        override fun getDpId(): String = "103"
        override val currentValue: Boolean get() {
            if(!available) return false
            // as? Boolean turns a missing entry or a value of another type into null, which the
            // elvis operator maps to false.
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // Status is read as an integer code and mapped through SDCardStatus.
    class SDCard(private val devId: String, callback: () -> Unit = {}) : CameraFunction<SDCardStatus>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_sd_status_section_title)

        override fun getDpId(): String = "110"
        override val currentValue: SDCardStatus get() {
            if(!available) return SDCardStatus.NO_SD_CARD
            // A missing or non-Int value falls back to code 5, so fromDpValue returns NO_SD_CARD.
            return SDCardStatus.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Int) ?: SDCardStatus.NO_SD_CARD.dpValue)
        }
    }

    // Integer codes 1 to 5 paired with the string resource shown for each status.
    enum class SDCardStatus(val dpValue: Int, val stringRes: Int) {
        NORMAL(1, R.string.tuya_device_sd_card_status_normal),
        ABNORMAL( 2, R.string.tuya_device_sd_card_status_exception),
        FULL( 3, R.string.tuya_device_sd_card_status_memory_low),
        FORMATTING(4, R.string.tuya_device_sd_card_status_formatting),
        NO_SD_CARD(5, R.string.tuya_device_sd_card_status_none),
        ;

        companion object {
            /**
             * Linear search over the entries; any code outside 1 to 5 is reported as NO_SD_CARD,
             * the same as having no card.
             */
            fun fromDpValue(dpValue: Int) = values().firstOrNull { it.dpValue == dpValue } ?: NO_SD_CARD
        }
    }

    // Boolean datapoint 111, read with the same false fallbacks as Flip.
    class SDCardFormat(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_sd_format_section_title)

        override fun getDpId(): String = "111"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // The value is a pipe-separated string, parsed by SDCardStorageStatus.
    class SDCardStorage(private val devId: String, callback: () -> Unit = {}) : CameraFunction<SDCardStorageStatus>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_storage_capacity)

        override fun getDpId(): String = "109"
        override val currentValue: SDCardStorageStatus get() {
            if(!available) return SDCardStorageStatus.EMPTY
            // A missing or non-String value becomes "0|0|0", giving zero for all three sizes.
            return SDCardStorageStatus((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: SDCardStorageStatus.EMPTY.tuyaStorageValue)
        }

        // Runs after the base init has registered the listener and asks the device for this
        // datapoint; this callback only logs success or failure and carries no value.
        init {
            device.getDp(getDpId(), object: IResultCallback {
                override fun onSuccess() {
                    Timber.d("Success getting dp ${getDpId()}")
                }
                override fun onError(code: String?, error: String?) {
                    Timber.d("Error getting dp ${getDpId()} : ${error ?: "empty"} (${code ?: "-1"})")
                }
            })
        }
    }

    // Storage value is reported as "total|used|free" in KB
    class SDCardStorageStatus(val tuyaStorageValue: String) {
        /**
         * Each field splits the raw string again and takes its own position. A missing field
         * throws IndexOutOfBoundsException and a non-numeric one NumberFormatException; both are
         * caught, printed and turned into 0. Example: "1000|250|x" gives total 1000, used 250,
         * free 0.
         */
        val totalKB: Long = try { tuyaStorageValue.split('|')[0].toLong() } catch (e: Exception) { e.printStackTrace(); 0L }
        /**
         * KB is turned into bytes by multiplying by 1000 before Android's short file size
         * formatting, so 1000 KB is passed as 1,000,000 bytes.
         */
        fun getTotalSize(context: Context): String = Formatter.formatShortFileSize(context, totalKB * 1000)
        val usedKB: Long  = try {  tuyaStorageValue.split('|')[1].toLong() } catch (e: Exception) { e.printStackTrace(); 0L }
        fun getUsedSize(context: Context): String = Formatter.formatShortFileSize(context, usedKB * 1000)
        val freeKB: Long  = try {  tuyaStorageValue.split('|')[2].toLong() } catch (e: Exception) { e.printStackTrace(); 0L }
        fun getFreeSize(context: Context): String = Formatter.formatShortFileSize(context, freeKB * 1000)

        companion object {
            // Shared default returned when the datapoint is unavailable or not a String.
            val EMPTY = SDCardStorageStatus("0|0|0")
        }
    }

    // Boolean datapoint 150 with false fallbacks.
    class SDRecord(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_record_switch_section_title)

        override fun getDpId(): String = "150"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // The label is a fixed English literal, not a string resource.
    class AutoSiren(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Siren Switch"

        override fun getDpId(): String = "120"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // The datapoint id is chosen from the product, so productId must resolve to a known reference
    // for a non-empty id.
    class RecordDuration(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<RecordDurationMode>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "RecDuration"

        // The product is looked up by product id first, then by reference id; only SVI0074 gets
        // 233, and every other product gets an empty id.
        override fun getDpId(): String = when(ProductReference.fromProductId(productId) ?: ProductReference.fromReferenceId(productId)) {
            ProductReference.SVI0074 -> "233"
            else -> ""
        }

        // Sends the mode's dpValue string, e.g. TWENTY gives {"233":"1"}.
        override fun getDpsString(value: RecordDurationMode): String {
            val dps = mutableMapOf<String, Any?>()
            dps[getDpId()] = value.dpValue
            return JSON.toJSONString(dps)
        }

        override val currentValue: RecordDurationMode get() {
            // Unavailable, missing or non-String values all read as FIFTEEN.
            if(!available) return RecordDurationMode.FIFTEEN
            return RecordDurationMode.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: RecordDurationMode.FIFTEEN.dpValue)
        }
    }

    enum class RecordDurationMode(val dpValue: String, val stringRes: Int) {
        FIFTEEN("0", R.string.camera_settings_storage_duration_fifteen),
        TWENTY( "1", R.string.camera_settings_storage_duration_twenty),
        THIRTY( "2", R.string.camera_settings_storage_duration_thirty),
        ;

        companion object {
            /**
             * dpValue strings run "0" to "2"; anything else maps to FIFTEEN.
             */
            fun fromDpValue(dpValue: String) = values().firstOrNull { it.dpValue == dpValue } ?: FIFTEEN
        }
    }

    class Battery(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Int>(devId, callback) {
        // Evaluated once during construction, after the base init, from the value at that moment,
        // so it does not follow later updates; batteryStatusColor re-reads on each call. Example:
        // 15 gives the low icon, 35 the middle one, 50 or more the full one.
        val batteryStatusIcon = when {
            currentValue < 20 -> R.drawable.ic_battery_low
            currentValue < 50 -> R.drawable.ic_battery_middle
            else -> R.drawable.ic_battery_full
        }
        // Uses the same thresholds as the icon, and each call reads currentValue again, up to
        // twice.
        fun batteryStatusColor(context: Context) : ColorStateList? =
            when {
                currentValue < 20 -> AppCompatResources.getColorStateList(context, R.color.low_battery)
                currentValue < 50 -> AppCompatResources.getColorStateList(context, R.color.middle_battery)
                else ->  AppCompatResources.getColorStateList(context, R.color.full_battery)
            }

        override fun getFunctionDescription(context: Context): String  =
            "Battery"

        override fun getDpId(): String = "145"
        override val currentValue: Int get() {
            if(!available) return 0
            // A missing or non-Int level reads as 0, which falls in the low band.
            return ((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId())) as? Int) ?: 0
        }
    }

    class SoundSensitivity(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<SoundSensitivityMode>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "SoundSensitivity"

        // Only SVI0075 maps to 140; other products get an empty id.
        override fun getDpId(): String = when(ProductReference.fromProductId(productId) ?: ProductReference.fromReferenceId(productId)) {
            ProductReference.SVI0075 -> "140"
            else -> ""
        }

        // Sends the mode's dpValue, e.g. HIGH gives {"140":"1"}.
        override fun getDpsString(value: SoundSensitivityMode): String {
            val dps = mutableMapOf<String, Any?>()
            dps[getDpId()] = value.dpValue
            return JSON.toJSONString(dps)
        }

        override val currentValue: SoundSensitivityMode get() {
            if(!available) return SoundSensitivityMode.LOW
            return SoundSensitivityMode.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: SoundSensitivityMode.LOW.dpValue)
        }
    }

    enum class SoundSensitivityMode(val dpValue: String, val stringRes: Int) {
        LOW("0", R.string.sound_sensitivity_low),
        HIGH("1", R.string.sound_sensitivity_high),
        ;

        companion object {
            /**
             * Only "0" and "1" are known; anything else maps to LOW.
             */
            fun fromDpValue(dpValue: String) = values().firstOrNull { it.dpValue == dpValue } ?: LOW
        }
    }

    // Boolean datapoint 101 with false fallbacks.
    class LightIndicator(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.device_settings_light_indicator)

        override fun getDpId(): String = "101"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // Boolean datapoint 107 with false fallbacks.
    class WdrMode(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.device_settings_wdr_mode)

        override fun getDpId(): String = "107"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // Boolean datapoint 161 with false fallbacks.
    class MotionTracking(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.device_settings_motion_tracking)

        override fun getDpId(): String = "161"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class SoundDetection(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "SoundDetection"

        // Only SVI0075 maps to 139; other products get an empty id.
        override fun getDpId(): String =  when(ProductReference.fromProductId(productId) ?: ProductReference.fromReferenceId(productId)) {
            ProductReference.SVI0075 -> "139"
            else ->  ""
        }

        override val currentValue: Boolean get() {
            if(!available) return false

            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // Mode stored as a string code, mapped through NightStatusMode.
    class NightVision(private val devId: String, callback: () -> Unit = {}) : CameraFunction<NightStatusMode>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_nigh_vision_section_title)

        override fun getDpId(): String = "108"
        override fun getDpsString(value: NightStatusMode): String {
            val dps = mutableMapOf<String, Any?>()
            dps[getDpId()] = value.dpValue
            return JSON.toJSONString(dps)
        }
        override val currentValue: NightStatusMode get() {
            if(!available) return NightStatusMode.AUTO
            return NightStatusMode.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: NightStatusMode.AUTO.dpValue)
        }
    }

    // Declared AUTO, CLOSE, OPEN with dpValue "0", "1", "2", but order gives AUTO 0, OPEN 1, CLOSE
    // 2, so sorting by order lists on before off.
    enum class NightStatusMode(val dpValue: String, val stringRes: Int, val order: Int) {
        AUTO("0", R.string.camera_settings_night_vision_auto, 0),
        CLOSE("1", R.string.camera_settings_night_vision_off, 2),
        OPEN("2", R.string.camera_settings_night_vision_on, 1),
        ;

        companion object {
            fun fromDpValue(dpValue: String) = values().firstOrNull { it.dpValue == dpValue } ?: AUTO
        }
    }

    // Mode stored as a string code, mapped through RecordMode.
    class CameraRecordMode(private val devId: String, callback: () -> Unit = {}) : CameraFunction<RecordMode>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_record_mode_section_title)

        override fun getDpId(): String = "151"
        override fun getDpsString(value: RecordMode): String {
            val dps = mutableMapOf<String, Any?>()
            dps[getDpId()] = value.dpValue
            return JSON.toJSONString(dps)
        }
        override val currentValue: RecordMode get() {
            // Unavailable, missing or non-String values read as CONTINUOUS_RECORD.
            if(!available) return RecordMode.CONTINUOUS_RECORD
            return RecordMode.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: RecordMode.CONTINUOUS_RECORD.dpValue)
        }
    }

    enum class RecordMode(val dpValue: String, val stringRes: Int) {
        EVENT("1", R.string.camera_settings_storage_record_mode_on_event),
        CONTINUOUS_RECORD("2", R.string.camera_settings_storage_record_mode_all_time),
        ;

        companion object {
            /**
             * Codes start at "1"; "0" or any unknown code maps to CONTINUOUS_RECORD.
             */
            fun fromDpValue(dpValue: String) = values().firstOrNull { it.dpValue == dpValue } ?: CONTINUOUS_RECORD
        }
    }

    // productId is used only while constructing, to set specialNightVision, and is not kept.
    class NightVisionMode(private val devId: String, productId: String, callback: () -> Unit = {}) : CameraFunction<NightVisionModeValues>(devId, callback) {
        private val specialNightVision = ProductReference.isSolarCamera(productId)
        val needModeIcon = !specialNightVision

        // Solar cameras show the general night vision title and others the mode title;
        // getDialogTitle picks its title the same way.
        override fun getFunctionDescription(context: Context): String  =
            if(specialNightVision) context.getString(R.string.camera_settings_nigh_vision_section_title)
            else context.getString(R.string.camera_settings_night_vision_mode)

        fun getDialogTitle(context: Context) : String =
            if(specialNightVision) context.getString(R.string.camera_settings_nigh_vision_section_title)
            else context.getString(R.string.camera_settings_night_vision_mode)

        // Solar cameras do not offer the AUTO entry, so the list is shifted by one
        fun getSelectedItemIndex() : Int {
            // Relies on declaration order AUTO, IR_MODE, COLOR_MODE: on solar cameras IR_MODE
            // (ordinal 1) becomes 0 and COLOR_MODE (ordinal 2) becomes 1, matching the two-entry
            // list from values(productId).
            return if(specialNightVision) currentValue.ordinal -1
            else currentValue.ordinal
        }

        override fun getDpId(): String = "124"
        // Sends a lowercase word, e.g. IR_MODE gives {"124":"ir_mode"}.
        override fun getDpsString(value: NightVisionModeValues): String {
            val dps = mutableMapOf<String, Any?>()
            dps[getDpId()] = value.dpValue
            return JSON.toJSONString(dps)
        }
        override val currentValue: NightVisionModeValues get() {
            if(!available) return NightVisionModeValues.AUTO
            // Unavailable, missing or non-String values read as AUTO.
            return NightVisionModeValues.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: NightVisionModeValues.AUTO.dpValue)
        }
    }

    // dpValue is a word rather than a numeric code; each mode carries a portrait and a landscape
    // drawable.
    enum class NightVisionModeValues(val dpValue: String, @DrawableRes val image: Int, @DrawableRes val imageLandscape: Int) {
        AUTO("auto", R.drawable.ic_light_detect_move, R.drawable.ic_light_detect_move_round_black),
        IR_MODE("ir_mode", R.drawable.ic_light_off, R.drawable.ic_light_off_round_black),
        COLOR_MODE( "color_mode", R.drawable.ic_light_on, R.drawable.ic_light_on_round_black),
        ;

        /**
         * Only the IR and color descriptions change for solar cameras; AUTO uses the same text for
         * every product.
         */
        fun getModeDescription(context: Context, productId: String) : String {
            val solarCamera = ProductReference.isSolarCamera(productId)
            return when(this) {
                AUTO -> context.getString(R.string.camera_settings_night_vision_mode_auto)
                IR_MODE -> if(solarCamera) context.getString(R.string.camera_svi_72_settings_night_vision_mode_ir_mode) else context.getString(R.string.camera_settings_night_vision_mode_ir_mode)
                COLOR_MODE -> if(solarCamera) context.getString(R.string.camera_svi_72_settings_night_vision_mode_color_mode) else context.getString(R.string.camera_settings_night_vision_mode_color_mode)
            }
        }

        companion object {
            fun values(productId: String) : Array<NightVisionModeValues> {
                // The order of these arrays must stay in line with the ordinal shift in
                // getSelectedItemIndex.
                return if(ProductReference.isSolarCamera(productId)) arrayOf(IR_MODE,COLOR_MODE)
                else arrayOf(AUTO, IR_MODE, COLOR_MODE)
            }
            /**
             * Uses entries, so it is not affected by the values(productId) overload; unknown words
             * map to AUTO.
             */
            fun fromDpValue(dpValue: String) = entries.firstOrNull { it.dpValue == dpValue } ?: AUTO
        }
    }

    // Boolean datapoint 168 with false fallbacks.
    class MotionAreaToggle(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Motion Area Detection"

        override fun getDpId(): String = "168"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class MotionAreaZone(private val devId: String, callback: () -> Unit = {}) : CameraFunction<String>(devId, callback) {
        companion object {
            /**
             * JSON text with "num" 1 and a single region0 at x 25, y 25, with xlen and ylen of 50.
             */
            const val DEFAULT_ZONE = "{\"num\":1,\"region0\":{\"x\":25,\"y\":25,\"xlen\":50,\"ylen\":50}}"
        }

        override fun getFunctionDescription(context: Context): String  =
            "Area Detection"

        override fun getDpId(): String = "169"
        // The zone value is passed through as a raw string, and it is empty when unavailable or
        // not a String; the base getDpsString embeds it as a JSON string.
        override val currentValue: String get() {
            if(!available) return ""
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: ""
        }
    }

    // Boolean datapoint 170 with false fallbacks.
    class MotionHumanoidToggle(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Motion Humanoide Toggle"

        override fun getDpId(): String = "170"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    // Boolean datapoint 134 with false fallbacks.
    class MotionDetection(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_motion_detection_section_title)

        override fun getDpId(): String = "134"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class MotionDetectionSensitivity(private val devId: String, callback: () -> Unit = {}) : CameraFunction<MotionSensitivityMode>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_motion_detection_sensitivity)

        // Mode stored as a string code; getDpsString sends the dpValue, e.g. LOW gives
        // {"106":"0"}.
        override fun getDpId(): String = "106"
        override fun getDpsString(value: MotionSensitivityMode): String {
            val dps = mutableMapOf<String, Any?>()
            dps[getDpId()] = value.dpValue
            return JSON.toJSONString(dps)
        }
        override val currentValue: MotionSensitivityMode get() {
            if(!available) return  MotionSensitivityMode.MIDDLE
            return  MotionSensitivityMode.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?:  MotionSensitivityMode.MIDDLE.dpValue)
        }
    }

    // Declared from HIGH to LOW, so values() lists the highest first while dpValue runs "2", "1",
    // "0".
    enum class MotionSensitivityMode(val dpValue: String, val stringRes: Int) {
        HIGH("2", R.string.camera_settings_motion_detection_sensitivity_high),
        MIDDLE("1", R.string.camera_settings_motion_detection_sensitivity_medium),
        LOW("0", R.string.camera_settings_motion_detection_sensitivity_low),
        ;

        companion object {
            /**
             * Any code other than "0" to "2" maps to MIDDLE, which is also the default when
             * unavailable.
             */
            fun fromDpValue(dpValue: String) = MotionSensitivityMode.values().firstOrNull { it.dpValue == dpValue } ?: MIDDLE
        }
    }

    // Boolean datapoint 104 with false fallbacks.
    class TimeWatermark(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_watermark)

        override fun getDpId(): String = "104"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class SirenVolume(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Int>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Siren Volume"

        // The volume is an Int; the base getDpsString publishes it as a JSON number, and 0 is
        // returned when unavailable.
        override fun getDpId(): String = "195"
        override val currentValue: Int get() {
            if(!available) return 0
            return ((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId())) as? Int) ?: 0
        }
    }


    class VolumeControl(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<Int>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Volume Control"

        override fun getDpId(): String = "160"
        // SVI0072 stores the volume on a ten times larger scale
        override fun setValue(value: Int) {
            if(ProductReference.isSVI0072(productId))
                // Example: a requested value of 5 is published as 50 on SVI0072 and as 5 on other
                // products.
                super.setValue(10 * value)
            else
                super.setValue(value)
        }
        override val currentValue: Int get() {
            // The default of 1 returned when unavailable is not scaled; a missing or non-Int value
            // also starts at 1 but is then divided to 0 on SVI0072.
            if(!available) return 1
            var value = ((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId())) as? Int) ?: 1
            // Integer division drops the remainder, so a stored 57 reads back as 5.
            if(ProductReference.isSVI0072(productId))  value /= 10
            return value
        }
    }

    class MotionPIRSensitivity(private val devId: String, callback: () -> Unit = {}) : CameraFunction<MotionPIRSensitivityMode>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Motion PIR Sensibility"

        // Mode stored as a string code; getDpsString sends the dpValue, e.g. HIGH gives
        // {"152":"3"}.
        override fun getDpId(): String = "152"
        override fun getDpsString(value: MotionPIRSensitivityMode): String {
            val dps = mutableMapOf<String, Any?>()
            dps[getDpId()] = value.dpValue
            return JSON.toJSONString(dps)
        }
        override val currentValue: MotionPIRSensitivityMode get() {
            // Unavailable, missing or non-String values read as OFF.
            if(!available) return MotionPIRSensitivityMode.OFF
            return MotionPIRSensitivityMode.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: MotionPIRSensitivityMode.OFF.dpValue)
        }
    }

    enum class MotionPIRSensitivityMode(val dpValue: String, val stringRes: Int) {
        HIGH("3", R.string.camera_settings_motion_detection_sensitivity_high),
        MIDDLE("2", R.string.camera_settings_motion_detection_sensitivity_medium),
        LOW( "1", R.string.camera_settings_motion_detection_sensitivity_low),
        /**
         * OFF reuses the night vision "off" string resource.
         */
        OFF("0", R.string.camera_settings_night_vision_off),
        ;

        companion object {
            /**
             * OFF is left out of the selectable list, but it is still what unknown or missing
             * codes map to.
             */
            fun selectableValues() = listOf(HIGH, MIDDLE, LOW)
            fun fromDpValue(dpValue: String) = values().firstOrNull { it.dpValue == dpValue } ?: OFF
        }
    }

    class PowerSupply(private val devId: String, callback: () -> Unit = {}) : CameraFunction<PowerSupplyMode>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Power Supply Mode"

        // Charging state stored as a string code, mapped through PowerSupplyMode.
        override fun getDpId(): String = "146"
        override val currentValue: PowerSupplyMode get() {
            if(!available) return PowerSupplyMode.OFF
            return PowerSupplyMode.fromDpValue((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: PowerSupplyMode.OFF.dpValue)
        }
    }

    enum class PowerSupplyMode(val dpValue: String, val stringRes: Int) {
        OFF("0", R.string.camera_battery_settings_power_supply_not_in_charge),
        ON("1", R.string.camera_battery_settings_power_supply_in_charge),
        ;

        companion object {
            /**
             * Only "0" and "1" are known; anything else reads as OFF.
             */
            fun fromDpValue(dpValue: String) = values().firstOrNull { it.dpValue == dpValue } ?: OFF
        }
    }

    class PrivateMode(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_secret_mode_section_title)

        // Boolean datapoint 105 with false fallbacks.
        override fun getDpId(): String = "105"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class LowBatteryAlarm(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Int>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Low Battery Alarm"

        override fun getDpId(): String = "147"
        // Read as an Int, defaulting to 0 when unavailable, missing or not an Int.
        override val currentValue: Int get() {
            if(!available) return 0
            return ((ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId())) as? Int) ?: 0
        }
    }

    class SwitchChannel(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<String>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Switch Channel"

        // The ids overlap with GateMode's for other products: PVF0055 uses 231 here and 232 for
        // the gate, while PVS0014 uses 232 here and 148 for the gate, so an id only has meaning
        // per product.
        override fun getDpId(): String =  when(ProductReference.fromProductId(productId) ?: ProductReference.fromReferenceId(productId)) {
            ProductReference.PVF0055, ProductReference.PVF0058 -> "231"
            ProductReference.PVS0014 -> "232"
            ProductReference.PVF0054 -> "233"
            else ->  ""
        }
        // The channel value is passed through as a raw string, and it is empty when unavailable or
        // not a String.
        override val currentValue: String get() {
            if(!available) return ""
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? String) ?: ""
        }
    }

    class GateMode(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Gate"

        // The datapoint id depends on the product model
        override fun getDpId(): String =  when(ProductReference.fromProductId(productId) ?: ProductReference.fromReferenceId(productId)) {
            // Products not listed, including PVS0014's neighbour ids here, fall to an empty id;
            // the mapping is per product, as in SwitchChannel.
            ProductReference.PVF0054 -> "153"
            ProductReference.PVF0055, ProductReference.PVF0058 -> "232"
            ProductReference.PVS0014 -> "148"
            ProductReference.PVF0053, ProductReference.PVF0056 -> "231"
            else ->  ""
        }
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class LockMode(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Lock"

        // Every product except PVS0014 uses 148, and PVS0014 gets an empty id; for PVS0014, 148 is
        // the GateMode id instead.
        override fun getDpId(): String =  when(ProductReference.fromProductId(productId) ?: ProductReference.fromReferenceId(productId)) {
            ProductReference.PVS0014 -> ""
            else ->  "148"
        }
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class PtzCalibration(private val devId: String, private val productId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            context.getString(R.string.camera_settings_ptz_calibration)

        // Every product except SVI0074 uses 132; SVI0074 gets an empty id.
        override fun getDpId(): String = when(ProductReference.fromProductId(productId) ?: ProductReference.fromReferenceId(productId)) {
            ProductReference.SVI0074 -> ""
            else -> "132"
        }

        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }

    class TurnOffVideo(private val devId: String, callback: () -> Unit = {}) : CameraFunction<Boolean>(devId, callback) {
        override fun getFunctionDescription(context: Context): String  =
            "Turn Off Video"

        // Boolean datapoint 240 with false fallbacks.
        override fun getDpId(): String = "240"
        override val currentValue: Boolean get() {
            if(!available) return false
            return (ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.dps?.get(getDpId()) as? Boolean) ?: false
        }
    }
}
