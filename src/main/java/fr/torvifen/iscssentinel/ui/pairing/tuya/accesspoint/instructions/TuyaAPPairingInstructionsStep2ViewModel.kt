package fr.torvifen.iscssentinel.ui.pairing.tuya.accesspoint.instructions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner

import fr.torvifen.iscssentinel.common.wifi.WifiState
import fr.torvifen.iscssentinel.common.wifi.WifiStateProvider
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.pairing.model.PairingInfo

/**
 * ViewModel for the step 2 of the pairing instructions
 *
 * @param pairingInfo Information about the pairing
 * @param wifiStateProvider Live data to the current Wi-Fi state
 */
class TuyaAPPairingInstructionsStep2ViewModel(
    pairingInfo: PairingInfo,
    private val wifiStateProvider: WifiStateProvider
) : BaseViewModel(), LifecycleEventObserver {

    init {
        // Adding the observer in init means every later ON_START of the process calls
        // refreshWifiState; addObserver may also replay ON_START at once if the process is already
        // started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        refreshWifiState()
    }

    /**
     * Live data to the current Wi-Fi state
     */
    val wifiState: LiveData<WifiState>
        get() =
            wifiStateProvider.wifiState

    /**
     * Event from the process lifecycle when the state changes; refreshes the Wi-Fi state when the
     * app comes back to the foreground
     *
     * @param source Owner of the lifecycle
     * @param event Current state of the lifecycle
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_START, when the app comes back to the foreground, refreshes; all other events
        // are ignored.
        if (event === Lifecycle.Event.ON_START) {
            refreshWifiState()
        }
    }

    /**
     * Stops observing the process lifecycle and stops the provider when the ViewModel is cleared
     */
    override fun onCleared() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        wifiStateProvider.stop()
        super.onCleared()
    }

    /**
     * Refreshes the wifi state by stopping and restarting the provider
     */
    private fun refreshWifiState() {
        // Stopping first makes a running provider restart rather than start twice, so the Wi-Fi
        // state is read again.
        wifiStateProvider.stop()
        wifiStateProvider.start()
    }
}
