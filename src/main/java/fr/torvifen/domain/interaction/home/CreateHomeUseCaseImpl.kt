/*
 * Creates a home by geocoding its address, saving it through the home repository, and loading
 * devices and scenarios when the save succeeds. The address lookup and city listing pass straight
 * through to the geocoding repository.
 */
package fr.torvifen.domain.interaction.home

import fr.torvifen.domain.model.HomeAddress
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.GeocodingRepository
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ScenarioRepository

class CreateHomeUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val geocodingRepository: GeocodingRepository,
    private val deviceRepository: DeviceRepository,
    private val scenarioRepository: ScenarioRepository
) : CreateHomeUseCase {
    override suspend fun createHome(name: String, homeAddress: HomeAddress): Result<Unit> {
        // The address is geocoded before saving, so the repository receives the location's two
        // values together with the address.
        val location = geocodingRepository.getLocationFromAddress(homeAddress)
        val result = homeRepository.create(
            name,
            homeAddress,
            location.first,
            location.second
        )
        // Devices and scenarios load only after a successful save, for whichever home the
        // repository reports as current at that point. Their results are not checked, so the
        // create result is returned either way.
        if (result is Success) {
            deviceRepository.loadDevices(homeRepository.getCurrentHomeId())
            scenarioRepository.loadScenario(homeRepository.getCurrentHomeId())
        }
        return result
    }

    override suspend fun getCityListFor(postalCode: String, countryCode: String): List<String> =
        geocodingRepository.getCityListFor(postalCode, countryCode)

    override suspend fun getAddress(latitude: Double, longitude: Double): Result<HomeAddress> =
        geocodingRepository.getAddressFromLocation(latitude, longitude)

}
