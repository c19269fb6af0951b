/*
 * Pairs an IThink device into the current home. It looks up the home id and passes it, with the
 * device, product and Wi-Fi details, to the device repository. Cancelling delegates straight to
 * the repository's cancel call.
 */
package fr.torvifen.domain.interaction.pairing.ithink

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.DeviceRepository
import fr.torvifen.domain.repository.HomeRepository

class IThinkSWPairingUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val deviceRepository: DeviceRepository,
): IThinkSWPairingUseCase {

  override suspend fun pairDevice(
      deviceId: String,
      productId: String,
      wifiSSID: String,
      wifiPassword: String
  ): Result<Unit> {
    val homeId = homeRepository.getCurrentHomeId()
    return deviceRepository.pairIThinkDevice(deviceId, productId, homeId, wifiSSID, wifiPassword)
  }

  override fun cancelPairing() {
    deviceRepository.cancelIThinkPairing()
  }
}
