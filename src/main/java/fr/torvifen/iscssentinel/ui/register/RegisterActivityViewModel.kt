/*
 * Drives a two-page account registration: each bound input flow stores trimmed text in a private
 * field and reruns a check that publishes validity flags. Mediator live data combines those flags
 * into the enabled state of each button. getValidationCode requests a code for the current login
 * and moves to the validation page. validateRegistration then creates the account from login,
 * password and code, firing a one-shot registered event on success or returning to the form and
 * passing the error to the base class on failure.
 */
package fr.torvifen.iscssentinel.ui.register

import android.content.Context
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fr.torvifen.domain.interaction.register.RegisterUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.PasswordUtil
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The context is read only during construction, to load the empty-code error text, and is not kept
 * as a field.
 */
class RegisterActivityViewModel(context: Context, private val registerUseCase: RegisterUseCase) : BaseViewModel() {

    /**
     * Latest trimmed field text. Only login and password are sent to the use case; the confirm
     * fields exist only to be compared against them.
     */
    private var login: String = ""
    private var confirmLogin: String = ""
    private var password: String = ""
    private var confirmPassword: String = ""

    private val validationCodeEmptyError = context.getString(R.string.register_error_validation_code_empty)

    // Events
    private val _onRegistered = SingleLiveEvent<Unit>()
    /**
     * Exposed as read-only LiveData so that only this view model can raise the event.
     */
    val onRegistered: LiveData<Unit> get() = _onRegistered

    // Live data
    private val _currentPage = MutableLiveData<RegisterPages>()
    val currentPage: LiveData<RegisterPages> get() = _currentPage

    private val _emailValid = MutableLiveData<Boolean>()
    val emailValid: LiveData<Boolean> get() = _emailValid
    private val _confirmMailValid = MutableLiveData<Boolean>()
    val confirmMailValid: LiveData<Boolean> get() = _confirmMailValid
    private val _passwordValid = MutableLiveData<Boolean>()
    val passwordValid: LiveData<Boolean> get() = _passwordValid
    private val _confirmPasswordValid = MutableLiveData<Boolean>()
    val confirmPasswordValid: LiveData<Boolean> get() = _confirmPasswordValid
    /**
     * Public and mutable, so the view can write it directly as well as through
     * bindPrivacyPolicyCheckedChange; either way, the mediator below recomputes.
     */
    val privacyPolicyChecked = MutableLiveData<Boolean>()
    private val _enableRegisterButton = MediatorLiveData<Boolean>()
    val enableRegisterButton: LiveData<Boolean> get() = _enableRegisterButton

    val _validationCodeValid = MutableLiveData<Boolean>()
    val validationCodeValid: LiveData<Boolean> get() = _validationCodeValid
    private val _enableValidateAccountButton = MediatorLiveData<Boolean>()
    val enableValidateAccountButton: LiveData<Boolean> get() = _enableValidateAccountButton

    init {
        // Register
        _enableRegisterButton.addSource(_emailValid) {
            // Every source recomputes the AND of all five flags, so the register button is enabled
            // only when all are true. For example, four valid fields with the policy unchecked
            // gives false. The !! operators depend on the init block below seeding every flag with
            // false.
            _enableRegisterButton.value = _emailValid.value!! &&
                    _confirmMailValid.value!! &&
                    _passwordValid.value!! &&
                    _confirmPasswordValid.value!! &&
                    privacyPolicyChecked.value!!
        }
        _enableRegisterButton.addSource(_confirmMailValid) {
            _enableRegisterButton.value = _emailValid.value!! &&
                    _confirmMailValid.value!! &&
                    _passwordValid.value!! &&
                    _confirmPasswordValid.value!! &&
                    privacyPolicyChecked.value!!
        }
        _enableRegisterButton.addSource(_passwordValid) {
            _enableRegisterButton.value = _emailValid.value!! &&
                    _confirmMailValid.value!! &&
                    _passwordValid.value!! &&
                    _confirmPasswordValid.value!! &&
                    privacyPolicyChecked.value!!
        }
        _enableRegisterButton.addSource(_confirmPasswordValid) {
            _enableRegisterButton.value = _emailValid.value!! &&
                    _confirmMailValid.value!! &&
                    _passwordValid.value!! &&
                    _confirmPasswordValid.value!! &&
                    privacyPolicyChecked.value!!
        }
        _enableRegisterButton.addSource(privacyPolicyChecked) {
            _enableRegisterButton.value = _emailValid.value!! &&
                    _confirmMailValid.value!! &&
                    _passwordValid.value!! &&
                    _confirmPasswordValid.value!! &&
                    privacyPolicyChecked.value!!
        }

        // Validation
        _enableValidateAccountButton.addSource(_validationCodeValid) {
            // The validate button simply mirrors whether the code field is non-empty.
            _enableValidateAccountButton.value = it
        }

        // These seeds start the flow on the form page with every flag false, so the mediators
        // never read a null.
        _currentPage.value = RegisterPages.REGISTER_FORM
        _emailValid.value = false
        _confirmMailValid.value = false
        _passwordValid.value = false
        _confirmPasswordValid.value = false
        privacyPolicyChecked.value = false
        _validationCodeValid.value = false
    }

