/*
 * Holds the state that guest forms share: the homes fetched once from the use case, the home
 * currently selected, and a chosen picture file. Views observe selectedHome, allHome and
 * onPictureChange. Subclasses read pictureEdited to learn whether changePhoto has been called.
 */
package fr.torvifen.iscssentinel.ui.guest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.guest.BaseGuestUseCase
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.launch

abstract class BaseGuestFormViewModel(private val useCase: BaseGuestUseCase) : BaseViewModel() {

    protected var pictureEdited = false

    private val _selectedHome = MutableLiveData<Home?>(null)
    val selectedHome: LiveData<Home?> = _selectedHome

    private val _allHome =
        MutableLiveData<List<Home>>(emptyList())
    val allHome: LiveData<List<Home>> = _allHome

    private val _onPictureChange = SingleLiveEvent<Unit>()
    val onPictureChange: LiveData<Unit> = _onPictureChange

    private var _pictureFile: File? = null
    val pictureFile: File?
        get() = _pictureFile

    init {
        setLoading(true)
        viewModelScope.launch {
            // Any result other than Success leaves allHome as the empty list. Loading is switched
            // off in every case once the call returns.
            when (val result = useCase.getHomes()) {
                is Success -> {
                    _allHome.postValue(result.data)
                }
                else -> {}
            }
            setLoading(false)
        }
    }

    fun setSelectedHome(home: Home) {
        // Selecting a home equal to the current one posts nothing, so observers are not notified
        // again.
        if (_selectedHome.value != home) {
            _selectedHome.postValue(home)
        }
    }

    fun unselectHome() {
        _selectedHome.postValue(null)
    }

    fun changePhoto(pictureFile: File?) {
        // The file is stored before the event fires, so an observer that reads pictureFile in
        // response gets the new file. Passing null still marks the picture as edited.
        _pictureFile = pictureFile
        _onPictureChange.call()
        pictureEdited = true
    }
}
