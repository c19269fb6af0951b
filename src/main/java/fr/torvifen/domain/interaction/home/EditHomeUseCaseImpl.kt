/*
 * Edits a home by geocoding its submitted address and passing it to the home repository with the
 * name. Coordinate and postal-code lookups are delegated to the geocoding repository.
 */
package fr.torvifen.domain.interaction.home

import fr.torvifen.domain.model.Home
import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.GeocodingRepository
import fr.torvifen.domain.repository.HomeRepository

class EditHomeUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val geocodingRepository: GeocodingRepository
) : EditHomeUseCase {
    override suspend fun getCityListFor(postalCode: String, countryCode: String): List<String> =
        geocodingRepository.getCityListFor(postalCode, countryCode)

    override suspend fun getAddress(latitude: Double, longitude: Double): Result<HomeAddress> =
        geocodingRepository.getAddressFromLocation(latitude, longitude)

    override suspend fun editHome(
        homeId: Long,
        name: String,
        homeAddress: HomeAddress
    ): Result<Unit> {
        // The location is recomputed on every edit, so the repository gets one that matches the
        // submitted address even when only the name changed.
        val location = geocodingRepository.getLocationFromAddress(homeAddress)
        return homeRepository.edit(
            homeId,
            name,
            homeAddress,
            location.first,
            location.second
        )
    }

    override fun getHome(homeId: Long): Home? {
        // Reads the repository's current home list without loading it. Returns null when the list
        // has no value yet or when no home has this id.
        return homeRepository.homes.value?.find { it.id == homeId }
    }
}
