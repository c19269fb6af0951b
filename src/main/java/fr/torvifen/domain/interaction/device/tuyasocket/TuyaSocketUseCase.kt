/*
 * Operations on one socket device: observing the device and whether the current home is
 * guest-access, toggling a switch by integer id, and setting or clearing its picture.
 */
package fr.torvifen.domain.interaction.device.tuyasocket

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaSocket

import java.io.File

interface TuyaSocketUseCase {

    fun isGuestHome(): LiveData<Boolean>

    fun getDevice(deviceId: String): LiveData<TuyaSocket>

    suspend fun switchSocket(deviceId: String, id: Int): Result<Unit>

    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>

    suspend fun removeDevicePicture(deviceId: String): Result<Unit>
}
