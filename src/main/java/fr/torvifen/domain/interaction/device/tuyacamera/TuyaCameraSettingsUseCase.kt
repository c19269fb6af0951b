/*
 * Declares the settings operations for a camera device: removal, picture changes, the favorite
 * flag, firmware and auto-upgrade, and offline notifications. Ten of the twelve are suspending and
 * return a Result. getDevice exposes the device as observable LiveData, and the favorite flag is
 * read and written synchronously.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaCamera
import java.io.File

interface TuyaCameraSettingsUseCase {
    suspend fun removeDevice(deviceId: String): Result<Unit>

    fun getDevice(deviceId: String): LiveData<TuyaCamera>

    /**
     * It takes no device id, so it cannot target a single camera.
     */
    suspend fun refreshDevice(): Result<Unit>

    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>

    suspend fun removeDevicePicture(deviceId: String): Result<Unit>

    fun isFavorite(deviceId: String): Boolean

    fun setFavorite(deviceId: String, isFavorite: Boolean)

    suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>>

    suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean>

    suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit>

    suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean>

    suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean>

    suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit>
}
