/*
 * Declares the account operations the domain layer relies on: sign-in, registration, password
 * recovery, profile and picture edits, account deletion and per-category notification switches.
 * Every call suspends and wraps its outcome in Result, while currentUser exposes the signed-in
 * user as LiveData for observers.
 */
package fr.torvifen.domain.repository

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.User
import java.io.File

interface AuthRepository {
    val currentUser: LiveData<User>

    suspend fun login(login: String, password: String): Result<Unit>
    suspend fun getRegisterValidationCode(login: String): Result<Unit>
    /**
     * Takes the validationCode alongside login and password, while getRegisterValidationCode takes
     * only the login.
     */
    suspend fun createAccount(
        login: String,
        password: String,
        validationCode: String
    ): Result<Unit>

    /**
     * Returns Result<Unit> and not the user; no member of this interface except currentUser gives
     * back a User.
     */
    suspend fun getCurrentUser(): Result<Unit>
    suspend fun getRecoveryCode(login: String): Result<Unit>
    /**
     * Needs the recoveryCode together with the login, while getRecoveryCode takes only the login.
     */
    suspend fun resetPassword(login: String, newPassword: String, recoveryCode: String): Result<Unit>
    suspend fun tuyaLogin(login: String, password: String): Result<Unit>
    suspend fun logout(): Result<Unit>
    suspend fun editUser(firstName: String, lastName: String): Result<Unit>

    suspend fun deleteAccount(): Result<Unit>

    suspend fun changeUserPicture(file: File): Result<Unit>
    suspend fun removeUserPicture(): Result<Unit>

    /**
     * Each notification category has a getter returning Result<Boolean> and a matching setter
     * taking the new state, four pairs in all.
     */
    suspend fun getNotifyNotificationStatus(): Result<Boolean>
    suspend fun setNotifyNotificationStatus(activated: Boolean): Result<Unit>
    suspend fun getMasterNotificationStatus(): Result<Boolean>
    suspend fun setMasterNotificationStatus(activated: Boolean): Result<Unit>
    suspend fun getFamilyNotificationStatus(): Result<Boolean>
    suspend fun setFamilyNotificationStatus(activated: Boolean): Result<Unit>
    suspend fun getAlarmNotificationStatus(): Result<Boolean>
    suspend fun setAlarmNotificationStatus(activated: Boolean): Result<Unit>
}
