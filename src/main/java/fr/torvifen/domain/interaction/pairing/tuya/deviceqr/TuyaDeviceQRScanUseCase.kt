package fr.torvifen.domain.interaction.pairing.tuya.deviceqr

import fr.torvifen.domain.model.Result

/**
 * Turns the url read from a device QR code into the device id that pairing needs.
 */
interface TuyaDeviceQRScanUseCase {

    /**
     * Gets the requested deviceId if the given url is valid
     * @param url a [String] that should contain a valid device url
     * @return a [Result] with the deviceId or an [ApiError] excepting if the url is valid
     */
    suspend fun getDeviceIdWithQRCode(url: String): Result<String>

}
