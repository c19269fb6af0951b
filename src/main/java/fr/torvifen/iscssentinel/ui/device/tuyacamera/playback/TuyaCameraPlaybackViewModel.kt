/*
 * Gives the playback screen a one-shot settings-click event and tells it whether the current home
 * is a guest home. HomeRepository is the only dependency, and each method is a single delegating
 * line.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.playback

import androidx.lifecycle.LiveData
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class TuyaCameraPlaybackViewModel(
    private val homeRepository: HomeRepository
) : BaseViewModel() {

    /*------------------------------------------*/
    /*                LiveData                  */
    /*------------------------------------------*/
    private val _onSettingsClick: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onSettingsClick: LiveData<Unit>
        get() = _onSettingsClick

    /*------------------------------------------*/
    /*              Public methods              */
    /*------------------------------------------*/
    fun clickSettings() = _onSettingsClick.call()

    /**
     * True only when the repository's current home has a value and that home has isGuestAccess
     * set. A home that is not loaded yet (null) counts as not guest.
     */
    fun isOnGuestHome() = homeRepository.getCurrentHome().value?.isGuestAccess == true

}
