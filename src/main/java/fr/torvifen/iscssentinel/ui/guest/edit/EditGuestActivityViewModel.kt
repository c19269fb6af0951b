/*
 * Loads one guest and its home into an edit form, then saves a changed picture. Construction
 * starts the load, which stores the guest, publishes its image URL and selects its home through
 * the base form view model. Later, editGuest sends the stored guest with the picture file and
 * signals completion through editFinish. Loading is set true before each request and false after
 * it ends.
 */
package fr.torvifen.iscssentinel.ui.guest.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.guest.BaseGuestUseCase
import fr.torvifen.domain.interaction.guest.EditGuestUseCase
import fr.torvifen.domain.model.Guest
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.onFailure
import fr.torvifen.domain.model.onSuccess
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.guest.BaseGuestFormViewModel
import kotlinx.coroutines.launch

internal class EditGuestActivityViewModel(
    private val memberId: Long,
    private val homeId: Long,
    baseGuestUseCase: BaseGuestUseCase,
    private val editGuestUseCase: EditGuestUseCase
) : BaseGuestFormViewModel(baseGuestUseCase) {

    /**
     * Set only when the guest fetch succeeds, and editGuest reads it.
     */
    private lateinit var guest: Guest
    private var home: Home? = null
    private var _pictureUrl = MutableLiveData<String>()
    private val _editFinish = SingleLiveEvent<Unit>()

    val pictureUrl: MutableLiveData<String>
        get() = _pictureUrl

    val editFinish: LiveData<Unit>
        get() = _editFinish

    init {
        setupGuest()
    }

    private fun setupGuest() {
        setLoading(true)
        viewModelScope.launch {
            // The home is fetched with the guest's own homeId, not the homeId passed to the
            // constructor. If the home fetch fails, no error is reported, but loading still ends.
            editGuestUseCase.getGuest(homeId, memberId).onSuccess { guest ->
                this@EditGuestActivityViewModel.guest = guest
                _pictureUrl.postValue(this@EditGuestActivityViewModel.guest.imageUrl)
                editGuestUseCase.getHome(this@EditGuestActivityViewModel.guest.homeId)
                    .onSuccess { home ->
                        this@EditGuestActivityViewModel.home = home
                        setSelectedHome(home)
                    }
                setLoading(false)
            }.onFailure {
                handleApiError(it)
                setLoading(false)
            }
        }
    }

    fun editGuest() {
        // Without a new picture, nothing is sent and the screen is told to finish at once.
        if (pictureEdited) {
            setLoading(true)
            viewModelScope.launch {
                // On failure, editFinish is not fired, so the screen stays open after the error is
                // handled.
                editGuestUseCase.editGuest(guest, pictureFile).onSuccess {
                    _editFinish.call()
                }.onFailure {
                    handleApiError(it)
                }
                setLoading(false)
            }
        } else {
            _editFinish.call()
        }
    }
}
