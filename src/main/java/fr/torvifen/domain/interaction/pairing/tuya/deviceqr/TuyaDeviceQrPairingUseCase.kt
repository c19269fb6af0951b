package fr.torvifen.domain.interaction.pairing.tuya.deviceqr

import fr.torvifen.domain.repository.PairingStep

import kotlinx.coroutines.flow.Flow

/**
 * Device-QR pairing: the device id comes from a scanned code, not from Wi-Fi credentials.
 */
interface TuyaDeviceQrPairingUseCase {

    /**
     * Pairs a device using the TuyaDevice Qr pairing mode.
     *
     * @param uuid a String, the deviceId
     * @param productId a String, the product ID
     * @return a [Flow] containing all the pairing steps
     */
    fun pairDevice(
        uuid: String,
        productId: String
    ): Flow<PairingStep>

    /**
     * Cancels the pairing if it's currently running
     */
    fun cancelPairing()

}
