/*
 * Starts and cancels QR-mode pairing with the given Wi-Fi credentials and reports progress as
 * QR-specific steps. The pairing is tied to the current home, read each time pairDevice is called.
 */
package fr.torvifen.domain.interaction.pairing.tuya.qr

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.QrPairingStep

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TuyaQrPairingUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository
) : TuyaQrPairingUseCase {

    override fun pairDevice(
        productId: String,
        wifiSSID: String,
        wifiPassword: String
    ): Flow<QrPairingStep> = homeRepository.getCurrentHome().value?.id?.let {
        deviceRepository.pairTuyaDeviceByQrPairing(it, productId, wifiSSID, wifiPassword)
    } ?: flowOf(QrPairingStep.PairingError(ApiError.UnknownError()))

    override fun cancelPairing() = deviceRepository.cancelTuyaEZPairing()
}
