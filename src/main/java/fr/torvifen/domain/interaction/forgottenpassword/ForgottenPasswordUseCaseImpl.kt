/*
 * Implements password recovery by handing each call unchanged to the auth repository, so every
 * check, error and Result comes from there.
 */
package fr.torvifen.domain.interaction.forgottenpassword

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.AuthRepository

class ForgottenPasswordUseCaseImpl(
    private val authRepository: AuthRepository
) : ForgottenPasswordUseCase {
    override suspend fun getRecoveryCode(mail: String): Result<Unit> {
        return authRepository.getRecoveryCode(mail)
    }

    override suspend fun resetPassword(
        mail: String,
        newPassword: String,
        recoveryCode: String
    ): Result<Unit> {
        // Arguments keep the interface's order: mail, new password, then recovery code.
        return authRepository.resetPassword(
            mail,
            newPassword,
            recoveryCode
        )
    }
}
