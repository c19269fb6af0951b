/*
 * Exposes a smart-garage device and the current home's guest-access flag as LiveData mapped from
 * repository streams, and reloads the current home's devices on request. Both observables re-map
 * on every emission of the repository source they wrap.
 */
package fr.torvifen.domain.interaction.device.tuyasmartgarage

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

internal class TuyaSmartGarageUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TuyaSmartGarageUseCase {

    override fun isGuestHome(): LiveData<Boolean> =
        homeRepository.getCurrentHome().map { home -> home.isGuestAccess }

    /**
     * Searches each emitted device list by sid; when no device matches, it emits a placeholder
     * with empty strings, false flags and gateType 0 instead of null.
     */
    override fun getDevice(deviceId: String): LiveData<TuyaSmartGarage> =
        deviceRepository.getDevices().map { devices ->
            (devices.find { it.sid == deviceId } as TuyaSmartGarage?)
                ?: TuyaSmartGarage(
                    sid = "",
                    name = "",
                    pictureUrl = "",
                    productPictureUrl = "",
                    productId = "",
                    isOnline = false,
                    timeZone = "",
                    owner = "",
                    ipAddress = "",
                    isOpen = false,
                    gateType = 0
                )
        }

    /**
     * Resolves the current home id first because loadDevices needs it, then returns the repository
     * Result unchanged.
     */
    override suspend fun refreshDevice(): Result<Unit> {
        val homeId = homeRepository.getCurrentHomeId()
        return deviceRepository.loadDevices(homeId)
    }
}
