/*
 * Publishes through LiveData whether location services are enabled, and refreshes it each time the
 * system broadcasts a location mode change. start registers a receiver whose callback queries
 * LocationManagerCompat and posts a new LocationState, and stop unregisters it, so each stop must
 * follow a matching start. No value is emitted until the first broadcast arrives after start.
 */
package fr.torvifen.iscssentinel.common.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import timber.log.Timber

class LocationStateProviderImpl(private val androidContext: Context) : LocationStateProvider {

    private val _locationState = MutableLiveData<LocationState>()
    override val locationState: LiveData<LocationState>
        get() = _locationState

    /**
     * Writes the value directly, which LiveData allows only on the main thread; a receiver
     * registered without a handler gets its callbacks there.
     */
    private val onReceivedHandler: () -> Unit = {
        val locationManager = androidContext.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isLocated = LocationManagerCompat.isLocationEnabled(locationManager)
        _locationState.value = LocationState(isLocated)
        Timber.d("Localization State Changed : ${locationState.value?.isConnected.toString()}}")
    }
    private val locationReceiver = LocationReceiver(onReceivedHandler)
    private val locationStateIntentFilter = object : IntentFilter() {
        init {
            addAction(LocationManager.MODE_CHANGED_ACTION)
        }
    }

    override fun start() {
        androidContext.registerReceiver(locationReceiver, locationStateIntentFilter)
    }

    override fun stop() {
        androidContext.unregisterReceiver(locationReceiver)
    }

    /**
     * Queried on demand rather than through locationState: true when the GPS or network provider
     * is enabled, regardless of which permissions are granted.
     */
    override fun locationPermission() = with(androidContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager) {
        isProviderEnabled(LocationManager.GPS_PROVIDER) || isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

}

private class LocationReceiver(private val handler: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        handler()
    }
}
