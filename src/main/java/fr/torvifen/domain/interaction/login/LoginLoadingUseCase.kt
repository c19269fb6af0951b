/*
 * Declares the check run after login that reports whether the user has any home.
 */
package fr.torvifen.domain.interaction.login

import fr.torvifen.domain.model.Result

interface LoginLoadingUseCase {
    suspend fun hasHome(): Result<Boolean>
}
