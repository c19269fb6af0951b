/*
 * Completes the pairing of a device by reading the current product, groups and one device as
 * LiveData, and by saving the new device's settings, picture, Wi-Fi credentials and auto-update
 * flag through the repositories. saveDevice first resolves the current home id, then starts four
 * remote edits concurrently in one coroutineScope, sets the favourite and "new device" flags, and
 * only afterwards awaits the edits.
 */
package fr.torvifen.domain.interaction.pairing.finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Group
import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.GroupRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ProductRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

import java.io.File

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DevicePairingFinishUseCaseImpl(
    private val groupRepository: GroupRepository,
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository,
    private val productRepository: ProductRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) : DevicePairingFinishUseCase {

    override fun getProduct(): LiveData<Product> = productRepository.getProduct()

    override fun getGroups(): LiveData<List<Group>> = groupRepository.getGroups()

    /**
     * Emits null when no device in the list has this sid, and re-evaluates on every new list from
     * the repository.
     */
    override fun getDevice(deviceId: String): LiveData<Device?> =
        deviceRepository.getDevices().map { deviceList -> deviceList.firstOrNull { it.sid == deviceId } }

    override suspend fun saveDevice(
        deviceId: String,
        name: String,
        group: Group?,
        gateType: Int?,
        linkedDeviceId: String?,
        linkedChannel: Int?,
        isFavorite: Boolean
    ): Result<Unit> = coroutineScope {
        val homeId = homeRepository.getCurrentHomeId()

        // These four async blocks run concurrently. Each optional one yields Success when its
        // argument is null, so no group, no gate type or no linked device does not fail the save.
        val changeNameResult = async {
            deviceRepository.changeDeviceName(deviceId, homeId, name)
        }

        val addToGroupResult = async {
            group?.let { groupRepository.addDeviceToGroup(deviceId, homeId, it.sid) }
                ?: Success()
        }

        val changeGateTypeResult = async {
            gateType?.let { deviceRepository.changeDeviceGateType(deviceId, homeId, it) }
                ?: Success()
        }

        val addAssociateCameraResult = async {
            linkedDeviceId?.let {
                deviceRepository.editDeviceAssociatedCamera(deviceId, homeId, it, linkedChannel)
            } ?: Success()
        }

        // These flags are set before any await, so they are written even when a remote edit later
        // fails.
        deviceRepository.setFavorite(deviceId, isFavorite)
        sharedPreferencesRepository.setNewDevice(deviceId, true)

        // Results are checked in order, and the first non-Success becomes a generic UnknownError,
        // dropping the original error; coroutineScope still waits for the remaining async children
        // before returning.
        if (changeNameResult.await() !is Success) return@coroutineScope Failure(ApiError.UnknownError())
        if (addToGroupResult.await() !is Success) return@coroutineScope Failure(ApiError.UnknownError())
        if (changeGateTypeResult.await() !is Success) return@coroutineScope Failure(ApiError.UnknownError())
        if (addAssociateCameraResult.await() !is Success) return@coroutineScope Failure(ApiError.UnknownError())

        Success()
    }

    override suspend fun saveDevicePicture(deviceId: String, file: File): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.changeDevicePicture(deviceId, homeId, file)
    }

    override fun saveWifiInfo(ssid: String, password: String) {
        sharedPreferencesRepository.saveWifiInfo(ssid, password)
    }

    override suspend fun enableAutoUpdateFirmware(deviceId: String): Result<Unit> {
        // Only ever turns auto-upgrade on, and passes the repository's result through unchanged.
        return deviceRepository.toggleAutoUpgrade(deviceId, true)
    }
}
