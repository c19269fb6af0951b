/*
 * Declares the single suspending login step run by the splash screen.
 */
package fr.torvifen.domain.interaction.splashscreen

import fr.torvifen.domain.model.Result

interface SplashScreenUseCase {
    suspend fun login(): Result<Unit>
}
