/*
 * Contract for reading a camera's most recent alarm, or null.
 */
package fr.torvifen.domain.interaction.doorbell

import fr.torvifen.domain.model.CameraAlarm

interface IncomingCallUseCase {
    suspend fun getLastCameraAlarm(deviceId: String): CameraAlarm?
}
