package fr.torvifen.domain.interaction.device.tuyaalarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.repository.DeviceRepository

class TuyaAlarmInfoUseCaseImpl(private val deviceRepository: DeviceRepository) :
    TuyaAlarmInfoUseCase {
    override fun getDevice(deviceId: String): LiveData<TuyaAlarm> {
        // Runs again on every device list emission. Emissions without a device with this sid that
        // is a TuyaAlarm are skipped.
        val result = MediatorLiveData<TuyaAlarm>()
        result.addSource(deviceRepository.getDevices()) { deviceList: List<Device> ->
            (deviceList.find { device -> device.sid == deviceId } as? TuyaAlarm)?.let { result.value = it }
        }
        return result
    }
}
