package fr.torvifen.domain.interaction.device.tuyasmartgarage

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.repository.DeviceRepository

class TuyaSmartGarageInfoUseCaseImpl(
    private val deviceRepository: DeviceRepository
) : TuyaSmartGarageInfoUseCase {


    /**
     * Recomputed from the whole device list on every repository emission.
     */
    override fun getDevice(deviceId: String): LiveData<TuyaSmartGarage> {
        // If no device has this sid, or it has another type, the cast throws while mapping.
        return deviceRepository.getDevices().map { deviceList ->
            deviceList.firstOrNull { it.sid == deviceId } as TuyaSmartGarage
        }
    }
}
