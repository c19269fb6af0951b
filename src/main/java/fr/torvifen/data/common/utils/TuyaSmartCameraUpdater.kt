/*
 * Applies Tuya updates to a camera by returning copies: a status change sets the online flag,
 * while data point updates have no effect.
 */
package fr.torvifen.data.common.utils

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaSmartCamera

/**
 * Handling Tuya Smart Camera Device data updates
 */
internal object TuyaSmartCameraUpdater : TuyaDeviceUpdater<TuyaSmartCamera> {

    override fun onStatusChanged(device: TuyaSmartCamera, isOnline: Boolean): Device =
        device.copy(isOnline = isOnline)

    override fun onDpUpdate(device: TuyaSmartCamera, dpStr: String): Device {
        // The payload is never parsed, so the same camera instance comes back.
        return device
    }
}
