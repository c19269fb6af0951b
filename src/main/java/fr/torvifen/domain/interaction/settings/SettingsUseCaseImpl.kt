/*
 * Forwards settings calls to the authentication repository and exposes that repository's user
 * LiveData as its own.
 */
package fr.torvifen.domain.interaction.settings

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.User
import fr.torvifen.domain.repository.AuthRepository
import java.io.File

class SettingsUseCaseImpl(
    private val authRepository: AuthRepository
) : SettingsUseCase {

    /**
     * Read once at construction, so this property keeps the LiveData reference the repository held
     * at that moment.
     */
    override val currentUser: LiveData<User> = authRepository.currentUser

    /**
     * Returns only a Result<Unit>; the fetched user itself is not handed back by this call.
     */
    override suspend fun getCurrentUser(): Result<Unit> {
        return authRepository.getCurrentUser()
    }

    override suspend fun changeUserPicture(file: File): Result<Unit> {
        return authRepository.changeUserPicture(file)
    }

    override suspend fun removeUserPicture(): Result<Unit> {
        return authRepository.removeUserPicture()
    }
}
