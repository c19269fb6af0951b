/*
 * Contract for watching location services turn on or off, with start and stop bracketing updates.
 */
package fr.torvifen.iscssentinel.common.location

import androidx.lifecycle.LiveData

interface LocationStateProvider {
    val locationState: LiveData<LocationState>

    fun start()

    fun stop()

    fun locationPermission(): Boolean
}
