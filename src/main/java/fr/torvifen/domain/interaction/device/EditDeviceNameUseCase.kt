/*
 * Contract for renaming a device in the current home and for observing a single device.
 */
package fr.torvifen.domain.interaction.device

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result

interface EditDeviceNameUseCase {

    suspend fun editDeviceName(deviceId: String, name: String): Result<Unit>
    fun getDevice(deviceId: String):LiveData<Device?>
}
