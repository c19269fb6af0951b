package fr.torvifen.domain.interaction.pairing.tuya.ez

import fr.torvifen.domain.repository.PairingStep

import kotlinx.coroutines.flow.Flow

/**
 * EZ pairing takes the product id and the Wi-Fi credentials, and reports its progress as a Flow of
 * steps.
 */
interface TuyaEZPairingUseCase {

    /**
     * Pairs a device using the TuyaDevice EZ mode.
     *
     * @param productId a String, the product ID
     * @param wifiSSID a String containing the current connected wifiSSID, if not correct the pairing will fail
     * @param wifiPassword a String containing the current connected wifi password, if not correct the pairing will fail
     * @return a [Flow] containing all the pairing steps
     */
    fun pairDevice(
        productId: String,
        wifiSSID: String,
        wifiPassword: String
    ): Flow<PairingStep>

    /**
     * Cancels the pairing if it's currently running
     */
    fun cancelPairing()

}
