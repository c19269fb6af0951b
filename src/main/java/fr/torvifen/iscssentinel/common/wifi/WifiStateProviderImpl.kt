/*
 * Publishes wifi connection state as LiveData from two sources. One is forceRefresh, run once at
 * construction and on demand. The other is a ConnectivityManager callback that start registers and
 * stop removes. Both build a WifiState through getWifiState, or publish a disconnected one when
 * the network is lost or location looks off. The useView flag pairs start with stop, so the
 * callback is registered at most once at a time.
 */
package fr.torvifen.iscssentinel.common.wifi

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.torvifen.iscssentinel.common.extensions.isConnected

/**
 * This class listen current wifi connection state.
 * If your app need permission location, please use [requireLocationPermission] to known if permission required.
 */
class WifiStateProviderImpl(
  private val androidContext: Context
) : WifiStateProvider {
  private val _wifiState = MutableLiveData<WifiState>()
  override val wifiState: LiveData<WifiState> = _wifiState

  /**
   * This must stay above the init block, because init reaches it through forceRefresh,
   * requireLocationPermission and isLocEnabled, and properties initialize in declaration order.
   */
  private val locationManager: LocationManager =
    androidContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

  private var useView: Boolean = false

  init {
    forceRefresh()
  }

  private fun getWifiState(networkInfo: NetworkCapabilities? = null): WifiState {
    val wifiManager =
      androidContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    val currentSSID: String
    // From API 31 the SSID comes only from the capabilities' WifiInfo. A call without
    // capabilities, as from forceRefresh, therefore yields NOT_CONNECTED and isConnected false.
    // Older versions read the WifiManager's current connection instead.
    if (Build.VERSION.SDK_INT >= 31) {
      currentSSID = networkInfo?.let {
        (it.transportInfo as WifiInfo).ssid
      } ?: NOT_CONNECTED
    } else {
      currentSSID = @Suppress("DEPRECATION") wifiManager.connectionInfo.ssid
    }

    val isConnected = if (networkInfo != null) {
      networkInfo.isConnected() && currentSSID != NOT_CONNECTED
    } else {
      currentSSID != NOT_CONNECTED
    }
    // Strips the quotes the SSID may carry, so "Home" in quotes becomes Home.
    return WifiState(isConnected, currentSSID.replace("\"", ""))
  }

  override fun forceRefresh() {
    if (!requireLocationPermission()) {
      // This uses value rather than postValue, so forceRefresh must be called on the main thread,
      // constructor included.
      _wifiState.value = getWifiState()
    } else {
      _wifiState.value = WifiState(
        isConnected = false,
        currentSSID = NOT_CONNECTED
      )
    }
  }

  /**
   * Normally, you must call start when your view is resume.
   */
  override fun start() {
    // Prevents registering the same callback twice when start is called again without stop.
    if (useView) return
    val request = NetworkRequest.Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      .build()

    val connectivityManager =
      androidContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.registerNetworkCallback(request, networkCallback)

    useView = true
  }

  /**
   * The callbacks may run off the main thread, hence postValue. On API 31 and later, the location
   * flag keeps the SSID in transportInfo instead of having it redacted.
   */
  private val networkCallback: NetworkCallback = if (Build.VERSION.SDK_INT >= 31) {
    object : NetworkCallback(NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
      override fun onLost(network: Network) {
        super.onLost(network)
        _wifiState.postValue(WifiState(isConnected = false, currentSSID = NOT_CONNECTED))
      }

      override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
      ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        _wifiState.postValue(getWifiState(networkCapabilities))
      }
    }
  } else {
    object : NetworkCallback() {
      override fun onLost(network: Network) {
        super.onLost(network)
        _wifiState.postValue(WifiState(isConnected = false, currentSSID = NOT_CONNECTED))
      }

      override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
      ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        _wifiState.postValue(getWifiState(networkCapabilities))
      }
    }
  }

  /**
   * You must call stop when your view fragment destroyed
   */
  override fun stop() {
    if (useView) {
      val connectivityManager =
        androidContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      connectivityManager.unregisterNetworkCallback(networkCallback)
      useView = false
    }
  }

  /**
   * If true, your application should request location permission before to listen WifiState.
   */
  override fun requireLocationPermission(): Boolean {
    // True means location is treated as off, and forceRefresh then publishes a disconnected state
    // instead of reading the SSID. Before API 26 it is always false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return !isLocEnabled()
    }
    return false
  }

  private fun isLocEnabled(): Boolean {
    return try {
      // Location counts as on only with more than one enabled provider. A single enabled provider
      // gives size 1 and counts as off, and any exception also counts as off.
      locationManager.getProviders(true).size > 1
    } catch (ex: Exception) {
      ex.printStackTrace()
      false
    }
  }

  companion object {
    private const val NOT_CONNECTED = "<unknown ssid>"
  }
}
