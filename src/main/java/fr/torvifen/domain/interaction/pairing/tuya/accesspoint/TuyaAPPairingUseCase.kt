/*
 * Contract for access-point pairing: get a pairing token, pair a device with it and Wi-Fi
 * credentials as a PairingStep flow, or cancel.
 */
package fr.torvifen.domain.interaction.pairing.tuya.accesspoint

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.Flow

interface TuyaAPPairingUseCase {

    suspend fun getAPPairingToken(): Result<String>

    fun pairDevice(pairingToken: String?, productId : String, wifiSSID : String, wifiPassword : String): Flow<PairingStep>

    fun cancelPairing() : Unit
}
