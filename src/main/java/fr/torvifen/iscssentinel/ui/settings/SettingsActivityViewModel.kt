/*
 * Loads the current user when the view model is created, and uploads or removes the profile
 * picture whenever a new file is chosen. setCurrentFile records the choice, publishes it through
 * _onPhotoEdited and then runs saveUserPicture. saveUserPicture decides between a remove call and
 * an upload. Each network call is wrapped in setLoading(true/false), and any Failure is passed to
 * handleApiError.
 */
package fr.torvifen.iscssentinel.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.settings.SettingsUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.launch

class SettingsActivityViewModel(private val settingsUseCase: SettingsUseCase) : BaseViewModel() {

    /**
     * Set to true only in setCurrentFile, so the first branch of saveUserPicture only matters if
     * the save runs before any choice is made.
     */
    private var pictureEdited = false
    private var pictureFile: File? = null

    /**
     * Follows the use case's current user; its value tells saveUserPicture whether there is a
     * remote picture to remove.
     */
    val userPictureUrl = settingsUseCase.currentUser.map { it.pictureUrl }

    private val _onPhotoEdited = SingleLiveEvent<File>()
    val onPhotoEdited: LiveData<File> get() = _onPhotoEdited

    init {
        getCurrentUser()
    }

    private fun getCurrentUser() {
        setLoading(true)
        viewModelScope.launch {
            val getCurrentUserResponse = settingsUseCase.getCurrentUser()
            if (getCurrentUserResponse is Failure) handleApiError(getCurrentUserResponse.error)
            // Runs after any error handling as well, so the spinner is cleared on success and on
            // failure.
            setLoading(false)
        }
    }

    fun setCurrentFile(file: File?) {
        pictureEdited = true
        pictureFile = file
        // The observer gets the new file, or null when the picture was cleared, before the save
        // starts.
        _onPhotoEdited.value = file
        saveUserPicture()
    }

    private fun saveUserPicture() {
        setLoading(true)
        viewModelScope.launch {
            when {
                !pictureEdited -> setLoading(false)
                pictureFile == null -> {
                    // A null file together with an empty URL means there is no picture yet, so no
                    // remove request is sent.
                    if (userPictureUrl.value!!.isNotEmpty()) {
                        val removeUserPictureResponse = settingsUseCase.removeUserPicture()
                        if (removeUserPictureResponse is Failure) handleApiError(removeUserPictureResponse.error)
                    }
                    setLoading(false)
                }
                else -> {
                    val changeUserPictureResponse = settingsUseCase.changeUserPicture(pictureFile!!)
                    if (changeUserPictureResponse is Failure) handleApiError(changeUserPictureResponse.error)
                    setLoading(false)
                }
            }
        }
    }
}
