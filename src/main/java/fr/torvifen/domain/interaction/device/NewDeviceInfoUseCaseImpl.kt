/*
 * Stores and reads, per device id, whether a device counts as new, by passing each call straight
 * through to the shared preferences repository.
 */
package fr.torvifen.domain.interaction.device

import fr.torvifen.domain.repository.SharedPreferencesRepository

class NewDeviceInfoUseCaseImpl(private val sharedPreferencesRepository : SharedPreferencesRepository) : NewDeviceInfoUseCase {
    override fun isNewDevice(deviceId: String): Boolean {
        return sharedPreferencesRepository.isNewDevice(deviceId)
    }

    override fun setNewDevice(deviceId: String, isNew: Boolean) {
        sharedPreferencesRepository.setNewDevice(deviceId, isNew)
    }
}
