/*
 * Declares login, plus read access to the last stored user id and password.
 */
package fr.torvifen.domain.interaction.login

import fr.torvifen.domain.model.Result

interface LoginUseCase {
    fun getLastUserId(): String
    fun getSavedPassword(): String

    suspend fun login(login: String, password: String): Result<Unit>
}
