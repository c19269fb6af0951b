/*
 * Answers network access from the system's capabilities for the active network.
 */
package fr.torvifen.iscssentinel.common.connectivity

import android.content.Context
import android.net.ConnectivityManager
import fr.torvifen.iscssentinel.common.extensions.isConnected

class ConnectivityImpl(private val context: Context) : Connectivity {

    override fun hasNetworkAccess(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network the capabilities are null and the answer is false.
        return capabilities?.isConnected() ?: false
    }
}
