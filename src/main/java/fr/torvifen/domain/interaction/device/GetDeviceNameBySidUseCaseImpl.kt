/*
 * Returns the device repository's sid-to-name map directly, so null names pass through unchanged.
 */
package fr.torvifen.domain.interaction.device

import fr.torvifen.domain.repository.DeviceRepository

class GetDeviceNameBySidUseCaseImpl(
    private val deviceRepository: DeviceRepository
) : GetDeviceNameBySidUseCase {
    override fun getDeviceNameBySid(): Map<String, String?> {
        return deviceRepository.getDeviceNameBySid()
    }
}
