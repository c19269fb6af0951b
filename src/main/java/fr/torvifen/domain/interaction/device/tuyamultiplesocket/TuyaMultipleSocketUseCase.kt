/*
 * Defines the domain operations for a multi-socket device. Guest status and the device itself are
 * observed as LiveData, while socket switching and picture changes are suspending calls that
 * return a Result.
 */
package fr.torvifen.domain.interaction.device.tuyamultiplesocket

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaMultipleSocket
import java.io.File

interface TuyaMultipleSocketUseCase {
    fun isGuestHome(): LiveData<Boolean>
    fun getDevice(deviceId: String): LiveData<TuyaMultipleSocket>
    suspend fun switchSocket(deviceId: String, id: Int): Result<Unit>
    suspend fun switchAllSocket(deviceId: String, state: Boolean): Result<Unit>
    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>
    suspend fun removeDevicePicture(deviceId: String): Result<Unit>
}
