package fr.torvifen.domain.interaction.device.tuyaalarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.repository.DeviceRepository

class TuyaAlarmInfoUseCaseImpl(private val deviceRepository: DeviceRepository) :
    TuyaAlarmInfoUseCase {
    override fun getDevice(deviceId: String): LiveData<TuyaAlarm> {
        // Runs again on every device list emission. The cast requires a device with this sid that
        // is a TuyaAlarm; otherwise the mapping throws.
        return deviceRepository.getDevices().map { deviceList: List<Device> ->
            deviceList.find { device -> device.sid == deviceId } as TuyaAlarm
        }
    }
}
