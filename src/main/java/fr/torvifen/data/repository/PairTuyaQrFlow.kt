/*
 * Adapts a Tuya QR pairing stream into domain QR pairing steps, with the mapping and side effects
 * handled by the collector.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.tuya.TuyaQrPairingStep
import fr.torvifen.domain.repository.QrPairingStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairTuyaQrFlow(
    private val source: Flow<TuyaQrPairingStep>,
    private val repository: DeviceRepositoryImpl,
    private val productId: String,
    private val homeId: Long,
) : Flow<QrPairingStep> {
    override suspend fun collect(collector: FlowCollector<QrPairingStep>) {
        // Each collect call subscribes to source again with its own collector.
        source.collect(PairTuyaQrFlowCollector(collector, repository, productId, homeId))
    }
}
