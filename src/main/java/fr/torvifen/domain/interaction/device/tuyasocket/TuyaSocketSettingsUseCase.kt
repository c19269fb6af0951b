/*
 * Declares the settings operations for a connected socket. Favourites are read and written
 * synchronously, and the device is observed through LiveData. Removal, picture changes, firmware,
 * auto-upgrade and offline-notification calls suspend and report success or failure through
 * Result.
 */
package fr.torvifen.domain.interaction.device.tuyasocket

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaCamera
import java.io.File

/**
 * Use case centralisant la gestion des paramètres des prises connectées :
 * favoris, photo, mises à jour firmware, notifications hors ligne, suppression de l'appareil.
 */
interface TuyaSocketSettingsUseCase {
    /**
     * Returns a LiveData of TuyaCamera, so observers receive that model type.
     */
    fun getDevice(deviceId: String): LiveData<TuyaCamera>
    /**
     * Returns a plain Boolean without suspending.
     */
    fun isFavorite(deviceId: String): Boolean
    fun setFavorite(deviceId: String, isFavorite: Boolean)
    suspend fun removeDevice(deviceId: String): Result<Unit>
    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>
    suspend fun removeDevicePicture(deviceId: String): Result<Unit>
    suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>>
    suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean>
    suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit>
    suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean>
    suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit>
    /**
     * Reports whether the device supports offline notifications, which callers can check before
     * reading or setting that status.
     */
    suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean>
}
