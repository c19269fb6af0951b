/*
 * Exposes the current home as observable LiveData plus a flag for loaded devices.
 */
package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData

/**
 * Interface for the DashboardActivityUseCaseImpl.
 */
interface DashboardActivityUseCase {
    val currentHome: LiveData<DashboardHome>
    val hasDevice: Boolean
}
