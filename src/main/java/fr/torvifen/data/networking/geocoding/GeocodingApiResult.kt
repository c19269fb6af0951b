/*
 * Moshi model of a geocoding answer: a response holds results, each with address components, a
 * formatted address and a geometry whose location gives latitude and longitude. Fields with a
 * default decode as empty when absent. geometry, location, lat, lng and longName have no default,
 * so Moshi rejects a result that lacks any of them.
 */
package fr.torvifen.data.networking.geocoding

import com.squareup.moshi.Json

/**
 * results is empty when nothing matches (status "ZERO_RESULTS").
 */
data class GeocodingApiResponse(
    val results: List<GeocodingApiResult> = emptyList(),
    val status: String = ""
)

/**
 * postcodeLocalities is filled only when a postal code covers several localities.
 */
data class GeocodingApiResult(
    @Json(name = "address_components")
    val addressComponents: List<GeocodingAddressComponent> = emptyList(),
    @Json(name = "postcode_localities")
    val postcodeLocalities: List<String> = emptyList(),
    @Json(name = "formatted_address")
    val formattedAddress: String = "",
    val geometry: GeocodingGeometry
)

data class GeocodingAddressComponent(
    @Json(name = "long_name")
    val longName: String,
    @Json(name = "short_name")
    val shortName: String = "",
    val types: List<String> = emptyList()
)

data class GeocodingGeometry(
    val location: GeocodingLocation
)

data class GeocodingLocation(
    val lat: Double,
    val lng: Double
)
