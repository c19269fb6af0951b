/*
 * Applies Tuya updates to a garage by returning copies: a status change sets the online flag, and
 * a data point JSON payload can only change the open flag.
 */
package fr.torvifen.data.common.utils

import com.alibaba.fastjson.JSON

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaSmartGarage

/**
 * Handling Tuya Smart Garage Device data updates
 */
internal object TuyaSmartGarageUpdater : TuyaDeviceUpdater<TuyaSmartGarage> {
    private const val OPENING_DOOR_DP_ID = "3"

    override fun onStatusChanged(device: TuyaSmartGarage, isOnline: Boolean): Device =
        device.copy(isOnline = isOnline)

    override fun onDpUpdate(device: TuyaSmartGarage, dpStr: String): Device {
        val json = JSON.parseObject(dpStr)
        // Data point "3" is read as a boolean; when it is absent this is null, so payloads for
        // other data points return the garage unchanged.
        val value = json.getBoolean(OPENING_DOOR_DP_ID)
        return if(value != null) {
            device.copy(isOpen = value)
        } else {
            device
        }
    }
}
