/*
 * Declares how to fetch place-based scene conditions, whose list entries may be null.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean

import fr.torvifen.domain.model.Result

interface TriggerPlaceUseCase {
    suspend fun getPlaceConditionsList(): Result<List<ConditionListBean?>>
}
