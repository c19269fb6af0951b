/*
 * Applies Tuya updates to a socket by returning copies: a status change sets the online flag, and
 * a data point JSON payload can only change the on/off status.
 */
package fr.torvifen.data.common.utils

import com.alibaba.fastjson.JSON

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaSocket

/**
 * Handling Tuya Smart Socket Device data updates
 */
internal object TuyaSocketUpdater : TuyaDeviceUpdater<TuyaSocket> {
    private const val ON_OFF_DP_ID = "1"

    override fun onStatusChanged(device: TuyaSocket, isOnline: Boolean): Device =
        device.copy(isOnline = isOnline)

    override fun onDpUpdate(device: TuyaSocket, dpStr: String): Device {
        val json = JSON.parseObject(dpStr)
        // Only payloads that contain key "1" change the socket; any other payload returns the same
        // instance.
        return if (json.containsKey(ON_OFF_DP_ID)) {
            val value = json.getBoolean(ON_OFF_DP_ID)!!
            device.copy(status = value)
        } else {
            device
        }
    }
}
