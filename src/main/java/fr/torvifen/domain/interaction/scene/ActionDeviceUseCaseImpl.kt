/*
 * Delegates device-action lookups to the device repository. The device list is scoped to the
 * current home, while the action list depends only on the device id.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

class ActionDeviceUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : ActionDeviceUseCase {
    /**
     * The home id is read at call time, so switching homes changes the list returned by later
     * calls.
     */
    override suspend fun getDeviceAction(): Result<List<Device>> =
        deviceRepository.getDeviceAvailableForAction(homeRepository.getCurrentHomeId())

    /**
     * Entries in the returned list may be null, exactly as the repository returns them.
     */
    override suspend fun getActionList(deviceId: String): Result<List<ActionDeviceDataPointList?>> =
        deviceRepository.getOperationList(deviceId)

}
