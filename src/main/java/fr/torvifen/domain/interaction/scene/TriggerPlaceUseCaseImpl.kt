/*
 * Fetches place conditions for the current home by reading its id from the home repository, then
 * asking the device repository for that home's list and returning its Result as is.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

class TriggerPlaceUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val homeRepository: HomeRepository
) : TriggerPlaceUseCase {
    override suspend fun getPlaceConditionsList(): Result<List<ConditionListBean?>> {
        val currentHomedId = homeRepository.getCurrentHomeId()
        // Null entries in the repository's list are passed through without filtering.
        return deviceRepository.getPlaceConditionsList(currentHomedId)
    }

}
