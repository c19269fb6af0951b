/*
 * Exposes the settings operations for one device, keyed by its device ID. Every method except
 * getDevice forwards straight to DeviceRepository. Removal and picture calls also read the current
 * home ID from HomeRepository at call time, so they act on whichever home is current then. Suspend
 * methods pass the repository's Result back unchanged.
 */
package fr.torvifen.domain.interaction.device.tuyasocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaCamera
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

import java.io.File

class TuyaSocketSettingsUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) :
    TuyaSocketSettingsUseCase {

    /**
     * Removal is scoped to the current home, which is looked up on every call rather than stored.
     */
    override suspend fun removeDevice(deviceId: String): Result<Unit> {
        return deviceRepository.removeTuyaDevice(deviceId, homeRepository.getCurrentHomeId())
    }

    /**
     * Emits again whenever the repository's device list changes: the first entry whose sid equals
     * deviceId, cast to TuyaCamera. If nothing matches, it emits a placeholder TuyaSmartCamera
     * with empty strings, no alarm and false, so observers never receive null.
     */
    override fun getDevice(deviceId: String): LiveData<TuyaCamera> {
        return deviceRepository.getDevices().map { deviceList ->
            return@map deviceList.find { it.sid == deviceId } as TuyaCamera?
                ?: TuyaSmartCamera("", "", "", "", "", "", "", CameraAlarm.NO_ALARM, "", false)
        }
    }

    override suspend fun getFirmwareInfoList(deviceId: String): Result<List<FirmwareInfo>> {
        return deviceRepository.getFirmwareInfoList(deviceId)
    }

    override suspend fun getAutoUpgradeStatus(deviceId: String): Result<Boolean> {
        return deviceRepository.getAutoUpgradeStatus(deviceId)
    }

    override suspend fun toggleAutoUpgrade(deviceId: String, state: Boolean): Result<Unit> {
        return deviceRepository.toggleAutoUpgrade(deviceId, state)
    }

    /**
     * Not suspending: favorite state is read and written straight through the repository, with no
     * Result wrapper.
     */
    override fun isFavorite(deviceId: String): Boolean {
        return deviceRepository.isFavorite(deviceId)
    }

    override fun setFavorite(deviceId: String, isFavorite: Boolean) {
        deviceRepository.setFavorite(deviceId, isFavorite)
    }

    override suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit> {
        return deviceRepository.changeDevicePicture(
            deviceId,
            homeRepository.getCurrentHomeId(),
            file
        )
    }

    override suspend fun removeDevicePicture(deviceId: String): Result<Unit> {
        return deviceRepository.removeDevicePicture(deviceId, homeRepository.getCurrentHomeId())
    }

    /**
     * Asks whether the device supports offline notifications, a separate query from the on/off
     * status read and written below.
     */
    override suspend fun isSupportOfflineNotification(deviceId: String): Result<Boolean> {
        return deviceRepository.isSupportOfflineNotification(deviceId)
    }

    override suspend fun getOfflineNotificationStatus(deviceId: String): Result<Boolean> {
        return deviceRepository.getOfflineNotificationStatus(deviceId)
    }

    override suspend fun setOfflineNotificationStatus(deviceId: String, enable: Boolean): Result<Unit> {
        return deviceRepository.setOfflineNotificationStatus(deviceId, enable)
    }
}
