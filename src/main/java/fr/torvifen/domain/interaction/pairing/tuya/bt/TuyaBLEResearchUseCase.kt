/*
 * Contract for scanning nearby Tuya Bluetooth devices as a flow of device lists, with
 * cancellation.
 */
package fr.torvifen.domain.interaction.pairing.tuya.bt

import fr.torvifen.domain.model.TuyaBLEScanDevice
import kotlinx.coroutines.flow.Flow

interface TuyaBLEResearchUseCase {
    fun startSearch(): Flow<List<TuyaBLEScanDevice>>

    fun cancelSearch() : Unit
}
