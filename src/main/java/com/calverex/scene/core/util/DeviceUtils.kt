/*
 * Works out how a device data point's value should be treated by looking up that point in the
 * device's schema. getSchemaMap parses the device's schemaExt JSON array into a map keyed by data
 * point id. getDeviceDpValueType reads the entry's inputType from that map, matches it against the
 * countdown and percent types, and otherwise falls back to normal. Each call fetches and parses
 * the schema again, because nothing is cached.
 */
package com.calverex.scene.core.util

import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.calverex.smart.scene.lib.util.DeviceUtil
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.device.SchemaExt

object DeviceUtils {

    fun getDeviceDpValueType(
        deviceId: String,
        dpId: Int?
    ): DeviceDpValueType {
        val schemaExt = getSchemaMap(deviceId)
        // A null dpId, or an id the schema lacks, gives a null inputType, so none of the checks
        // below can match a non-null type string and the result is DP_VALUE_TYPE_NORMAL.
        val inputType = schemaExt[dpId]?.inputType
        if (TextUtils.equals(inputType, DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN.type)) {
            return DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN
        }
        if (TextUtils.equals(inputType, DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1.type)) {
            return DeviceDpValueType.DP_VALUE_TYPE_COUNTDOWN_1
        }
        if (TextUtils.equals(inputType, DeviceDpValueType.DP_VALUE_TYPE_PERCENT.type)) {
            return DeviceDpValueType.DP_VALUE_TYPE_PERCENT
        }
        if (TextUtils.equals(inputType, DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1.type)) {
            return DeviceDpValueType.DP_VALUE_TYPE_PERCENT_1
        }
        return DeviceDpValueType.DP_VALUE_TYPE_NORMAL
    }

    /**
     * Returns an empty map when the device is unknown, its schemaExt is empty, or parsing yields
     * null.
     */
    fun getSchemaMap(devId: String): Map<Int, SchemaExt> {
        val map: MutableMap<Int, SchemaExt> = HashMap()
        val device = DeviceUtil.getDevice(devId)
        if (device != null && !TextUtils.isEmpty(device.schemaExt)) {
            val schemaExts = JSONArray.parseArray(device.schemaExt, SchemaExt::class.java)
            if (schemaExts != null) {
                for (current in schemaExts) {
                    // If two entries share an id, the later one overwrites the earlier one.
                    map[current.id] = current
                }
            }
        }
        return map
    }
}
