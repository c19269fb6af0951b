/*
 * Declares settings operations for the signed-in user: an observable user, a refresh call, and
 * changing or removing the user's picture.
 */
package fr.torvifen.domain.interaction.settings

import androidx.lifecycle.LiveData
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.User
import java.io.File

interface SettingsUseCase {
    val currentUser: LiveData<User>
    suspend fun getCurrentUser(): Result<Unit>
    suspend fun changeUserPicture(file: File): Result<Unit>
    suspend fun removeUserPicture(): Result<Unit>
}
