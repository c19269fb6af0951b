/*
 * Contract for the QR-code scan step: check a scanned device id against a product, and read or
 * store Wi-Fi credentials per SSID.
 */
package fr.torvifen.domain.interaction.pairing.qrcodescan

import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.Result

interface QrCodeScanUseCase {

    suspend fun checkDeviceId(deviceId: String): Result<Product>

    fun getWifiPassword(ssid: String) : String?

    fun saveWifiInfo(ssid : String, password: String) : Unit

}
