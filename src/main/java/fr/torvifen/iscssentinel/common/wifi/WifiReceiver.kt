/*
 * Turns each received broadcast into one call of the supplied handler with the intent's network
 * info extra.
 */
package fr.torvifen.iscssentinel.common.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager

internal class WifiReceiver(
    private val handler: (NetworkInfo?) -> Unit
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra gives null, and the handler is still called with it.
        val info = intent?.getParcelableExtra<NetworkInfo>(
            WifiManager.EXTRA_NETWORK_INFO
        )
        handler.invoke(info)
    }
}
