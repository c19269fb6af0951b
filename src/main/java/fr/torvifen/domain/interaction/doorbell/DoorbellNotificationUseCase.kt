/*
 * Contract for fetching one doorbell device by its id as a Result.
 */
package fr.torvifen.domain.interaction.doorbell

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result

interface DoorbellNotificationUseCase {
    suspend fun getDoorbellDevice(deviceId: String): Result<Device>
}
