/*
 * Immutable snapshot of whether wifi is connected and its current SSID.
 */
package fr.torvifen.iscssentinel.common.wifi

data class WifiState(
  val isConnected: Boolean,
  val currentSSID: String
)
