/*
 * Declares the camera's operations: an observable guest-home flag, suspending device and name
 * lookups by id, a refresh without a device id, and changing or removing a device picture.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result
import java.io.File

interface TuyaCameraUseCase {
    fun isGuestHome(): LiveData<Boolean>

    suspend fun getDevice(deviceId: String): Result<Device>

    suspend fun refreshDevice(): Result<Unit>

    suspend fun getDeviceName(deviceId: String): Result<String>

    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>

    suspend fun removeDevicePicture(deviceId: String): Result<Unit>
}
