/*
 * Implements the scan step purely by delegation. Device-id checks go to the product repository,
 * and Wi-Fi passwords are read and saved per SSID through the shared-preferences repository. It
 * holds no state beyond the two injected repositories, so calls can come in any order.
 */
package fr.torvifen.domain.interaction.pairing.qrcodescan

import fr.torvifen.domain.model.Product
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.ProductRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

class QrCodeUseCaseImpl(
    private val productRepository: ProductRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : QrCodeScanUseCase{

    override suspend fun checkDeviceId(deviceId: String): Result<Product> {
        return productRepository.checkDeviceId(deviceId)
    }

    override fun getWifiPassword(ssid: String): String? {
        return sharedPreferencesRepository.getWifiPassword(ssid)
    }

    override fun saveWifiInfo(ssid: String, password: String) {
        return sharedPreferencesRepository.saveWifiInfo(ssid, password)
    }
}
