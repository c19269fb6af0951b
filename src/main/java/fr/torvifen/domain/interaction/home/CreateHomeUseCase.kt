/*
 * Declares the home-creation operations: saving a new home from a name and address, turning
 * coordinates into an address, and listing the cities for a postal code.
 */
package fr.torvifen.domain.interaction.home

import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result

interface CreateHomeUseCase {
    suspend fun createHome(name: String, homeAddress: HomeAddress) : Result<Unit>
    suspend fun getAddress(latitude: Double, longitude: Double): Result<HomeAddress>
    suspend fun getCityListFor(postalCode: String, countryCode: String): List<String>
}
