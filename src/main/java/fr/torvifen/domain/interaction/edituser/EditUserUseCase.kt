/*
 * Contract for actions on the signed-in user's profile: load, rename, change or remove the
 * picture, log out and delete the account, each returning a Result.
 */
package fr.torvifen.domain.interaction.edituser

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.User

import java.io.File

interface EditUserUseCase {
    val currentUser: LiveData<User>
    suspend fun getUser(): Result<Unit>
    suspend fun editUser(firstName: String, lastName: String): Result<Unit>
    suspend fun changeUserPicture(file: File):Result<Unit>
    suspend fun removeUserPicture():Result<Unit>
    suspend fun logout():Result<Unit>
    suspend fun deleteAccount():Result<Unit>
}
