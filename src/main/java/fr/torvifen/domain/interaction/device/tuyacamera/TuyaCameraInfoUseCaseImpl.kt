package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.TuyaCamera
import fr.torvifen.domain.repository.DeviceRepository

class TuyaCameraInfoUseCaseImpl(private val deviceRepository: DeviceRepository) : TuyaCameraInfoUseCase {

    override fun getDevice(deviceId: String): LiveData<TuyaCamera> {
        return deviceRepository.getDevices().map {
            // deviceId must match a device in the list, and that device must be a TuyaCamera;
            // otherwise the cast throws when the list emits.
            it.firstOrNull { device -> device.sid == deviceId } as TuyaCamera
        }
    }
}
