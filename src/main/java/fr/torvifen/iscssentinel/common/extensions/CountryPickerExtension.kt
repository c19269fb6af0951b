package fr.torvifen.iscssentinel.common.extensions

import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import java.util.Locale

/**
 * The picker's country for a name given by the system geocoder; when the picker knows no such name,
 * the country of the device's locale.
 */
fun getCountryByNameFixed(countryPicker: CountryPicker, countryName: String?): Country =
    countryName?.let { countryPicker.getCountryByName(it) }
        ?: countryPicker.getCountryByLocale(Locale.getDefault())!!
