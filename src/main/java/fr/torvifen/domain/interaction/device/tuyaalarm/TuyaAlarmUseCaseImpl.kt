/*
 * Exposes one alarm device and the current home's guest status as LiveData mapped from the
 * repositories. Refresh and picture edits go straight to the device repository. Each of these
 * three reads the current home's id when it is called and passes it along.
 */
package fr.torvifen.domain.interaction.device.tuyaalarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import java.io.File

class TuyaAlarmUseCaseImpl(
        private val deviceRepository: DeviceRepository,
        private val homeRepository: HomeRepository
) : TuyaAlarmUseCase {
    override fun isGuestHome(): LiveData<Boolean> =
        homeRepository.getCurrentHome().map {
            it.isGuestAccess
        }

    override fun getDevice(deviceId: String): LiveData<TuyaAlarm> {
        return deviceRepository.getDevices().map {
            // The `as TuyaAlarm?` cast requires any device with this sid to be a TuyaAlarm;
            // otherwise the cast throws. When no device matches, a placeholder alarm with blank
            // text and false flags is emitted instead, so observers never receive null.
            it.firstOrNull { device -> device.sid == deviceId } as TuyaAlarm?
                    ?: TuyaAlarm(
                            "", "", "", "",
                            "", false, "",
                            false, "", "", ""
                    )
        }
    }

    override suspend fun refreshDevice(): Result<Unit> {
        // The home id is read on every call rather than cached, so a home switch between calls is
        // picked up.
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.loadDevices(homeId)
    }

    override suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.changeDevicePicture(deviceId, homeId, file)
    }

    override suspend fun removeDevicePicture(deviceId: String): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.removeDevicePicture(deviceId, homeId)
    }
}
