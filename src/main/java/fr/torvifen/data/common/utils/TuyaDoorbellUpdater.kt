/*
 * Doorbell updater that returns the device unchanged for data-point payloads, without parsing
 * them, and only copies the new online flag on status changes.
 */
package fr.torvifen.data.common.utils

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaDoorbell

internal object TuyaDoorbellUpdater: TuyaDeviceUpdater<TuyaDoorbell> {
    override fun onDpUpdate(device: TuyaDoorbell, dpStr: String): Device {
        return device
    }

    override fun onStatusChanged(device: TuyaDoorbell, isOnline: Boolean): Device {
        return device.copy(isOnline = isOnline)
    }
}
