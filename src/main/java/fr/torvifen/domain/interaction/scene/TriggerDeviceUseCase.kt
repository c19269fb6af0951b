/*
 * Declares how to list devices that can trigger scenes and how to fetch the condition options for
 * one device.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.condition.ConditionItemDetail

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result

interface TriggerDeviceUseCase {
    suspend fun getDeviceTrigger(): Result<List<Device>>
    suspend fun getConditionList(deviceId: String, productId: String): Result<List<ConditionItemDetail>>
}
