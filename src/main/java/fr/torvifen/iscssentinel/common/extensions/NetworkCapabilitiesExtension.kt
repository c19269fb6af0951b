/*
 * Reports a network as connected only when it uses Wi-Fi, cellular or Ethernet transport; any
 * other transport yields false.
 */
package fr.torvifen.iscssentinel.common.extensions

import android.net.NetworkCapabilities

fun NetworkCapabilities.isConnected() =
    when {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
