/*
 * Loads homes with their guests and shows them to the list screen as one flat list, in which each
 * home is followed by its guests. In init, loading is switched on and collection of the use case's
 * flow begins; each emission is flattened, posted to homeAndGuest, and then clears loading.
 * Guest-row taps come in through manageHomeGuestWidgetEvent and go back out as delete or edit
 * events. deleteGuest runs the removal and only logs the outcome, so within this class the list
 * changes only when the flow emits.
 */
package fr.torvifen.iscssentinel.ui.guest.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.guest.GuestListUseCase
import fr.torvifen.domain.interaction.guest.GuestWidget
import fr.torvifen.domain.interaction.guest.HomeGuestWidget
import fr.torvifen.domain.interaction.guest.HomeWidget
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class GuestListActivityViewModel(
    private val guestListUseCase: GuestListUseCase
) : BaseViewModel() {

    private val _onDeleteGuestClick = SingleLiveEvent<GuestWidget>()
    val onDeleteGuestClick: LiveData<GuestWidget>
        get() = _onDeleteGuestClick

    private val _onEditGuestClick = SingleLiveEvent<GuestWidget>()
    val onEditGuestClick: LiveData<GuestWidget>
        get() = _onEditGuestClick

    internal val _homeAnGuest = MutableLiveData<List<HomeGuestWidget>>(listOf())
    val homeAndGuest: LiveData<List<HomeGuestWidget>>
        get() = _homeAnGuest

    init {
        setLoading(true)
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and every new emission replaces the
            // whole list.
            guestListUseCase.getHomeGuestMap().collect {
                // Flatten each home followed by its guests into a single list
                mutableListOf<HomeGuestWidget>().apply {
                    // A null emission gives an empty list. For example, {H1: [G1, G2], H2: []}
                    // becomes [H1, G1, G2, H2].
                    it?.forEach { (home: HomeWidget, guestList: List<GuestWidget>) ->
                        add(home)
                        addAll(guestList)
                    }
                    // toList() posts a separate list rather than the builder being filled.
                    _homeAnGuest.postValue(toList())
                }
                setLoading(false)
            }
        }
    }

    fun manageHomeGuestWidgetEvent(homeGuestWidgetEvent: HomeGuestWidgetEvent) {
        // This sets value directly, so callers must be on the main thread.
        when (homeGuestWidgetEvent) {
            is HomeGuestWidgetEvent.DeleteGuestClick -> _onDeleteGuestClick.value = homeGuestWidgetEvent.homeGuestWidget
            is HomeGuestWidgetEvent.EditGuestClick -> _onEditGuestClick.value = homeGuestWidgetEvent.homeGuestWidget
        }
    }

    fun deleteGuest(guest: GuestWidget) {
        setLoading(true)
        viewModelScope.launch {
            val result = guestListUseCase.deleteGuest(guest)
            when (result) {
                is Success -> Timber.d("Guest deleted")
                is Failure -> Timber.d("Error")
            }
            // Loading is cleared after both Success and Failure.
            setLoading(false)
        }
    }
}
