/*
 * Delegates Bluetooth device search to the device repository. startSearch returns the repository's
 * flow of scan results, and cancelSearch tells the repository to stop searching.
 */
package fr.torvifen.domain.interaction.pairing.tuya.bt

import fr.torvifen.domain.model.TuyaBLEScanDevice
import fr.torvifen.domain.repository.DeviceRepository
import kotlinx.coroutines.flow.Flow

class TuyaBLEResearchUseCaseImpl(private val deviceRepository: DeviceRepository) : TuyaBLEResearchUseCase{

    override fun startSearch(): Flow<List<TuyaBLEScanDevice>> {
        return deviceRepository.searchTuyaBLEDevice()
    }

    override fun cancelSearch() {
        deviceRepository.cancelSearchBLEDevice()
    }
}
