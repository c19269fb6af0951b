/*
 * Passes a scanned QR url straight to the device repository, which checks it and pulls out the
 * device id.
 */
package fr.torvifen.domain.interaction.pairing.tuya.deviceqr

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository

class TuyaDeviceQRScanUseCaseImpl(
    private val deviceRepository: DeviceRepository
): TuyaDeviceQRScanUseCase {

    override suspend fun getDeviceIdWithQRCode(url: String): Result<String> =
        deviceRepository.getDeviceIdWithQRCode(url)
}
