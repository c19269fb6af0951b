package fr.torvifen.domain.interaction.device.tuyasmartgarage

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.TuyaSmartGarage

interface TuyaSmartGarageUseCase {
    // Retourne un LiveData contenant le garage Tuya correspondant à l'identifiant
    fun getDevice(deviceId: String): LiveData<TuyaSmartGarage>

    /**
     * Takes no device id, so the refresh is not limited to one garage.
     */
    suspend fun refreshDevice(): Result<Unit>

    fun isGuestHome(): LiveData<Boolean>
}
