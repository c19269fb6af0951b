/*
 * Converts addresses to a coordinate pair and back, and lists city names for a postal code within
 * a country; only the reverse lookup wraps its outcome in Result.
 */
package fr.torvifen.domain.repository

import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result

interface GeocodingRepository {
    suspend fun getLocationFromAddress(homeAddress: HomeAddress): Pair<Double, Double>
    suspend fun getAddressFromLocation(latitude: Double, longitude: Double): Result<HomeAddress>
    suspend fun getCityListFor(postalCode: String, countryCode: String): List<String>
}
