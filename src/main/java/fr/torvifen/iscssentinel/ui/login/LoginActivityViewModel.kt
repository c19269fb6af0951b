/*
 * Checks login credentials locally, then passes them to the login use case and reports the outcome
 * through LiveData. login stops at the first failed check: first the email pattern, then a
 * non-empty password. Only when both checks pass does it set loading and run the use case in
 * viewModelScope. It fires onLogin on Success, or passes the error to handleApiError on Failure.
 * bindEmailTextChange is separate from login and updates emailValid as text arrives.
 */
package fr.torvifen.iscssentinel.ui.login

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.login.LoginUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoginActivityViewModel(context: Context, private val loginUseCase: LoginUseCase) : BaseViewModel() {

    private val _onLogin = SingleLiveEvent<Unit>()
    val onLogin: LiveData<Unit> get() = _onLogin

    internal val _emailValid: MutableLiveData<Boolean> = MutableLiveData()
    val emailValid: LiveData<Boolean> get() = _emailValid

    /**
     * Both error texts are resolved once, from the Context given at construction, so a language
     * change made afterwards does not reach them.
     */
    private val invalidMailAddressError: String = context.getString(R.string.login_error_invalid_email_address)
    private val emptyPasswordError: String = context.getString(R.string.login_error_empty_password)

    val lastUserId: String get() = loginUseCase.getLastUserId()

    fun login(login: String, password: String) {
        if (!isMailValid(login)) {
            showError(invalidMailAddressError)
            return
        }
        if (password.isEmpty()) {
            showError(emptyPasswordError)
            return
        }
        setLoading(true)
        viewModelScope.launch {
            when (val result = loginUseCase.login(login, password)) {
                is Success -> _onLogin.call()
                is Failure -> handleApiError(result.error)
            }
            // Reached after either branch, so loading is cleared on success and on failure alike.
            setLoading(false)
        }
    }

    internal fun isMailValid(s: String) = Patterns.EMAIL_ADDRESS.matcher(s).matches()

    val savedPassword: String get() = loginUseCase.getSavedPassword()

    fun bindEmailTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges
                .onEach { _emailValid.value = isMailValid(it.toString()) }
                .collect()
        }
    }

}
