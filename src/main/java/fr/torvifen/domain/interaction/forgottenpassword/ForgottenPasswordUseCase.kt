/*
 * Declares password recovery: request a recovery code for a mail, then reset the password using
 * that code.
 */
package fr.torvifen.domain.interaction.forgottenpassword

import fr.torvifen.domain.model.Result

interface ForgottenPasswordUseCase {
    suspend fun getRecoveryCode(mail: String): Result<Unit>
    suspend fun resetPassword(mail: String, newPassword: String, recoveryCode: String): Result<Unit>
}
