/*
 * Declares TuyaAlarm device operations: refreshing, observing one device by id, changing or
 * removing its picture, and observing a guest-home flag.
 */
package fr.torvifen.domain.interaction.device.tuyaalarm

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaAlarm

import java.io.File

interface TuyaAlarmUseCase {
    suspend fun refreshDevice(): Result<Unit>
    fun getDevice(deviceId: String): LiveData<TuyaAlarm>
    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>
    suspend fun removeDevicePicture(deviceId: String): Result<Unit>
    fun isGuestHome(): LiveData<Boolean>
}
