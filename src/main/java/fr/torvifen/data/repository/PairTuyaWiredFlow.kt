/*
 * Adapts a Tuya wired pairing stream into domain pairing steps, with the mapping and side effects
 * handled by the collector.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaPairingStep
import fr.torvifen.domain.repository.PairingStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaWiredFlow(
    private val source: Flow<TuyaPairingStep>,
    private val repository: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : Flow<PairingStep> {
    override suspend fun collect(collector: FlowCollector<PairingStep>) {
        // Each collect call subscribes to source again with its own collector.
        source.collect(PairTuyaWiredFlowCollector(collector, repository, productId, homeId))
    }
}
