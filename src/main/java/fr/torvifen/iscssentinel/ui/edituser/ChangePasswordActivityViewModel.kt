/*
 * Drives a password reset that uses a recovery code for the current user's email. Building the
 * view model asks the use case to send a code to that email. Text-change flows from the UI update
 * three validity flags. A mediator combines those flags into the enabled state of the reset
 * button. Each network call turns loading on before it starts and off after either result, and
 * reports success as a one-shot event or hands the failure to handleApiError.
 */
package fr.torvifen.iscssentinel.ui.edituser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.edituser.ChangePasswordUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.PasswordUtil
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChangePasswordActivityViewModel(private val useCase: ChangePasswordUseCase) : BaseViewModel() {

    fun getCurrentUser() = useCase.currentUser

    internal var password: String = ""
    internal var confirmPassword: String = ""

    /**
     * Starts false, like the two password flags, so the non-null assertions in the init observer
     * hold before any text arrives.
     */
    internal val _resetCodeValid = MutableLiveData<Boolean>(false)
    private val _passwordValid = MutableLiveData<Boolean>(false)
    private val _confirmPasswordValid = MutableLiveData<Boolean>(false)

    fun getResetCodeValid(): LiveData<Boolean> = _resetCodeValid
    fun getPasswordValid(): LiveData<Boolean> = _passwordValid
    fun getConfirmPasswordValid(): LiveData<Boolean> = _confirmPasswordValid

    /**
     * Each bind call launches its own collector that runs until the view model is cleared, so
     * binding twice adds a second collector.
     */
    fun bindResetCodeTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges
                .onEach {
                    _resetCodeValid.value = it.isNotEmpty()
                }
                .collect()
        }
    }

    fun bindPasswordTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges
                .onEach {
                    password = it.toString()
                    checkPasswords()
                }
                .collect()
        }
    }

    fun bindConfirmPasswordTextChange(textChanges: Flow<CharSequence>) {
        viewModelScope.launch {
            textChanges
                .onEach {
                    confirmPassword = it.toString()
                    checkPasswords()
                }
                .collect()
        }
    }

    /**
     * Confirmation only passes when the password itself is valid, so a matching but invalid pair
     * leaves both flags false.
     */
    private fun checkPasswords() {
        val passwordIsValid = PasswordUtil.isValid(password)
        val confirmPasswordIsValid = passwordIsValid && password == confirmPassword

        _passwordValid.value = passwordIsValid
        _confirmPasswordValid.value = confirmPasswordIsValid
    }

    /**
     * Sources feed this only while it has an active observer, so the combined value is recomputed
     * only while the UI observes it.
     */
    private val _enableResetPasswordButton = MediatorLiveData<Boolean>()

    fun getEnableResetPasswordButton(): LiveData<Boolean> = _enableResetPasswordButton

    // region events

    private val _onRecoveryCodeSent = SingleLiveEvent<String>()
    fun getOnRecoveryCodeSent(): LiveData<String> = _onRecoveryCodeSent
    private val _onPasswordReset = SingleLiveEvent<Unit>()
    fun getOnPasswordReset(): LiveData<Unit> = _onPasswordReset

    // endregion

    init {

        // the button is enabled only when the reset code and both passwords are valid
        val observer = { _: Boolean ->
            val enableResetButton =
                (_resetCodeValid.value!!) && (_passwordValid.value!!) && (_confirmPasswordValid.value!!)
            _enableResetPasswordButton.setValue(enableResetButton)
        }

        // Any of the three flags changing re-runs the same observer, which reads all three current
        // values.
        _enableResetPasswordButton.addSource(_resetCodeValid, observer)
        _enableResetPasswordButton.addSource(_passwordValid, observer)
        _enableResetPasswordButton.addSource(_confirmPasswordValid, observer)

        // The current user must already hold a value when the view model is built, otherwise the
        // non-null assertion throws.
        getRecoveryCode(getCurrentUser().value!!.email)
    }

    private fun getRecoveryCode(login: String) {

        setLoading(true)

        viewModelScope.launch {

            when (val response = useCase.getRecoveryCode(login)) {
                is Success -> {
                    // Emits the login so the UI can show which address received the code.
                    _onRecoveryCodeSent.value = login
                }
                is Failure -> {
                    handleApiError(response.error)
                }
            }

            setLoading(false)
        }
    }

    fun resetPassword(
        newPassword: String,
        recoveryCode: String
    ) {

        setLoading(true)

        viewModelScope.launch {

            // The login is read when the coroutine runs, not when the method is called.
            val login = getCurrentUser().value!!.email

            when (val response = useCase.resetPassword(login, newPassword, recoveryCode)) {
                is Success -> {
                    _onPasswordReset.call()
                }
                is Failure -> {
                    handleApiError(response.error)
                }
            }

            setLoading(false)
        }
    }
}
