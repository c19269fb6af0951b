/*
 * Declares the operations on one garage device's settings: observing it, cloud refresh and
 * removal, local favorite flags, and notification, firmware, picture, camera and gate settings.
 * Every suspend call reports its outcome through Result, while the favorite calls return plain
 * values.
 */
package fr.torvifen.domain.interaction.device.tuyasmartgarage

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaSmartGarage

import java.io.File

interface TuyaSmartGarageSettingsUseCase {

    /**
     * Takes the device id, unlike refreshDevice, which takes none.
     */
    fun getDevice(deviceId: String): LiveData<TuyaSmartGarage>

    //########## CLOUD #############

    suspend fun refreshDevice(): Result<Unit>

    /**
     * Removal is addressed by id and reports its outcome only through Result.
     */
    suspend fun removeDevice(deviceId: String): Result<Unit>

    //########## LOCAL #############

    fun setFavorite(deviceId: String, isFavorite: Boolean)

    /**
     * Non-suspending, unlike the cloud calls, so its answer carries no Result wrapper.
     */
    fun isFavorite(deviceId: String): Boolean


    /////// OPEN CLOSE NOTIFICATION
    suspend fun getOpenCloseNotificationsStatus(deviceId: String): Result<List<OpenCloseNotifInfo>>

    /**
     * Passing true enables the notification given by id.
     */
    suspend fun setOpenCloseNotificationsStatus(
        deviceId: String,
        id: String,
        enabled: Boolean
    ): Result<Unit>

    ///// GOOGLE ASSISTANT
    suspend fun setGoogleAssistantPassword(deviceId: String, password: String): Result<Unit>

    ///// FIRMWARE
    suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>>

    /**
     * Reads the device's auto-upgrade flag that toggleAutoUpgrade sets.
     */
    suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean>

    suspend fun toggleAutoUpgrade(
        deviceId: String,
        state: Boolean
    ): Result<Unit>

    ///// PICTURE
    suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit>

    /**
     * Takes only the id, unlike changeDevicePicture, which also needs a File.
     */
    suspend fun removeDevicePicture(deviceId: String): Result<Unit>

    ///// CAMERA
    suspend fun dissociateCamera(deviceId: String): Result<Unit>


    //// SETTINGS
    suspend fun changeDeviceGateType(deviceId: String, gateType: Int): Result<Unit>

    /**
     * Support is queried apart from the status, so callers can check it before using the two calls
     * below.
     */
    suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean>
    suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean>
    suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit>


}
