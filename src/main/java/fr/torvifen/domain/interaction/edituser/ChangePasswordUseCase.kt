/*
 * Contract for password recovery: request a code by mail, then reset the password with it, while
 * exposing the current user.
 */
package fr.torvifen.domain.interaction.edituser

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.User

interface ChangePasswordUseCase {
    val currentUser: LiveData<User>
    suspend fun getRecoveryCode(mail: String):Result<Unit>
    suspend fun resetPassword(mail: String, newPassword: String, recoveryCode: String):Result<Unit>
}
