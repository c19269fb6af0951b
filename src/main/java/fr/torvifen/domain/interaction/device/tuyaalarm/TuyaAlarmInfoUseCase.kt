/*
 * Contract for observing one TuyaAlarm device, looked up by its id.
 */
package fr.torvifen.domain.interaction.device.tuyaalarm

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.TuyaAlarm

interface TuyaAlarmInfoUseCase {
    fun getDevice(deviceId: String): LiveData<TuyaAlarm>
}
