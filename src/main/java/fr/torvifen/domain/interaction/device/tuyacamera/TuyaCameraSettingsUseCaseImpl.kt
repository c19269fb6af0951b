/*
 * Implements camera settings on top of two repositories. For removal, refresh and picture changes,
 * it reads the current home id from HomeRepository on every call and passes it to
 * DeviceRepository. The other operations send the device id straight to DeviceRepository.
 * getDevice is the only method that transforms data, deriving one camera's LiveData from the
 * shared device list, and the class holds no state.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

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

class TuyaCameraSettingsUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TuyaCameraSettingsUseCase {

    override suspend fun removeDevice(deviceId: String): Result<Unit> {
        // The home id is read when the call runs, so if the current home changes between calls, a
        // later removal targets the new home.
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.removeTuyaDevice(deviceId, homeId)
    }

    override fun getDevice(deviceId: String): LiveData<TuyaCamera> {
        // Re-maps the whole device list on each emission and picks the first device whose sid
        // equals deviceId. If none matches, it emits a placeholder TuyaSmartCamera with empty
        // strings, NO_ALARM and false instead of null. Observers therefore still receive a value
        // before the device appears in the list or after it leaves it.
        return deviceRepository.getDevices().map { devices ->
            return@map devices.firstOrNull { it.sid == deviceId } as TuyaCamera?
                ?: TuyaSmartCamera(
                    "", "", "", "", "", "", "", CameraAlarm.NO_ALARM, "", false
                )
        }
    }

    override suspend fun refreshDevice(): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        // The refresh covers the device list of the current home as a whole, not only one camera.
        return deviceRepository.loadDevices(homeId)
    }

    override suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.changeDevicePicture(deviceId, homeId, file)
    }

    override suspend fun removeDevicePicture(deviceId: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.removeDevicePicture(deviceId, homeId)
    }

    override fun isFavorite(deviceId: String): Boolean {
        return deviceRepository.isFavorite(deviceId)
    }

    override fun setFavorite(deviceId: String, isFavorite: Boolean) {
        deviceRepository.setFavorite(deviceId, isFavorite)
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
