/*
 * Backs the home switching sheet by exposing the use case's home list and turning a chosen home
 * into a switch request. Loading and switching both run in viewModelScope, and any Failure goes to
 * handleApiError. onHomeSwitched fires after a successful switch, or at once if the picked home is
 * already current, and the fragment closes on it.
 */
package fr.torvifen.iscssentinel.ui.dashboard.homelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.dashboard.DashboardHome
import fr.torvifen.domain.interaction.dashboard.SwitchHomeUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class SwitchHomeBottomSheetDialogViewModel(
    private val switchHomeUseCase: SwitchHomeUseCase
) : BaseViewModel() {

    /**
     * This is the use case's own LiveData, so the list reaches observers through it rather than
     * through the result of loadHomes.
     */
    val homes: LiveData<List<DashboardHome>> = switchHomeUseCase.homes

    private val _onHomeSwitched = SingleLiveEvent<Unit>()
    /**
     * Read only from outside, so only this class can emit the signal.
     */
    val onHomeSwitched: LiveData<Unit> get() = _onHomeSwitched

    fun switchHome(dashboardHome: DashboardHome) {
        // Picking the home already in use only closes the dialog
        if (dashboardHome.isCurrent) {
            _onHomeSwitched.call()
            return
        }
        // On a Failure, onHomeSwitched is not emitted and the sheet stays open.
        viewModelScope.launch {
            when (val result = switchHomeUseCase.switchToHome(dashboardHome)) {
                is Success<*> -> {
                    _onHomeSwitched.call()
                }
                is Failure -> handleApiError(result.error)
            }
        }
    }

    fun loadHomes() {
        viewModelScope.launch {
            // Only a Failure is acted on here; a Success result is dropped.
            when (val result = switchHomeUseCase.getHomes()) {
                is Failure -> handleApiError(result.error)
                else -> {}
            }
        }
    }
}
