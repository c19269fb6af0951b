/*
 * Starts and cancels EZ-mode pairing with the given Wi-Fi credentials. The pairing is tied to the
 * current home, read from the home repository each time pairDevice is called.
 */
package fr.torvifen.domain.interaction.pairing.tuya.ez

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.PairingStep

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TuyaEZPairingUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository
) : TuyaEZPairingUseCase {

    override fun pairDevice(
        productId: String,
        wifiSSID: String,
        wifiPassword: String
    ): Flow<PairingStep> = homeRepository.getCurrentHome().value?.id?.let {
        deviceRepository.pairTuyaDeviceByEzPairing(it, productId, wifiSSID, wifiPassword)
    } ?: flowOf(PairingStep.PairingError(ApiError.HomeNotFound))

    override fun cancelPairing() = deviceRepository.cancelTuyaEZPairing()
}
