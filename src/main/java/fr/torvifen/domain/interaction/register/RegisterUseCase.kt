/*
 * Declares the two-step sign-up: request a validation code for a login, then create the account
 * with it.
 */
package fr.torvifen.domain.interaction.register

import fr.torvifen.domain.model.Result

interface RegisterUseCase {
    suspend fun getValidationCode(login: String): Result<Unit>
    suspend fun createAccount(login: String, password: String, validationCode: String): Result<Unit>
}
