/*
 * Maps repository LiveData for reads and forwards writes to DeviceRepository along with the
 * current home's ID. Reads are evaluated again on each upstream change, and writes are suspend
 * calls that return the repository's Result.
 */
package fr.torvifen.domain.interaction.device.tuyasocket

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

import java.io.File

class TuyaSocketUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) :
    TuyaSocketUseCase {

    override fun isGuestHome(): LiveData<Boolean> {
        // Emits the isGuestAccess flag again every time the current home changes.
        return homeRepository.getCurrentHome().map { it.isGuestAccess }
    }

    /**
     * Emits the first device whose sid matches, cast to TuyaSocket. If none matches, it emits a
     * blank TuyaSocket with false flags and no alarm.
     */
    override fun getDevice(deviceId: String): LiveData<TuyaSocket> {
        return deviceRepository.getDevices().map { deviceList ->
            return@map deviceList.find { it.sid == deviceId } as TuyaSocket?
                ?: TuyaSocket(
                    "", "", "", "", false, "", "", "", CameraAlarm.NO_ALARM, "", false
                )
        }
    }

    override suspend fun switchSocket(deviceId: String, id: Int): Result<Unit> {
        // Takes the home ID from the current home LiveData's value, which must already be set or
        // the !! throws; id is passed through unchanged.
        return deviceRepository.toggleDeviceState(deviceId, homeRepository.getCurrentHome().value!!.id, id)
    }

    override suspend fun changeDevicePicture(deviceId: String, file: File): Result<Unit> {
        return deviceRepository.changeDevicePicture(
            deviceId,
            homeRepository.getCurrentHomeId(),
            file
        )
    }

    override suspend fun removeDevicePicture(deviceId: String): Result<Unit> {
        return deviceRepository.removeDevicePicture(deviceId, homeRepository.getCurrentHomeId())
    }
}
