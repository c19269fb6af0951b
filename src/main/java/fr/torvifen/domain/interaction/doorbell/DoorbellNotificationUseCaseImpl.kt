/*
 * Fetches the device for a doorbell notification. It first signs in with the credentials kept in
 * shared preferences, then reads the device from the stored current home.
 */
package fr.torvifen.domain.interaction.doorbell

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

import timber.log.Timber

class DoorbellNotificationUseCaseImpl(
    private val deviceRepository: DeviceRepository,
    private val authRepository: AuthRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) : DoorbellNotificationUseCase {

    /**
     * Login, password and home id are read again from preferences on every call. The login result
     * is only logged, and getDevice runs whatever that result was.
     */
    override suspend fun getDoorbellDevice(deviceId: String): Result<Device> {
        val login = sharedPreferencesRepository.getCurrentUserLogin()
        val password = sharedPreferencesRepository.getCurrentUserPassword()
        val homeId = sharedPreferencesRepository.getCurrentHomeId()
        val authResult = authRepository.tuyaLogin(login, password)
        Timber.tag("CloudMessagingService").d("DoorbellNotificationUseCaseImpl : getDoorbellDeviceName -> authResult $authResult")
        return deviceRepository.getDevice(homeId, deviceId)
    }
}
