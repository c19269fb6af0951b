/*
 * Contract for reading and setting a per-device new flag.
 */
package fr.torvifen.domain.interaction.device

interface NewDeviceInfoUseCase {
    fun isNewDevice(deviceId: String): Boolean

    fun setNewDevice(
        deviceId: String,
        isNew: Boolean
    )
}
