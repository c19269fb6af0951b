/*
 * Passes both URL calls straight to the shared preferences repository, with no validation or
 * caching of its own.
 */
package fr.torvifen.domain.interaction.developer

import fr.torvifen.domain.repository.SharedPreferencesRepository

class DeveloperOptionsUseCaseImpl(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) : DeveloperOptionsUseCase {
    override fun setScsCloudApiUrl(url: String) {
        sharedPreferencesRepository.setScsCloudApiUrl(url)
    }

    override fun getScsCloudApiUrl(): String {
        return sharedPreferencesRepository.getScsCloudApiUrl()
    }
}
