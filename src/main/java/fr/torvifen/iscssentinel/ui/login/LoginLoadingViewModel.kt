/*
 * Decides where to go after login by asking the use case, once at creation, whether a home exists.
 * Success with true fires goToDashboard, Success with false fires goToCreateHome, and any Failure
 * fires goToLogin. At most one of the three events is raised per view model instance. Each event
 * is exposed read-only as LiveData for LoginLoading to observe.
 */
package fr.torvifen.iscssentinel.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.login.LoginLoadingUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class LoginLoadingViewModel(private val loginLoadingUseCase: LoginLoadingUseCase) : BaseViewModel() {

    private val _goToLogin = SingleLiveEvent<Unit>()
    private val _goToDashboard = SingleLiveEvent<Unit>()

    private val _goToCreateHome = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch {
            when (val result = loginLoadingUseCase.hasHome()) {
                is Success -> {
                    if (result.data) {
                        _goToDashboard.call()
                    } else {
                        _goToCreateHome.call()
                    }
                }
                is Failure -> {
                    result.error
                    _goToLogin.call()
                }
            }



        }
    }

    val goToLogin: LiveData<Unit> get() = _goToLogin
    val goToDashboard: LiveData<Unit> get() = _goToDashboard

    val goToCreateHome: LiveData<Unit> get() = _goToCreateHome
}
