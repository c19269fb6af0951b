/*
 * Declares the suspending operation that records a device's latest alarm.
 */
package fr.torvifen.domain.interaction.services

import fr.torvifen.domain.model.Result

interface CloudMessagingUseCase {
    suspend fun updateDeviceLastAlarm(deviceId: String): Result<Unit>
}
