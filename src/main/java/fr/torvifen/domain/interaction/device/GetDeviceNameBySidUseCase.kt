/*
 * Contract for a map from device sid to a nullable name.
 */
package fr.torvifen.domain.interaction.device

interface GetDeviceNameBySidUseCase {
    fun getDeviceNameBySid(): Map<String, String?>
}
