/*
 * Runs access-point pairing against the home currently held by the home repository. The token
 * request and the pairing both read that home's id first. With no home loaded, neither reaches the
 * device repository, and each returns a HomeNotFound error in its own result type. Cancellation is
 * passed straight to the device repository.
 */
package fr.torvifen.domain.interaction.pairing.tuya.accesspoint

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class TuyaAPPairingUseCaseImpl(
    private val homeRepository : HomeRepository,
    private val deviceRepository : DeviceRepository
) : TuyaAPPairingUseCase {

    override suspend fun getAPPairingToken(): Result<String> {
        // Without a current home loaded, this returns a HomeNotFound Failure.
        val homeId = homeRepository.getCurrentHome().value?.id
            ?: return Failure(ApiError.HomeNotFound)
        return deviceRepository.getAPPairingToken(homeId)
    }

    override fun pairDevice(pairingToken: String?, productId : String, wifiSSID : String, wifiPassword : String): Flow<PairingStep> {
        return if(homeRepository.getCurrentHome().value != null){
            val homeId = homeRepository.getCurrentHome().value!!.id
            deviceRepository.pairTuyaDeviceByAPPairing(pairingToken, homeId, productId, wifiSSID, wifiPassword)
        }else{
            // The error is wrapped in a one-item flow, so callers collect failures the same way
            // they collect progress steps.
            flowOf(PairingStep.PairingError(ApiError.HomeNotFound))
        }
    }

    override fun cancelPairing() {
        deviceRepository.cancelTuyaAPPairing()
    }
}
