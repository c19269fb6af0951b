package fr.torvifen.domain.interaction.device.tuyasmartgarage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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
        // If no device has this sid, or it has another type, nothing is emitted for that list.
        val result = MediatorLiveData<TuyaSmartGarage>()
        result.addSource(deviceRepository.getDevices()) { deviceList ->
            (deviceList.firstOrNull { it.sid == deviceId } as? TuyaSmartGarage)?.let { result.value = it }
        }
        return result
    }
}
