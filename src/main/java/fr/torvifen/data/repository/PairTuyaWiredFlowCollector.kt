/*
 * Maps each Tuya wired step to a domain step, runs cloud registration or cancellation for success
 * or error, then forwards the step downstream.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaWiredFlowCollector(
    private val downstream: FlowCollector<PairingStep>,
    private val repository: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : FlowCollector<TuyaPairingStep> {
    override suspend fun emit(value: TuyaPairingStep) {
        val step = value.toPairingStep()
        when (step) {
            // Register the paired device in the cloud, then refresh the home's devices
            is PairingStep.PairingSuccess -> {
                repository.scsCloudApi.createDevice(
                    step.deviceId,
                    productId,
                    homeId,
                )
                repository.loadDevices(homeId)
            }
            is PairingStep.PairingError -> repository.cancelTuyaWiredPairing()
            else -> Unit
        }
        // Runs after the side effects, so downstream sees success only once the device is created
        // and the home reloaded; if either throws, nothing is emitted.
        downstream.emit(step)
    }
}
