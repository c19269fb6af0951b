/*
 * Starts and cancels device-QR pairing for a scanned device id. The pairing is tied to the current
 * home, read from the home repository each time pairDevice is called.
 */
package fr.torvifen.domain.interaction.pairing.tuya.deviceqr

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.PairingStep

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TuyaDeviceQrPairingUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository
) : TuyaDeviceQrPairingUseCase {

    override fun pairDevice(
        uuid: String,
        productId: String
    ): Flow<PairingStep> =
        homeRepository.getCurrentHome().value?.id?.let {
            deviceRepository.pairTuyaDeviceByDeviceQrPairing(it, uuid, productId)
        } ?: flowOf(PairingStep.PairingError(ApiError.UnknownError()))

    override fun cancelPairing() = deviceRepository.cancelTuyaDeviceQrPairing()
}
