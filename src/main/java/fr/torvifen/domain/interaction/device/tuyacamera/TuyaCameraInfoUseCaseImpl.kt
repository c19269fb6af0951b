package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.TuyaCamera
import fr.torvifen.domain.repository.DeviceRepository

class TuyaCameraInfoUseCaseImpl(private val deviceRepository: DeviceRepository) : TuyaCameraInfoUseCase {

    override fun getDevice(deviceId: String): LiveData<TuyaCamera> {
        val result = MediatorLiveData<TuyaCamera>()
        result.addSource(deviceRepository.getDevices().map {
            // Null when no device in the list matches deviceId as a TuyaCamera;
            // such emissions are skipped.
            it.firstOrNull { device -> device.sid == deviceId } as? TuyaCamera
        }) { camera -> if (camera != null) result.value = camera }
        return result
    }
}
