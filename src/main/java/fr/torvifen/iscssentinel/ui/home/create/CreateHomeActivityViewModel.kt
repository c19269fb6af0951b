/*
 * Tracks the create-home form: text flows set per-field validity flags, and the finish button is
 * enabled only while all four are true. A postal code that is valid for the selected country
 * starts a city lookup, which fills the city choices and may pick one. Changing the country resets
 * the city, the choices and the code's validity, and fires a one-shot event. Submitting creates
 * the home, with a one-shot event on success and the base class handling errors.
 */
package fr.torvifen.iscssentinel.ui.home.create

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import fr.torvifen.data.common.utils.PostalCodeChecker
import fr.torvifen.domain.interaction.home.CreateHomeUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.bindFlow
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CreateHomeActivityViewModel(
    private val createHomeUseCase: CreateHomeUseCase,
    private val postalCodeChecker: PostalCodeChecker
) : BaseViewModel() {

    val onHomeCreated: LiveData<Unit> get() = _onHomeCreated
    val homeNameValid: LiveData<Boolean> get() = _homeNameValid
    val homeAddressValid: LiveData<Boolean> get() = _homeAddressValid
    val homeZipCodeValid: LiveData<Boolean> get() = _homeZipCodeValid
    val homeCityValid: LiveData<Boolean> get() = _homeCityValid
    val homeCity: MutableLiveData<String> get() = _homeCity
    val availableCities: LiveData<List<String>> get() = _availableCities
    /**
     * Fires once each time setHomeCountry switches to a country with a different code.
     */
    val onClearCity: LiveData<Unit> get() = _onClearZipCode
    val enableFinishButton: LiveData<Boolean> get() = _enableFinishButton

    private val _onHomeCreated = SingleLiveEvent<Unit>()

    private val _homeNameValid = MutableLiveData<Boolean>()

    private val _homeAddressValid = MutableLiveData<Boolean>()

    private val _homeZipCodeValid = MutableLiveData<Boolean>()

    private val _homeCityValid = MutableLiveData<Boolean>()

    private val _homeCountry = MutableLiveData<Country>()

    /**
     * Exposes only the country name; the full Country, with its code, stays private for
     * postal-code checks and lookups.
     */
    val homeCountry: LiveData<String> = _homeCountry.map { it.name }

    private val _homeCity = MutableLiveData<String>()

    private val _availableCities = MutableLiveData<List<String>>()

    private val _onClearZipCode = SingleLiveEvent<Unit>()

    private val _enableFinishButton = MediatorLiveData<Boolean>()

    /**
     * Latest city lookup, kept so that a new valid code can cancel a lookup still in flight.
     */
    private var cityLookupJob: Job? = null

    init {
        // Flags that have not been set yet count as false.
        val checkEnable = Observer<Boolean> {
            _enableFinishButton.value = (
                    homeNameValid.value == true &&
                            homeAddressValid.value == true &&
                            homeZipCodeValid.value == true &&
                            homeCityValid.value == true
                    )
        }

        // A change to any of the four flags recomputes the button state; until one of them emits,
        // the mediator holds no value.
        _enableFinishButton.addSource(homeNameValid, checkEnable)
        _enableFinishButton.addSource(homeAddressValid, checkEnable)
        _enableFinishButton.addSource(homeZipCodeValid, checkEnable)
        _enableFinishButton.addSource(homeCityValid, checkEnable)

        // Uses the device locale's country, falling back to France; the non-null assertions below
        // rely on this value being set here.
        _homeCountry.value = CountryPicker.Builder().build().getCountryByLocale(Locale.getDefault()) ?:
                CountryPicker.Builder().build().getCountryByName("France")
        // Starts empty, so the first lookup that returns cities selects the first one.
        _homeCity.value = ""
    }

    fun bindHomeNameTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            _homeNameValid.value = (it.isNotEmpty())
        }
    }

    fun bindHomeAddressTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            _homeAddressValid.value = it.isNotEmpty()
        }
    }

    fun bindHomeZipCodeTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            // The code is checked against the country chosen at the time of each keystroke; when
            // the country changes, setHomeCountry forces this flag to false instead of rechecking.
            _homeZipCodeValid.value = postalCodeChecker.postalCodeIsValid(
                it.toString(),
                _homeCountry.value!!.code
            )

            // An invalid code leaves the previous city choices in place; only a valid code
            // triggers a lookup.
            if (_homeZipCodeValid.value!!) {
                getCitiesForZipCode(it)
            }
        }
    }

    fun bindHomeCityTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            _homeCityValid.value = it.isNotEmpty()
        }
    }

    fun setHomeCountry(country: Country) {
        // Picking the country that is already selected, compared by code, changes nothing and
        // fires no event.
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

    private fun getCitiesForZipCode(zipCode: CharSequence) {
        if (!postalCodeChecker.postalCodeIsValid(zipCode.toString(), _homeCountry.value!!.code)) {
            _availableCities.value = emptyList()
            _homeCity.value = ""
            return
        }

        // Cancelling first means that an earlier lookup cancelled before it returns cannot
        // overwrite the choices of a newer code.
        cityLookupJob?.cancel()
        cityLookupJob = viewModelScope.launch {
            val city = createHomeUseCase.getCityListFor(zipCode.toString(), _homeCountry.value!!.code)
            if (city.isEmpty()) {
                _availableCities.value = emptyList()
                _homeCity.value = ""
            } else {
                _availableCities.value = city
                // A city already chosen is kept if the new list contains it; otherwise the first
                // entry is chosen. For example, a chosen "" with the result [A, B] becomes A.
                if (!city.contains(_homeCity.value)) {
                    _homeCity.value = city[0]
                }
            }
        }
    }

    /**
     * The callback runs once per call, with HomeAddress.EMPTY whenever the result is not a
     * Success, so callers always receive an address.
     */
    fun getAddress(location: Location, callback: (HomeAddress) -> Unit) {
        viewModelScope.launch {
            val result = createHomeUseCase.getAddress(location.latitude, location.longitude)
            if (result is Success) {
                callback.invoke(result.data)
            } else {
                callback.invoke(HomeAddress.EMPTY)
            }
        }
    }

    fun createHome(name: String, homeAddress: HomeAddress) {
        // Loading is set before the launch and cleared after either outcome, so progress shows for
        // the whole request.
        setLoading(true)

        viewModelScope.launch {
            val createHomeResult = createHomeUseCase.createHome(name, homeAddress)

            if (createHomeResult is Success) {
                _onHomeCreated.call()
            }

            if (createHomeResult is Failure) {
                handleApiError(createHomeResult.error)
            }

            setLoading(false)
        }
    }
}
