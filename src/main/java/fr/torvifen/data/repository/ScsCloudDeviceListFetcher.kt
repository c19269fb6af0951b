/*
 * Fetches one home's device list from the SCS cloud API through the repository, as a Result whose
 * list may be null.
 */
package fr.torvifen.data.repository

import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice
import fr.torvifen.domain.model.Result

internal class ScsCloudDeviceListFetcher(
    private val repository: DeviceRepositoryImpl,
    private val homeId: Long,
) {
    suspend operator fun invoke(): Result<List<SCSCloudDevice>?> = repository.scsCloudApi.getDevices(homeId)
}
