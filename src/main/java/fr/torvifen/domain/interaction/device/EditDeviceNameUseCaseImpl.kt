/*
 * Renames devices and exposes a single device, both through the device repository. Renaming
 * applies to whichever home the home repository reports as current at call time.
 */
package fr.torvifen.domain.interaction.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

class EditDeviceNameUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : EditDeviceNameUseCase {
    override suspend fun editDeviceName(deviceId: String, name: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.changeDeviceName(deviceId, homeId, name)
    }

    override fun getDevice(deviceId: String): LiveData<Device?> {
        // Emits null while no device with this sid is in the repository list.
        return deviceRepository.getDevices().map { deviceList ->
            deviceList.firstOrNull { device -> device.sid == deviceId }
        }
    }
}
