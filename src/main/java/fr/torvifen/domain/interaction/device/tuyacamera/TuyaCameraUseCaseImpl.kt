/*
 * Sends device reads, refreshes and picture changes to DeviceRepository, first asking
 * HomeRepository for the current home id wherever the repository call needs one. Guest status is a
 * LiveData derived from the current home, while every other call suspends and returns the
 * repository's Result unchanged.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import java.io.File

class TuyaCameraUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TuyaCameraUseCase {
    /**
     * Recomputed on every emission of the current home, so observers see the guest flag follow
     * home changes.
     */
    override fun isGuestHome(): LiveData<Boolean> {
        return homeRepository.getCurrentHome().map { home ->
            home.isGuestAccess
        }
    }

    override suspend fun getDevice(deviceId: String): Result<Device> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.getDevice(homeId, deviceId)
    }

    override suspend fun refreshDevice(): Result<Unit> {
        return deviceRepository.loadDevices(homeRepository.getCurrentHomeId())
    }

    /**
     * Unlike the other calls, the name lookup is done by device id alone, with no home id.
     */
    override suspend fun getDeviceName(deviceId: String): Result<String> {
        return deviceRepository.getDeviceName(deviceId)
    }

    override suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        // The picture calls pass the device id before the home id, the reverse of getDevice's
        // argument order.
        return deviceRepository.changeDevicePicture(deviceId, homeId, file)
    }

    override suspend fun removeDevicePicture(deviceId: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.removeDevicePicture(deviceId, homeId)
    }
}
