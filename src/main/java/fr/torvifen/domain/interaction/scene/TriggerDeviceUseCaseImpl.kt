/*
 * Supplies scene-trigger data from the device repository. The device list is limited to the
 * current home, whose id is read from the home repository first. Condition lists are fetched by
 * device and product id alone.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.condition.ConditionItemDetail

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

class TriggerDeviceUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TriggerDeviceUseCase {

    override suspend fun getDeviceTrigger(): Result<List<Device>> {
        // The home id must be read before the device query because that query is limited to this
        // home.
        val currentHomedId = homeRepository.getCurrentHomeId()
        return deviceRepository.getDeviceAvailableForTrigger(currentHomedId)
    }

    override suspend fun getConditionList(deviceId: String, productId : String): Result<List<ConditionItemDetail>> {
        // The condition list depends only on the ids passed in, and the current home plays no
        // part.
        return deviceRepository.getTaskList(deviceId, productId)
    }
}
