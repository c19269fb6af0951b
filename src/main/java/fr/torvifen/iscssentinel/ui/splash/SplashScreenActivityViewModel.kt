/*
 * Decides which screen follows the splash screen once two events have both happened: the entry
 * animation has ended and the login call has returned. Both events write into one SplashState held
 * in state. The mediator passes a state on only when the animation is done and login has an
 * outcome. map then turns that state into DASHBOARD_SCREEN on success or LOGIN_SCREEN otherwise,
 * so the events can arrive in either order.
 */
package fr.torvifen.iscssentinel.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.splashscreen.SplashScreenUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class SplashScreenActivityViewModel(
    private val splashScreenUseCase: SplashScreenUseCase
) : BaseViewModel() {

    // Statics
    enum class NextScreen {
        LOGIN_SCREEN,
        DASHBOARD_SCREEN,
    }

    private val state = MutableLiveData<SplashState>()
    private  val splashScreenStateMediator: MediatorLiveData<SplashState>
    private  val splashScreenStateToNextScreen: LiveData<NextScreen>

    val goToNextScreen:LiveData<NextScreen>
        get() = splashScreenStateToNextScreen

    private data class SplashState(val animationFinished:Boolean, val loginSuccess: Boolean, val loginError: Boolean)

    init {
        /**
         * The state (true,false,false) is held back, and (false,true,false) is held back until the
         * animation ends. The state (true,false,true) is passed on.
         */
        splashScreenStateMediator = MediatorLiveData<SplashState>().apply{addSource(state) { value -> if(value.animationFinished && (value.loginSuccess || value.loginError)) this.value = value }}
        splashScreenStateToNextScreen = splashScreenStateMediator.map { value -> if(value.animationFinished && value.loginSuccess) NextScreen.DASHBOARD_SCREEN else NextScreen.LOGIN_SCREEN }
        /**
         * The state must be non-null before login() starts, because every update copies
         * state.value and a null value would leave the state null.
         */
        state.value = SplashState( false,false, false)
        login()
    }

    fun animationFinished(){
        state.value = state.value?.copy(animationFinished = true)
    }

    private fun login() {
        viewModelScope.launch {
            splashScreenUseCase.login().apply {
                if(this is Success) {
                    state.value =state.value?.copy(loginSuccess = true)
                }
                if(this is Failure) {
                    state.value =state.value?.copy(loginError = true)
                    // loginError is set before the error is handed on, so the user still reaches
                    // LOGIN_SCREEN after the animation.
                    handleApiError(this.error)
                }
            }
        }
    }
}
