/*
 * Runs registration through the auth repository and stores credentials after a successful sign-in.
 * getValidationCode only delegates. createAccount chains account creation, then login, then saving
 * the login and password, and each step runs only if the one before it succeeded.
 */
package fr.torvifen.domain.interaction.register

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.AuthRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

class RegisterUseCaseImpl(
    private val authRepository: AuthRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : RegisterUseCase {

    override suspend fun getValidationCode(login: String): Result<Unit> {
        return authRepository.getRegisterValidationCode(login)
    }

    override suspend fun createAccount(
        login: String,
        password: String,
        validationCode: String
    ): Result<Unit> {
        // Any non-Success result from account creation is returned as is, with no login attempt.
        authRepository.createAccount(login, password, validationCode).let { result ->
            when (result) {
                is Success -> {
                    // After a successful creation, the caller gets the login result, not the
                    // creation result. A failed login therefore reports failure even though the
                    // account exists.
                    return authRepository.login(login, password).also { loginResult ->
                        if (loginResult is Success) {
                            // Credentials are saved only when login succeeds, so a failed login
                            // leaves stored preferences unchanged.
                            sharedPreferencesRepository.setCurrentUserLogin(login)
                            sharedPreferencesRepository.setCurrentUserPassword(password)
                        }
                    }
                }
                else -> {
                    return result
                }
            }
        }
    }
}
