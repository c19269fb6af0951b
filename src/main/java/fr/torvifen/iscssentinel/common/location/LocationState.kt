/*
 * Snapshot of whether device location services are switched on.
 */
package fr.torvifen.iscssentinel.common.location

data class LocationState(val isConnected: Boolean)
