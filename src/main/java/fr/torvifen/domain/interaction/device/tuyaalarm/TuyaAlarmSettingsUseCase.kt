/*
 * Declares the settings operations for one TuyaAlarm, each keyed by device id: removal, firmware
 * list and auto-upgrade, favorite flag, picture, and offline notifications. Suspending members
 * wrap their outcome in a Result, while getDevice gives observable data.
 */
package fr.torvifen.domain.interaction.device.tuyaalarm

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaAlarm

import java.io.File

interface TuyaAlarmSettingsUseCase {
    suspend fun removeDevice(deviceId: String): Result<Unit>
    fun getDevice(deviceId: String): LiveData<TuyaAlarm>
    suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>>
    suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean>
    suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit>
    /**
     * The favorite pair is synchronous and returns plain values, with no Result wrapper.
     */
    fun isFavorite(deviceId: String): Boolean
    fun setFavorite(deviceId: String, isFavorite: Boolean)
    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>
    suspend fun removeDevicePicture(deviceId: String): Result<Unit>
    suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean>
    suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean>
    suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit>
}
