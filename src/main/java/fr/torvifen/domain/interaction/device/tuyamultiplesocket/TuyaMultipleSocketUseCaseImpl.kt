/*
 * Implements the multi-socket operations on top of DeviceRepository and HomeRepository. The device
 * is observed by mapping the repository's whole device list. Socket switches read the home id from
 * the current home LiveData's held value, while picture changes ask HomeRepository for the id
 * directly.
 */
package fr.torvifen.domain.interaction.device.tuyamultiplesocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import java.io.File

class TuyaMultipleSocketUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TuyaMultipleSocketUseCase {
    override fun isGuestHome(): LiveData<Boolean> {
        return homeRepository.getCurrentHome().map { 
            it.isGuestAccess
        }
    }

    override fun getDevice(deviceId: String): LiveData<TuyaMultipleSocket> {
        return deviceRepository.getDevices().map {
            // The first device whose sid matches is cast to TuyaMultipleSocket, so the id must
            // belong to that type, or the cast throws ClassCastException.
            var toReturn = it.find { toCheck -> toCheck.sid == deviceId } as TuyaMultipleSocket?
            // Placeholder with all three sockets off while the device is not loaded
            if(toReturn == null) {
                toReturn = TuyaMultipleSocket("", "", "", "",
                    mutableMapOf(
                        1 to false,
                        2 to false,
                        3 to false
                    ),"","", "", CameraAlarm.NO_ALARM,"",false
                )
            }
            toReturn
        }
    }

    override suspend fun switchSocket(deviceId: String, id: Int): Result<Unit> {
        // The held value is read without observing, so a current home must already be loaded; if
        // the value is null, !! throws NullPointerException.
        val homeId = homeRepository.getCurrentHome().value!!.id
        return deviceRepository.toggleDeviceState(deviceId, homeId, id)
    }

    override suspend fun switchAllSocket(deviceId: String, state: Boolean): Result<Unit> {
        val homeId = homeRepository.getCurrentHome().value!!.id
        return deviceRepository.toggleAllSocket(deviceId, homeId, state)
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
