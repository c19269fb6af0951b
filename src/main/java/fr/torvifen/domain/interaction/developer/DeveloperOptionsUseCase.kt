/*
 * Contract for reading and writing the stored cloud API URL setting.
 */
package fr.torvifen.domain.interaction.developer

interface DeveloperOptionsUseCase {

    fun setScsCloudApiUrl(url: String)

    fun getScsCloudApiUrl(): String
}
