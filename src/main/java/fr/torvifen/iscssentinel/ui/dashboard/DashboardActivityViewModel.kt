/*
 * Exposes the current home to the dashboard screen: its name as LiveData mapped from the use
 * case's home stream, plus guest-access and device checks read on demand.
 */
package fr.torvifen.iscssentinel.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import fr.torvifen.domain.interaction.dashboard.DashboardActivityUseCase
import fr.torvifen.iscssentinel.ui.base.BaseViewModel

class DashboardActivityViewModel(private val dashboardActivityUseCase: DashboardActivityUseCase) :
    BaseViewModel() {

    val currentHomeName: LiveData<String>
            = dashboardActivityUseCase.currentHome.map {
        it.name
    }

    fun isGuestHome(): Boolean {
        // Reads the latest value once, so it returns false before any home is emitted and does not
        // update later on its own.
        return dashboardActivityUseCase.currentHome.value?.isGuestAccess ?: false
    }

    fun hasDevice(): Boolean {
        return dashboardActivityUseCase.hasDevice
    }
}
