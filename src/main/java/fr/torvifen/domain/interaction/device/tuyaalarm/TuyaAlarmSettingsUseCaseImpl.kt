/*
 * Implements the TuyaAlarm settings operations by delegating to the device repository. Removal and
 * picture changes first fetch the current home id from the home repository and pass it along. The
 * other calls forward the device id and their arguments unchanged and return the repository's
 * Result as is.
 */
package fr.torvifen.domain.interaction.device.tuyaalarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

import java.io.File

class TuyaAlarmSettingsUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TuyaAlarmSettingsUseCase {
    /**
     * The home id is read at call time, so the device is removed from whichever home is current at
     * that moment.
     */
    override suspend fun removeDevice(deviceId: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.removeTuyaDevice(deviceId, homeId)
    }

    /**
     * Maps each device list emission to the device whose sid equals deviceId. If none matches, a
     * placeholder TuyaAlarm with empty text fields and false flags is emitted instead, so
     * observers get a value on each emission rather than none.
     */
    override fun getDevice(deviceId: String): LiveData<TuyaAlarm> {
        return deviceRepository.getDevices().map { deviceList: List<Device> ->
            (deviceList.find { device -> device.sid == deviceId } as TuyaAlarm?)
                ?: TuyaAlarm("", "", "", "", "", false, "", false, "", "", "")
        }
    }

    override suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>> {
        return deviceRepository.getFirmwareInfoList(deviceId)
    }

    override suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean> {
        return deviceRepository.getAutoUpgradeStatus(deviceId)
    }

    override suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean) : Result<Unit> {
        return deviceRepository.toggleAutoUpgrade(deviceId, state)
    }

    /**
     * Favorite state is read and set synchronously, unlike the suspending repository calls around
     * it.
     */
    override fun isFavorite(deviceId: String): Boolean {
        return deviceRepository.isFavorite(deviceId)
    }

    override fun setFavorite(deviceId: String, isFavorite: Boolean) {
        deviceRepository.setFavorite(deviceId, isFavorite)
    }

    /**
     * Like removal, this needs the current home id alongside the device id and the picture file.
     */
    override suspend fun changeDevicePicture(
        deviceId: String,
        file: File
    ): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.changeDevicePicture(deviceId, homeId, file)
    }

    override suspend fun removeDevicePicture(deviceId: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.removeDevicePicture(deviceId, homeId)
    }

    override suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean> {
        return deviceRepository.isSupportOfflineNotification(deviceId)
    }

    override suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean> {
        return deviceRepository.getOfflineNotificationStatus(deviceId)
    }

    override suspend fun setOfflineNotificationStatus(
        deviceId: String,
        enable: Boolean
    ): Result<Unit> {
        return deviceRepository.setOfflineNotificationStatus(deviceId, enable)
    }
}
