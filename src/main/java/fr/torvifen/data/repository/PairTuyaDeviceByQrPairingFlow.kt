package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold [Flow] of [PairingStep] derived from a [TuyaPairingStep] source.
 *
 * On [PairingStep.PairingSuccess], creates the device in the SCS Cloud and calls
 * [DeviceRepositoryImpl.loadDevices].
 * On [PairingStep.PairingError] with [fr.torvifen.domain.model.ApiError.ErrorAfterPairingStart],
 * emits the result of [DeviceRepositoryImpl.tryToCreateDevice] instead.
 * For other errors, calls [DeviceRepositoryImpl.cancelTuyaDeviceQrPairing].
 */
internal class PairTuyaDeviceByQrPairingFlow(
    private val flow: Flow<TuyaPairingStep>,
    private val impl: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : Flow<PairingStep> {
    /**
     * Each collection builds a fresh collector and re-collects the source, so the cloud device
     * creation and reload on success run again for every collector. Nothing runs until collected.
     */
    override suspend fun collect(collector: FlowCollector<PairingStep>) =
        flow.collect(PairTuyaDeviceByQrPairingCollector(collector, impl, productId, homeId))
}
