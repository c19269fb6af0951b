/*
 * Logs in through the auth repository and, only on success, stores the login and password in
 * preferences, where the two getters read them back. A failed attempt leaves any credentials
 * stored earlier untouched.
 */
package fr.torvifen.domain.interaction.login

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

internal class LoginUseCaseImpl(
    private val authRepository: AuthRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : LoginUseCase {
    override fun getLastUserId(): String =
        sharedPreferencesRepository.getCurrentUserLogin()

    override fun getSavedPassword(): String =
        sharedPreferencesRepository.getCurrentUserPassword()

    override suspend fun login(login: String, password: String): Result<Unit> {
        val result = authRepository.login(login, password)
        if (result is Success) {
            sharedPreferencesRepository.setCurrentUserLogin(login)
            sharedPreferencesRepository.setCurrentUserPassword(password)
        }
        // The repository's result is returned as is, whether success or failure.
        return result
    }
}
