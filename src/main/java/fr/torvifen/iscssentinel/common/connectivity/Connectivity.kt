/*
 * Reports whether the device has network access; ConnectivityImpl asks the system.
 */
package fr.torvifen.iscssentinel.common.connectivity

interface Connectivity {
    fun hasNetworkAccess(): Boolean
}
