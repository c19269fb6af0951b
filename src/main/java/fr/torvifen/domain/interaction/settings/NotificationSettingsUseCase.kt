/*
 * Declares suspending get and set pairs for four notification switches: master, alarm, family and
 * notify. Getters return the stored flag and setters return Unit, each wrapped in Result so a call
 * can end in Success or Failure.
 */
package fr.torvifen.domain.interaction.settings

import fr.torvifen.domain.model.Result

interface NotificationSettingsUseCase {
    suspend fun getMasterNotificationStatus(): Result<Boolean>
    suspend fun setMasterNotificationStatus(activated: Boolean): Result<Unit>
    suspend fun getAlarmNotificationStatus(): Result<Boolean>
    suspend fun setAlarmNotificationStatus(activated: Boolean): Result<Unit>
    suspend fun getFamilyNotificationStatus(): Result<Boolean>
    suspend fun setFamilyNotificationStatus(activated: Boolean): Result<Unit>
    suspend fun getNotifyNotificationStatus(): Result<Boolean>
    suspend fun setNotifyNotificationStatus(activated: Boolean): Result<Unit>
}
