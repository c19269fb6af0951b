/*
 * Maps each Tuya QR pairing step to a PairingStep and forwards it, creating the device in the
 * cloud and reloading devices on success. An ErrorAfterPairingStart error is swapped for whatever
 * step tryToCreateDevice returns for the device id that error carries. Any other error cancels QR
 * pairing and is passed on unchanged.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaDeviceByQrPairingCollector(
    private val downstream: FlowCollector<PairingStep>,
    private val impl: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : FlowCollector<TuyaPairingStep> {
    override suspend fun emit(value: TuyaPairingStep) {
        // Declared var because the ErrorAfterPairingStart branch replaces the step that is
        // emitted.
        var step = value.toPairingStep()

        when (step) {
            is PairingStep.PairingSuccess -> {
                impl.scsCloudApi.createDevice(step.deviceId, productId, homeId)
                impl.loadDevices(homeId)
            }

            is PairingStep.PairingError -> {
                when (val error = step.error) {
                    is ApiError.ErrorAfterPairingStart -> {
                        step = impl.tryToCreateDevice(error.devId, productId, homeId)
                    }

                    else -> {
                        impl.cancelTuyaDeviceQrPairing()
                    }
                }
            }

            is PairingStep.DeviceBindSuccess -> Unit
            is PairingStep.DeviceFound -> Unit
        }

        downstream.emit(step)
    }
}
