/*
 * Fetches one home's device list from the Tuya API through the repository, as a Result holding a
 * non-null list.
 */
package fr.torvifen.data.repository

import com.calverex.smart.sdk.bean.DeviceBean
import fr.torvifen.domain.model.Result

internal class TuyaDeviceListFetcher(
    private val repository: DeviceRepositoryImpl,
    private val homeId: Long,
) {
    suspend operator fun invoke(): Result<List<DeviceBean>> = repository.tuyaApi.getDevices(homeId)
}
