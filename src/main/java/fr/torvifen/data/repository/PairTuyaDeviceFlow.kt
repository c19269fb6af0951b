/*
 * Wraps the upstream Tuya pairing flow as a flow of domain pairing steps. Each collect starts a
 * new upstream collection through a fresh PairTuyaDeviceCollector, so the success and error side
 * effects run again for every collector.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaDeviceFlow(
    private val upstream: Flow<TuyaPairingStep>,
    private val repository: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : Flow<PairingStep> {
    override suspend fun collect(collector: FlowCollector<PairingStep>) {
        // Nothing is buffered here, so each upstream emission suspends until the side effects and
        // the downstream collector finish.
        upstream.collect(
            PairTuyaDeviceCollector(
                downstream = collector,
                productId = productId,
                homeId = homeId,
                repository = repository
            )
        )
    }

}
