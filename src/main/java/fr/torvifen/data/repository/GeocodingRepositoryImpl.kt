package fr.torvifen.data.repository

import android.location.Address

import fr.torvifen.data.networking.geocoding.GeocodingApiResult
import fr.torvifen.domain.model.HomeAddress

fun GeocodingApiResult.toHomeAddress(): HomeAddress {
    var streetNumber = ""
    var route = ""
    var locality = ""
    var postalCode = ""
    var country = ""

    // Each component fills only the first field whose type it carries, in this order. A later
    // component with the same type overwrites an earlier one.
    addressComponents.forEach { addressComponent ->
        when {
            addressComponent.types.contains("street_number") -> streetNumber =
                addressComponent.longName
            addressComponent.types.contains("route") -> route = addressComponent.longName
            addressComponent.types.contains("locality") -> locality = addressComponent.longName
            addressComponent.types.contains("postal_code") -> postalCode =
                addressComponent.longName
            addressComponent.types.contains("country") -> country = addressComponent.longName
        }
    }

    // The number and street are joined with one space. For example, "12" and "Rue X" give "12 Rue
    // X", and if both are missing the result is " ".
    return HomeAddress(
        route = "$streetNumber $route",
        other = "",
        postalCode = postalCode,
        locality = locality,
        country = country
    )
}

fun Address.toHomeAddress(): HomeAddress {
    // Missing parts become "", so a missing house number leaves a leading space.
    val route = "${this.subThoroughfare ?: ""} ${this.thoroughfare ?: ""}"
    return HomeAddress(
        route = route,
        other = "",
        postalCode = this.postalCode ?: "",
        locality = this.locality ?: "",
        country = this.countryName ?: "",
    )
}
