/*
 * Declares the editing operations for an existing home: saving changes by id, turning coordinates
 * into an address, listing the cities for a postal code, and reading one home.
 */
package fr.torvifen.domain.interaction.home

import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result

interface EditHomeUseCase {
    suspend fun editHome(homeId: Long, name: String, homeAddress: HomeAddress): Result<Unit>
    suspend fun getAddress(latitude: Double, longitude: Double): Result<HomeAddress>
    suspend fun getCityListFor(postalCode: String, countryCode: String): List<String>
    fun getHome(homeId: Long): Home?
}
