/*
 * Drives the guest-creation form. Email text changes feed an email-validity flag, which is
 * combined with whether a home is selected into a single form-valid flag. Submitting passes the
 * email, the currently selected home and the picture file to the create use case, then either
 * signals completion or hands the error to the shared error handler.
 */
package fr.torvifen.iscssentinel.ui.guest.create

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.guest.BaseGuestUseCase
import fr.torvifen.domain.interaction.guest.CreateGuestUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.guest.BaseGuestFormViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class CreateGuestViewModel(
  baseUseCase: BaseGuestUseCase,
  private val createGuestUseCase: CreateGuestUseCase) :
  BaseGuestFormViewModel(baseUseCase){

  private val _emailValid = MutableLiveData<Boolean>()

  private var emailJob: Job? = null

  private val _createFinish = SingleLiveEvent<Unit>()

  private val isSelectedHomeListValid = selectedHome.map { it != null }

  /**
   * Runs whenever either source emits, so the result always reflects the latest pair; for example,
   * a valid email with no selected home gives false, and any invalid email gives false whatever
   * the home is.
   */
  private val _validForm = MediatorLiveData<Boolean>().apply {
    val observer = Observer<Boolean> {
      value = if (getEmailValid().value!!) {
        isSelectedHomeListValid.value!!
      } else {
        false
      }
    }

    addSource(getEmailValid(), observer)
    addSource(isSelectedHomeListValid, observer)
  }

  // public LiveData methods

  fun getEmailValid(): LiveData<Boolean> = _emailValid

  fun getCreateFinish(): LiveData<Unit> = _createFinish

  fun getValidForm(): LiveData<Boolean> = _validForm

  // internal methods

  private fun isMailValid(login: String): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(login).matches()
  }

  // public methods (entry points)

  fun bindEmailTextChange(textChanges: Flow<CharSequence>) {
    // Re-validates on every text change until the next bind or until viewModelScope is cancelled.
    emailJob?.cancel()
    // viewModelScope runs on the main dispatcher, which allows the direct value assignment below.
    emailJob = viewModelScope.launch {
      textChanges.onEach {
          _emailValid.value = isMailValid(it.toString())
        }.collect()
      }
  }

  fun createGuest(email: String) {
    setLoading(true)

    viewModelScope.launch {
      // The home is read when the request starts, so a later selection change does not affect this
      // call.
      val result = createGuestUseCase.createGuest(email, selectedHome.value!!, pictureFile)
      if (result is Success) {
        _createFinish.call()
      }
      if (result is Failure) {
        handleApiError(result.error)
      }
      // Runs after both outcomes, so loading is cleared whether creation succeeds or fails.
      setLoading(false)
    }
  }
}
