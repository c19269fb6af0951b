/*
 * Contract for producing an updated device from either a Tuya data-point payload or an
 * online-status change.
 */
package fr.torvifen.data.common.utils

import fr.torvifen.domain.model.Device

interface TuyaDeviceUpdater<T: Device> {
    fun onDpUpdate(device: T, dpStr: String): Device
    fun onStatusChanged(device: T, isOnline: Boolean): Device
}
