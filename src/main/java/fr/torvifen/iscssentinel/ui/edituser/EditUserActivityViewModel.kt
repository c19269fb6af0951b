/*
 * Backs the user-editing screen: it loads the current user when created, then runs save, logout
 * and account deletion as coroutines through the injected use case. Each action turns loading on
 * before launching and off when its coroutine finishes. Each sends failures to handleApiError and
 * reports success through a one-shot event. Picture changes are only recorded by setCurrentFile
 * and are uploaded or removed during the next save, before the name edit.
 */
package fr.torvifen.iscssentinel.ui.edituser

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.edituser.EditUserUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.model.User
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.launch

class EditUserActivityViewModel(private val editUserUseCase: EditUserUseCase) : BaseViewModel() {

    /**
     * Read straight from the use case: the Success branch of loadCurrentUser does nothing with its
     * result, so the screen sees the user only through this LiveData.
     */
    val currentUser: LiveData<User> = editUserUseCase.currentUser

    private val _onUserSaved = SingleLiveEvent<Unit>()
    val onUserSaved: LiveData<Unit>
        get() = _onUserSaved
    private val _onLoggedOut = SingleLiveEvent<Unit>()
    val onLoggedOut: LiveData<Unit>
        get() = _onLoggedOut

    /**
     * Separates "picture untouched" (false) from "picture removed" (true while pictureFile is
     * null).
     */
    private var pictureEdited = false
    private val _onPhotoEdited = SingleLiveEvent<File>()
    val onPhotoEdited: LiveData<File>
        get() = _onPhotoEdited
    private val _onAccountDeleted = SingleLiveEvent<Unit>()
    val onAccountDeleted: LiveData<Unit>
        get() = _onAccountDeleted
    private var pictureFile: File? = null



    init {
        loadCurrentUser()
    }


    private fun loadCurrentUser() {
        setLoading(true)
        viewModelScope.launch {
            when(val result = editUserUseCase.getUser()){
                is Success -> Unit
                is Failure -> handleApiError(result.error)
            }

            setLoading(false)
        }
    }


    fun save(lastName: String, firstName: String) {
        setLoading(true)
        viewModelScope.launch {

            // An edited picture set to null means the existing picture was removed
            if (pictureEdited) {
                if (pictureFile != null) {
                    val pictureResult = editUserUseCase.changeUserPicture(pictureFile!!)
                    if (pictureResult is Failure) {
                        handleApiError(pictureResult.error)
                        setLoading(false)
                        return@launch
                    }
                } else if (currentUser.value!!.pictureUrl.isNotEmpty()) {
                    val pictureResult = editUserUseCase.removeUserPicture()
                    if (pictureResult is Failure) {
                        handleApiError(pictureResult.error)
                        setLoading(false)
                        return@launch
                    }
                }
            }

            // onUserSaved fires only when this call succeeds. A failed picture step above stops
            // the save before this call.
            when (val result = editUserUseCase.editUser(firstName, lastName)) {
                is Success -> _onUserSaved.call()
                is Failure -> handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    fun logout() {
        setLoading(true)
        viewModelScope.launch {
            when (val result = editUserUseCase.logout()) {
                is Success -> _onLoggedOut.call()
                is Failure -> handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    /**
     * Passing null marks the picture as removed. The file goes to onPhotoEdited for preview, but
     * nothing is sent until save.
     */
    fun setCurrentFile(file: File?) {
        pictureEdited = true
        pictureFile = file
        _onPhotoEdited.value = file

    }

    fun deleteAccount() {
        setLoading(true)
        viewModelScope.launch {
            when (val result = editUserUseCase.deleteAccount()) {
                is Success -> _onAccountDeleted.call()
                is Failure -> handleApiError(result.error)
            }
            setLoading(false)
        }
    }
}
