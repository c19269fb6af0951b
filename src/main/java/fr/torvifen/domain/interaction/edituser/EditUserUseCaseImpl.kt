/*
 * Forwards profile actions to the auth repository. After a successful logout or account deletion,
 * it also overwrites the credentials kept in shared preferences.
 */
package fr.torvifen.domain.interaction.edituser

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.User
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

import java.io.File

class EditUserUseCaseImpl(
    private val authRepository: AuthRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
):EditUserUseCase {

    /**
     * Delegates to the repository's LiveData on every read.
     */
    override val currentUser: LiveData<User>
        get() = authRepository.currentUser

    /**
     * The Result<Unit> carries no user data; callers read the user from currentUser.
     */
    override suspend fun getUser(): Result<Unit> {
       return authRepository.getCurrentUser()
    }

    override suspend fun editUser(firstName: String, lastName: String): Result<Unit> {
        return authRepository.editUser(firstName, lastName)
    }

    override suspend fun changeUserPicture(file: File): Result<Unit> {
        return authRepository.changeUserPicture(file)
    }

    override suspend fun removeUserPicture(): Result<Unit> {
        return authRepository.removeUserPicture()
    }

    /**
     * Only on Success is the stored password overwritten with an empty string, and the stored
     * login is kept. A failed logout leaves both untouched.
     */
    override suspend fun logout():Result<Unit> {
        val result = authRepository.logout()
        if (result is Success){
            sharedPreferencesRepository.setCurrentUserPassword("")
        }
        return result
    }

    /**
     * Unlike logout, a successful deletion also overwrites the stored login, so both credentials
     * become empty strings. On failure nothing in preferences changes.
     */
    override suspend fun deleteAccount():Result<Unit> {
        val result = authRepository.deleteAccount()
        if (result is Success){
            sharedPreferencesRepository.setCurrentUserLogin("")
            sharedPreferencesRepository.setCurrentUserPassword("")
        }
        return result
    }


}
