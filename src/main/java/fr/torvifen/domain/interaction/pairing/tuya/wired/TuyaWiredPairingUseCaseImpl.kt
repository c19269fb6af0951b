/*
 * Starts and cancels wired pairing through the device repository. pairDevice reads the current
 * home synchronously and passes its id with the product id, returning the repository's step flow.
 * cancelPairing only delegates, so it applies to whatever pairing the repository is tracking.
 */
package fr.torvifen.domain.interaction.pairing.tuya.wired

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.PairingStep

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TuyaWiredPairingUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository
) : TuyaWiredPairingUseCase {

    override fun pairDevice(productId: String): Flow<PairingStep> {
        // The current home is read once for the check and again for its id. A missing home does
        // not throw; it falls through to the error flow below.
        if (homeRepository.getCurrentHome().value != null)
            return deviceRepository.pairTuyaDeviceByWiredPairing(
                homeRepository.getCurrentHome().value!!.id,
                productId
            )

        // A one-step flow, so collectors handle a missing home the same way as any pairing error
        // from the repository.
        return flowOf(PairingStep.PairingError(ApiError.HomeNotFound))
    }

    override fun cancelPairing() {
        deviceRepository.cancelTuyaWiredPairing()
    }
}
