/*
 * Implements the notification settings by handing each getter and setter to the authentication
 * repository, adding no logic and holding no state. Every read goes to the repository, and each
 * returned Result, Success or Failure, reaches the caller unchanged.
 */
package fr.torvifen.domain.interaction.settings

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.AuthRepository

class NotificationSettingsUseCaseImpl(
    private val authRepository: AuthRepository
) : NotificationSettingsUseCase {

    override suspend fun getMasterNotificationStatus(): Result<Boolean> {
        return authRepository.getMasterNotificationStatus()
    }

    /**
     * The master switch is read and written like the other three; this class never combines it
     * with the alarm, family or notify flags, so turning it off here does not change what those
     * getters return.
     */
    override suspend fun setMasterNotificationStatus(activated: Boolean): Result<Unit> {
        return authRepository.setMasterNotificationStatus(activated)
    }

    override suspend fun getAlarmNotificationStatus(): Result<Boolean> {
        return authRepository.getAlarmNotificationStatus()
    }

    override suspend fun setAlarmNotificationStatus(activated: Boolean): Result<Unit> {
        return authRepository.setAlarmNotificationStatus(activated)
    }


    override suspend fun getFamilyNotificationStatus(): Result<Boolean> {
        return authRepository.getFamilyNotificationStatus()
    }

    override suspend fun setFamilyNotificationStatus(activated: Boolean): Result<Unit> {
        return authRepository.setFamilyNotificationStatus(activated)
    }

    override suspend fun getNotifyNotificationStatus(): Result<Boolean> {
        return authRepository.getNotifyNotificationStatus()
    }

    override suspend fun setNotifyNotificationStatus(activated: Boolean): Result<Unit> {
        return authRepository.setNotifyNotificationStatus(activated)
    }

}
