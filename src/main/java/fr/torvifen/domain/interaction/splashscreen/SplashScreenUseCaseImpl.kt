/*
 * Signs the user in at startup from stored credentials, reusing an existing session when the
 * repository can already fetch the current user.
 */
package fr.torvifen.domain.interaction.splashscreen

import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

class SplashScreenUseCaseImpl(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val authRepository: AuthRepository
) : SplashScreenUseCase {

    override suspend fun login(): Result<Unit> {
        val login = sharedPreferencesRepository.getCurrentUserLogin()
        val password = sharedPreferencesRepository.getCurrentUserPassword()
        // If either stored field is empty, the call fails with NoCredentials before any repository
        // call is made.
        if (login.isEmpty() || password.isEmpty()) {
            return Failure(ApiError.NoCredentials)
        }
        val userResult = authRepository.getCurrentUser()
        // A Success from getCurrentUser counts as logged in; any other result triggers a fresh
        // login with the stored credentials, and that Result is returned as is.
        return when (userResult) {
            is Success -> Success()
            else -> authRepository.login(login, password)
        }
    }
}