    fun getValidationCode(){
        viewModelScope.launch {
            // The code is requested for the trimmed login. On success the view switches pages; on
            // failure the page stays on the form.
            when(val result = registerUseCase.getValidationCode(login)){
                is Success -> {
                    // Show validation page
                    _currentPage.value = RegisterPages.VALIDATE_REGISTRATION
                }
                is Failure -> handleApiError(result.error)
            }
        }
    }

    fun validateRegistration(validationCode: String){
        // This rejects an empty code before any network call, even when called without the button
        // state having been checked.
        if(validationCode.isEmpty()){
            showError(validationCodeEmptyError)
            return
        }

        // Loading is switched on before the launch and switched off in both result branches, so it
        // cannot stay on after a Success or Failure.
        setLoading(true)
        viewModelScope.launch {
            when(val result = registerUseCase.createAccount(login, password, validationCode)){
                is Success -> {
                    setLoading(false)
                    _onRegistered.call()
                }
                is Failure -> {
                    setLoading(false)
                    // Returning to the form lets the user correct their details; reaching the
                    // validation page again requires another successful getValidationCode.
                    _currentPage.value = RegisterPages.REGISTER_FORM
                    handleApiError(result.error)
                }
            }
        }
    }

    //region Bindings
    fun bindEmailTextChange(textChanges: Flow<CharSequence>){
        viewModelScope.launch {
            textChanges
                .onEach {
                    login = it.toString().trim()
                    checkEmails()
                }
                .collect()
        }
    }

    fun bindConfirmMailTextChange(textChanges: Flow<CharSequence>){
        viewModelScope.launch {
            textChanges
                .onEach {
                    confirmLogin = it.toString().trim()
                    checkEmails()
                }
                .collect()
        }
    }

    fun bindPasswordTextChange(textChanges: Flow<CharSequence>){
        viewModelScope.launch {
            textChanges
                .onEach {
                    // Leading and trailing spaces are dropped from the password before it is
                    // validated and before it is sent to createAccount.
                    password = it.toString().trim()
                    checkPasswords()
                }
                .collect()
        }
    }

    fun bindConfirmPasswordTextChange(textChanges: Flow<CharSequence>){
        viewModelScope.launch {
            textChanges
                .onEach {
                    confirmPassword = it.toString().trim()
                    checkPasswords()
                }
                .collect()
        }
    }

    fun bindPrivacyPolicyCheckedChange(checkedChanges: Flow<Boolean>){
        viewModelScope.launch {
            checkedChanges
                .onEach {
                    // Writing the flag triggers the register-button mediator through its
                    // privacyPolicyChecked source.
                    privacyPolicyChecked.value = it
                }
                .collect()
        }
    }

    fun bindValidationCodeTextChange(textChanges: Flow<CharSequence>){
        viewModelScope.launch {
            textChanges
                .onEach {
                    // Only emptiness is checked here; the text is neither trimmed nor validated
                    // for content.
                    _validationCodeValid.value = it.isNotEmpty()
                }
                .collect()
        }
    }
    //endregion


    //region Internal Methods
    // region Checks
    private fun checkEmails() {
        val emailValid: Boolean = if(login.isNotEmpty()) Patterns.EMAIL_ADDRESS.toRegex().matches(login) else false
        val emailConfirmationValid = emailValid && login == confirmLogin

        // Set values
        _emailValid.value = emailValid
        _confirmMailValid.value = emailConfirmationValid
    }

    /**
     * The same pattern as checkEmails, with the strength rule delegated to PasswordUtil.isValid;
     * the confirmation additionally requires an exact match.
     */
    private fun checkPasswords(){
        // Check password
        val passwordValid = PasswordUtil.isValid(password)

        // check confirm password
        val confirmPasswordValid = passwordValid && password == confirmPassword

        // Set values
        _passwordValid.value = passwordValid
        _confirmPasswordValid.value = confirmPasswordValid
    }
    // endregion
    //endregion
}
