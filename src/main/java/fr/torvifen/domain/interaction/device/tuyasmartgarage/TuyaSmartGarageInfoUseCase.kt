/*
 * Declares the lookup exposing one garage device, chosen by id, as LiveData.
 */
package fr.torvifen.domain.interaction.device.tuyasmartgarage

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.TuyaSmartGarage

interface TuyaSmartGarageInfoUseCase {

    fun getDevice(deviceId: String): LiveData<TuyaSmartGarage>

}
