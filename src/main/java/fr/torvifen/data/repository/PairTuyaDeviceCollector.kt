/*
 * Maps each Tuya pairing step to a domain pairing step and runs side effects on the repository
 * before passing the step on: an error cancels Tuya AP pairing, and other steps only pass through.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaDeviceCollector(
    private val downstream: FlowCollector<PairingStep>,
    private val repository: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : FlowCollector<TuyaPairingStep> {
    override suspend fun emit(value: TuyaPairingStep) {
        val step = value.toPairingStep()
        when (step) {
            // A paired device is registered in the cloud, then the home's device list is reloaded
            is PairingStep.PairingSuccess -> {
                repository.scsCloudApi.createDevice(
                    deviceId = step.deviceId,
                    productId = productId,
                    homeId = homeId
                )
                repository.loadDevices(homeId)
            }
            is PairingStep.PairingError -> repository.cancelTuyaAPPairing()
            else -> Unit
        }
        // This runs last, so downstream sees a success only after the cloud creation and device
        // reload have returned; if either throws, the step is not emitted.
        downstream.emit(step)
    }

}
