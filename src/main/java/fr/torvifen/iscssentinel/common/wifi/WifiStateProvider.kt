/*
 * Observable wifi state source, started and stopped by the caller, with manual refresh.
 */
package fr.torvifen.iscssentinel.common.wifi

import androidx.lifecycle.LiveData

interface WifiStateProvider {
  val wifiState: LiveData<WifiState>

  fun requireLocationPermission(): Boolean
  fun forceRefresh()

  fun start()
  fun stop()
}
