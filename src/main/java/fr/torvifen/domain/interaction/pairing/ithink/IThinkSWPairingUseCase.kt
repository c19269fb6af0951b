package fr.torvifen.domain.interaction.pairing.ithink

import fr.torvifen.domain.model.Result

interface IThinkSWPairingUseCase {
  /**
   * Call this method to pair a new IThink device
   *
   * @param deviceId of the device to pair
   * @param productId of the product being paired
   * @param wifiSSID SSID of the wifi network to connect to
   * @param wifiPassword Password of the Wifi network to connect to
   *
   * @return the result of the pairing
   */
  suspend fun pairDevice(deviceId: String, productId: String, wifiSSID: String, wifiPassword: String) : Result<Unit>

  /**
   * Not suspending, so it can be called while `pairDevice` is still suspended.
   */
  fun cancelPairing()
}
