/*
 * Holds the edit-home screen's state as LiveData: the loaded home, per-field validity flags fed by
 * text-change flows, the country, and the zip-code city lookup. A default country from the device
 * locale is set first, because zip validation and the lookup read its code. A valid zip code
 * starts a cancellable lookup that may replace the selected city. editHome saves through the use
 * case and then signals either success or an API error.
 */
package fr.torvifen.iscssentinel.ui.home.edit

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker

import fr.torvifen.data.common.utils.PostalCodeChecker
import fr.torvifen.domain.interaction.home.EditHomeUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.bindFlow
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class EditHomeActivityViewModel(
        private val homeId: Long,
        private val editHomeUseCase: EditHomeUseCase,
        private val postalCodeChecker: PostalCodeChecker) : BaseViewModel() {

    private val _home = MutableLiveData<Home?>()
    val home: LiveData<Home?> = _home

    private val _onHomeEdited = SingleLiveEvent<Unit>()
    val onHomeEdited: LiveData<Unit> = _onHomeEdited

    private val _homeNameValid = MutableLiveData<Boolean>()
    val homeNameValid: LiveData<Boolean> = _homeNameValid

    private val _homeAddressValid = MutableLiveData<Boolean>()
    val homeAddressValid: LiveData<Boolean> = _homeAddressValid

    private val _homeZipCodeValid = MutableLiveData<Boolean>()
    val homeZipCodeValid: LiveData<Boolean> = _homeZipCodeValid

    private val _homeCityValid = MutableLiveData<Boolean>()
    val homeCityValid: LiveData<Boolean> = _homeCityValid

    private val _homeCountry = MutableLiveData<Country>()
    /**
     * Observers see only the country name; the code used for validation stays inside this class.
     */
    val homeCountry: LiveData<String> = _homeCountry.map { it.name }

    private val _homeCity = MutableLiveData<String>()
    val homeCity: MutableLiveData<String> = _homeCity

    private val _availableCities = MutableLiveData<List<String>>()
    val availableCities: LiveData<List<String>> = _availableCities

    private val _onClearZipCode = SingleLiveEvent<Unit>()

    private var cityLookupJob: Job? = null
    /**
     * Emits each time setHomeCountry switches to a different country, so the view can clear its
     * zip field.
     */
    val onClearCity: LiveData<Unit> = _onClearZipCode

    private val _enableFinishButton = MediatorLiveData<Boolean>().apply {
        fun updateEnableFinish() {
            // A flag that has not been set yet is null and counts as false, so the button stays
            // disabled until every bound field has emitted a valid value.
            value = homeNameValid.value == true && homeAddressValid.value == true && homeZipCodeValid.value == true && homeCityValid.value == true
        }
        addSource(_homeNameValid) { updateEnableFinish() }
        addSource(_homeAddressValid) { updateEnableFinish() }
        addSource(_homeZipCodeValid) { updateEnableFinish() }
        addSource(_homeCityValid) { updateEnableFinish() }
    }
    val enableFinishButton: LiveData<Boolean> = _enableFinishButton

    init {
        _homeCountry.value = CountryPicker.Builder().build().getCountryByLocale(Locale.getDefault())
        _homeCity.value = ""
        getHome()
    }

    private fun getHome() {
        // Runs synchronously; if no home is found, both the home and the selected city become
        // null.
        editHomeUseCase.getHome(homeId).let {
            _home.value = it
            _homeCity.value = it?.city
        }
    }

    fun bindHomeNameTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            _homeNameValid.value = it.isNotEmpty()
        }
    }

    fun bindHomeAddressTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            _homeAddressValid.value = it.isNotEmpty()
        }
    }

    fun bindHomeZipCodeTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            _homeZipCodeValid.value = postalCodeChecker.postalCodeIsValid(it.toString(), _homeCountry.value!!.code)
            // Only a zip code valid for the current country starts a city lookup; an invalid one
            // leaves the city list as it was.
            if (_homeZipCodeValid.value!!) getCitiesForZipCode(it.toString())
        }
    }

    fun bindHomeCityTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            _homeCityValid.value = it.isNotEmpty()
        }
    }

    fun setHomeCountry(country: Country) {
        // Picking the same country again does nothing. A new country clears the city, its list and
        // the zip validity, because the old zip code no longer applies.
        if (_homeCountry.value!!.code != country.code) {
            _homeCountry.value = country
            _homeCity.value = ""
            _availableCities.value = emptyList()
            _homeZipCodeValid.value = false
            _onClearZipCode.call()
        }
    }

    fun setHomeCity(city: String) {
        _homeCity.value = city
    }

    private fun getCitiesForZipCode(zipCode: String) {
        if (!postalCodeChecker.postalCodeIsValid(zipCode, _homeCountry.value!!.code)) {
            _availableCities.value = emptyList()
            _homeCity.value = ""
            return
        }
        // Cancelling the previous lookup keeps a slower, older response from overwriting the
        // cities of the newest zip code.
        cityLookupJob?.cancel()
        cityLookupJob = viewModelScope.launch {
            val cities = editHomeUseCase.getCityListFor(zipCode, _homeCountry.value!!.code)
            if (cities.isEmpty()) {
                _availableCities.value = emptyList()
                // With no cities found, the city is kept only when the zip code is still the
                // home's saved one.
                if (_home.value?.zipCode != zipCode) _homeCity.value = ""
            } else {
                _availableCities.value = cities
                // The saved city is kept while the zip code is still the home's one
                if (!cities.contains(_homeCity.value)) {
                    // Example: saved zip A with city X. Typing zip B, whose list lacks the current
                    // city, picks the list's first entry. Going back to zip A keeps the city only
                    // if it equals X.
                    if (_home.value?.zipCode != zipCode) _homeCity.value = cities.first()
                    else if (_homeCity.value!! != _home.value!!.city) _homeCity.value = cities.first()
                }
            }
        }
    }

    fun getAddress(location: Location, callback: (HomeAddress) -> Unit) {
        viewModelScope.launch {
            val result = editHomeUseCase.getAddress(location.latitude, location.longitude)
            // Any result other than Success hands the caller HomeAddress.EMPTY, so the callback
            // runs in either case.
            if (result is Success) {
                callback(result.data)
            } else {
                callback(HomeAddress.EMPTY)
            }
        }
    }

    fun editHome(name: String, homeAddress: HomeAddress) {
        setLoading(true)
        viewModelScope.launch {
            val result = editHomeUseCase.editHome(homeId, name, homeAddress)
            if (result is Success) {
                _onHomeEdited.call()
            }
            if (result is Failure) {
                handleApiError(result.error)
            }
            // Loading is switched off after either outcome, once the save has returned.
            setLoading(false)
        }
    }

}
