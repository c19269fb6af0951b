/*
 * Contract for pairing a scanned Tuya Bluetooth device with Wi-Fi credentials, which returns a
 * String Result, and for cancelling that pairing.
 */
package fr.torvifen.domain.interaction.pairing.tuya.bt

import fr.torvifen.domain.model.Result

interface TuyaBlePairingUseCase {

    suspend fun pairDevice(address: String, deviceType : Int, uuid: String, scsProductId : String, thingProductId : String, mac: String, ssid : String, pwd: String): Result<String>

    fun cancelPairing() : Unit

}
