/*
 * Declares lookups of the devices usable in scene actions and of one device's action data points.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result

interface ActionDeviceUseCase {
    suspend fun getDeviceAction(): Result<List<Device>>
    suspend fun getActionList(deviceId: String): Result<List<ActionDeviceDataPointList?>>
}
