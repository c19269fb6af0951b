/*
 * Runs password recovery against the auth repository. After a successful reset it signs in again
 * and stores the new password.
 */
package fr.torvifen.domain.interaction.edituser

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.User
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

class ChangePasswordUseCaseImpl(
    private val authRepository: AuthRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
    ): ChangePasswordUseCase {

    /**
     * Reads the repository's LiveData again on each access instead of holding its own.
     */
    override val currentUser: LiveData<User>
        get() = authRepository.currentUser

    override suspend fun getRecoveryCode(mail:  String): Result<Unit> {
        return authRepository.getRecoveryCode(mail)
    }

    /**
     * Only a Success triggers the follow-up login and the update of the stored password. The
     * login's own result is discarded, and the caller always gets the reset result.
     */
    override suspend fun resetPassword(mail: String, newPassword: String, recoveryCode: String): Result<Unit> {
        val resetPasswordResult = authRepository.resetPassword(mail, newPassword, recoveryCode)
        if (resetPasswordResult is Success){
            authRepository.login(mail, newPassword)
            sharedPreferencesRepository.setCurrentUserPassword(newPassword)
        }
        return resetPasswordResult
    }
}
