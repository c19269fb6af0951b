/*
 * Contract for observing a single camera device as LiveData.
 */
package fr.torvifen.domain.interaction.device.tuyacamera

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.TuyaCamera

interface TuyaCameraInfoUseCase {

    fun getDevice(deviceId: String): LiveData<TuyaCamera>
}
