/*
 * Maps each Tuya EZ pairing step to a PairingStep and passes it to the downstream collector, but
 * only after that step's side effects have finished. On success that means cloud creation and a
 * reload of the home's devices; on error it means cancelling EZ pairing.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaDeviceByEzPairingCollector(
    private val downstream: FlowCollector<PairingStep>,
    private val impl: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : FlowCollector<TuyaPairingStep> {
    override suspend fun emit(value: TuyaPairingStep) {
        val step = value.toPairingStep()

        when (step) {
            is PairingStep.PairingSuccess -> {
                impl.scsCloudApi.createDevice(step.deviceId, productId, homeId)
                impl.loadDevices(homeId)
            }

            is PairingStep.PairingError -> {
                impl.cancelTuyaEZPairing()
            }

            is PairingStep.DeviceBindSuccess -> Unit
            is PairingStep.DeviceFound -> Unit
        }

        // Runs after the side effects, so if createDevice or loadDevices throws, collection ends
        // without this step being emitted.
        downstream.emit(step)
    }
}
