/*
 * Maps each Tuya QR step to a domain step, runs cloud registration or cancellation for success or
 * error, then forwards the step downstream.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaQrPairingStep
import fr.torvifen.domain.repository.QrPairingStep
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaQrFlowCollector(
    private val downstream: FlowCollector<QrPairingStep>,
    private val repository: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : FlowCollector<TuyaQrPairingStep> {
    override suspend fun emit(value: TuyaQrPairingStep) {
        val step = value.toQrPairingStep()
        when (step) {
            // Register the paired device in the cloud, then refresh the home's devices
            is QrPairingStep.PairingSuccess -> {
                repository.scsCloudApi.createDevice(
                    step.deviceId,
                    productId,
                    homeId,
                )
                repository.loadDevices(homeId)
            }
            is QrPairingStep.PairingError -> repository.cancelTuyaQrPairing()
            else -> Unit
        }
        // Runs after the side effects, so downstream sees success only once the device is created
        // and the home reloaded; if either throws, the step is never emitted.
        downstream.emit(step)
    }
}
