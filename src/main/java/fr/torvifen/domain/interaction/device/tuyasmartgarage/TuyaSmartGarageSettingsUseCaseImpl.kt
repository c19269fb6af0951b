/*
 * Settings actions for a Tuya smart garage, passed through to DeviceRepository. Calls that act
 * within a home first read the current home id from HomeRepository and send it with the device id,
 * while firmware, notification, favorite and assistant-password calls send only device-level
 * arguments. Each suspend call returns the repository's Result as is. getDevice observes the
 * repository's device list, and refreshDevice reloads that list, so a refresh reaches any
 * getDevice observer.
 */
package fr.torvifen.domain.interaction.device.tuyasmartgarage

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.FirmwareInfo
import fr.torvifen.domain.model.OpenCloseNotifInfo
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

import java.io.File

import timber.log.Timber

class TuyaSmartGarageSettingsUseCaseImpl(
        private val deviceRepository: DeviceRepository,
        private val homeRepository: HomeRepository) : TuyaSmartGarageSettingsUseCase {

    override suspend fun removeDevice(deviceId: String): Result<Unit> {
        // The current home id is read on each call rather than stored, so a change of home is
        // picked up.
        return deviceRepository.removeTuyaDevice(deviceId, homeRepository.getCurrentHomeId())
    }

    // Retourne un LiveData contenant le garage Tuya. S'il n'est pas trouvé dans la liste, un objet vide est retourné
    override fun getDevice(deviceId: String): LiveData<TuyaSmartGarage> {
        // This message includes the LiveData object returned by getDevices, not its list contents,
        // and getDevices is called again just below.
        Timber.tag("UseCaseImpl").d("DEBUG --- getDevice 1 ; " + deviceId + " / " + deviceRepository.getDevices())
        return deviceRepository.getDevices().map {
            // The first device whose sid matches is kept. The nullable cast lets a missing device
            // become null, but a matching device of another type would throw ClassCastException.
            val device = it.firstOrNull { device -> device.sid == deviceId } as TuyaSmartGarage?
            Timber.tag("UseCaseImpl").d("DEBUG --- getDevice 2 ; " + device?.gateType)
            // With no match, such as before the list is loaded or after removal, observers get a
            // placeholder with empty strings, false flags and 0 instead of null.
            device ?: TuyaSmartGarage("", "", "", "", "", false, "", "", "", false, 0)
        }
    }

    override suspend fun refreshDevice(): Result<Unit> {
        // This reloads every device of the current home, not just one, and the mapped LiveData in
        // getDevice then emits again.
        return deviceRepository.loadDevices(homeRepository.getCurrentHomeId())
    }

    override suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit> {
        return deviceRepository.changeDevicePicture(deviceId, homeRepository.getCurrentHomeId(), file)
    }

    override suspend fun changeDeviceGateType(deviceId: String, gateType: Int): Result<Unit> {
        return deviceRepository.changeDeviceGateType(deviceId, homeRepository.getCurrentHomeId(), gateType)
    }

    override suspend fun removeDevicePicture(deviceId: String): Result<Unit> {
        return deviceRepository.removeDevicePicture(deviceId, homeRepository.getCurrentHomeId())
    }

    /**
     * The favorite flag is read and written synchronously, with no Result.
     */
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

    override suspend fun getOpenCloseNotificationsStatus(deviceId: String): Result<List<OpenCloseNotifInfo>> {
        return deviceRepository.getOpenCloseNotificationsStatus(deviceId)
    }

    override suspend fun setOpenCloseNotificationsStatus(deviceId: String, id: String, enabled: Boolean): Result<Unit> {
        return deviceRepository.setOpenCloseNotificationsStatus(deviceId, id, enabled)
    }

    override suspend fun setGoogleAssistantPassword(deviceId: String, password: String): Result<Unit> {
        return deviceRepository.setGoogleAssistantPassword(deviceId, password)
    }

    override suspend fun dissociateCamera(deviceId: String): Result<Unit> {
        // Only the device and home ids are sent, with no camera argument.
        return deviceRepository.editDeviceAssociatedCamera(deviceId, homeRepository.getCurrentHomeId())
    }
}
