/*
 * Drives a two-step forgotten-password screen. It starts on the recovery-code page and asks the
 * use case to send a code for a login, then switches to the new-password page and asks the use
 * case to reset the password. Text-change flows from the view are collected in viewModelScope and
 * turned into validity flags, which mediator LiveData combine into button-enable states. The login
 * from a successful getRecoveryCode is stored and reused by resetPassword, so that request must
 * succeed first.
 */
package fr.torvifen.iscssentinel.ui.forgottenpassword

import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.forgottenpassword.ForgottenPasswordUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.PasswordUtil
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ForgottenPasswordActivityViewModel(private val forgottenPasswordUseCase: ForgottenPasswordUseCase) :
    BaseViewModel() {

    /**
     * Set only when getRecoveryCode succeeds; resetPassword sends it along with the new password
     * and code.
     */
    private var _login: String = ""
    /**
     * These hold the latest text of both password fields, so checkPasswords can compare them
     * whichever one changed.
     */
    private var password: String = ""
    private var confirmPassword: String = ""

    val currentPage: LiveData<ForgottenPasswordPages> get() = _currentPage
    private val _currentPage = MutableLiveData<ForgottenPasswordPages>()

    val loginValid: LiveData<Boolean> get() = _loginValid
    private val _loginValid = MutableLiveData<Boolean>(false)

    val enableGetRecoveryCodeButton: LiveData<Boolean> get() = _enableGetRecoveryCodeButton
    /**
     * Mirrors _loginValid unchanged; like any MediatorLiveData, it only follows its source while
     * it has an active observer.
     */
    private val _enableGetRecoveryCodeButton =
        MediatorLiveData<Boolean>().apply {
            addSource(_loginValid) {
                value = loginValid.value
            }
        }

    val onRecoveryCodeSent: LiveData<String> get() = _onRecoveryCodeSent
    private val _onRecoveryCodeSent = SingleLiveEvent<String>()

    val resetCodeValid: LiveData<Boolean> get() = _resetCodeValid
    private val _resetCodeValid = MutableLiveData<Boolean>(false)

    val passwordValid: LiveData<Boolean> get() = _passwordValid
    private val _passwordValid = MutableLiveData<Boolean>(false)

    val confirmPasswordValid: LiveData<Boolean> get() = _confirmPasswordValid
    private val _confirmPasswordValid = MutableLiveData<Boolean>(false)

    val enableResetPasswordButton: LiveData<Boolean> get() = _enableResetPasswordButton
    private val _enableResetPasswordButton =
        MediatorLiveData<Boolean>().apply {
            addSource(_resetCodeValid) {
                // The !! calls rely on all three flags starting as false rather than null. The
                // button is enabled only when a non-empty code, a valid password and a matching
                // confirmation are all present.
                value = resetCodeValid.value!! && passwordValid.value!! && confirmPasswordValid.value!!
            }
            addSource(_passwordValid) {
                value = resetCodeValid.value!! && passwordValid.value!! && confirmPasswordValid.value!!
            }
            addSource(_confirmPasswordValid) {
                value = resetCodeValid.value!! && passwordValid.value!! && confirmPasswordValid.value!!
            }
        }

    val onPasswordReset: LiveData<Unit> get() = _onPasswordReset
    private val _onPasswordReset = SingleLiveEvent<Unit>()

    init {
        _currentPage.value = ForgottenPasswordPages.GET_RECOVERY_CODE
    }

    /**
     * Each call starts a new collector that runs until the flow ends or the scope is cancelled, so
     * binding the same field twice gives two collectors.
     */
    fun bindLoginTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges.onEach {
                // Empty text is rejected before the email pattern is applied.
                _loginValid.value = !it.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(it).matches()
            }.collect()
        }
    }

    fun bindResetCodeTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges.onEach {
                // Any non-empty code counts as valid; no format is checked here.
                _resetCodeValid.value = !it.isEmpty()
            }.collect()
        }
    }

    fun bindPasswordTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges.onEach {
                password = it.toString()
                // Rechecking both flags keeps the confirmation flag correct when the first
                // password is edited after the confirmation was typed.
                checkPasswords()
            }.collect()
        }
    }

    fun bindConfirmPasswordTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges.onEach {
                confirmPassword = it.toString()
                checkPasswords()
            }.collect()
        }
    }

    fun getRecoveryCode(login: String) {
        setLoading(true)

        viewModelScope.launch {
            val result = forgottenPasswordUseCase.getRecoveryCode(login)
            when (result) {
                is Success -> {
                    result.data
                    // The login is stored before the page change and the event fire, so the reset
                    // page uses the login that received the code.
                    this@ForgottenPasswordActivityViewModel._login = login
                    _currentPage.value = ForgottenPasswordPages.SET_NEW_PASSWORD
                    _onRecoveryCodeSent.value = login
                }
                is Failure -> handleApiError(result.error)
            }
            // Runs after either branch, so loading is cleared on success and on failure.
            setLoading(false)
        }
    }

    fun resetPassword(newPassword: String, recoveryCode: String) {
        setLoading(true)

        viewModelScope.launch {
            val result = forgottenPasswordUseCase.resetPassword(_login, newPassword, recoveryCode)
            when (result) {
                is Success -> {
                    result.data
                    _onPasswordReset.call()
                }
                is Failure -> handleApiError(result.error)
            }

            setLoading(false)
        }
    }

    private fun checkPasswords() {
        val password = password
        val passwordValid = PasswordUtil.isValid(password)
        // The confirmation is valid only when the password is valid and both texts are equal; for
        // example, a valid password with an empty confirmation gives true and false.
        val confirmPasswordValid = passwordValid && password == confirmPassword

        _passwordValid.value = passwordValid
        _confirmPasswordValid.value = confirmPasswordValid
    }


}
