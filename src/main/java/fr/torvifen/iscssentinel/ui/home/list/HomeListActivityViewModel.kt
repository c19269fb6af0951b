/*
 * Loads and deletes homes through HomeListUseCase and turns item clicks into one-shot events for
 * the activity. homeList is read straight from the use case; this class never writes it. Each call
 * raises the loading flag, reports a Failure through handleApiError and then clears the flag.
 */
package fr.torvifen.iscssentinel.ui.home.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.home.HomeListUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Home
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class HomeListActivityViewModel(private val homeListUseCase: HomeListUseCase) : BaseViewModel() {

    /**
     * SingleLiveEvent, so navigation and delete requests fire once instead of replaying to a new
     * observer.
     */
    private val _onEditHomeClick = SingleLiveEvent<Home>()
    val onEditHomeClick: LiveData<Home> = _onEditHomeClick
    private val _onDeleteHome = SingleLiveEvent<Home>()
    val onDeleteHome: LiveData<Home> = _onDeleteHome
    val homeList: LiveData<List<Home>>
        get() = homeListUseCase.homeList

    init {
        setLoading(true)
        // The fetch starts once, when the view model is created.
        viewModelScope.launch {
            val result = homeListUseCase.getHomeList()
            if (result is Failure) {
                handleApiError(result.error)
            }
            // Cleared on success and on failure alike.
            setLoading(false)
        }
    }

    fun manageHomeItemEvent(homeEvent: HomeEvent) {
        when (homeEvent) {
            is HomeEvent.HomeClick -> _onEditHomeClick.value = homeEvent.home
            is HomeEvent.DeleteHomeClick -> onDeleteClick(homeEvent.home)
        }
    }

    fun deleteHome(home: Home) {
        setLoading(true)
        viewModelScope.launch {
            val result = homeListUseCase.deleteHome(home)
            if (result is Failure) {
                handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    fun onDeleteClick(home: Home) {
        // The current home is refused: the DeleteCurrentHome error is shown and no confirmation
        // dialog opens.
        if (homeListUseCase.isCurrentHome(home)) {
            handleApiError(ApiError.DeleteCurrentHome)
        } else {
            _onDeleteHome.value = home
        }
    }
}
