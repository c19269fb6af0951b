package fr.torvifen.domain.interaction.pairing.tuya.qr

import fr.torvifen.domain.repository.QrPairingStep

import kotlinx.coroutines.flow.Flow

/**
 * Takes the same inputs as EZ pairing but reports QrPairingStep values rather than PairingStep.
 */
interface TuyaQrPairingUseCase {

    /**
     * Pairs a device using the TuyaDevice QR mode.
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
    ): Flow<QrPairingStep>

    /**
     * Cancels the pairing if it's currently running
     */
    fun cancelPairing()

}
