/*
 * Applies updates to an IThinkCamera: data-point strings return the camera unchanged, while a
 * status change returns a copy carrying the new online flag.
 */
package fr.torvifen.data.common.utils

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.IThinkCamera

internal object IThinkCameraUpdater : TuyaDeviceUpdater<IThinkCamera> {
    override fun onDpUpdate(device: IThinkCamera, dpStr: String): Device {
        return device
    }

    override fun onStatusChanged(device: IThinkCamera, isOnline: Boolean): Device {
        return device.copy(isOnline = isOnline)
    }
}
