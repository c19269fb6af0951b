package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result

/**
 * Contract for use case handling switching Tuya/Smart Life homes.
 */
interface SwitchHomeUseCase {
    /**
     * List of available homes.
     */
    val homes: LiveData<List<DashboardHome>>

    /**
     * Updates homes from server.
     */
    suspend fun getHomes(): Result<Unit>

    /**
     * Updates current home from a [DashboardHome] and sets accordingly all devices & scenarios.
     */
    suspend fun switchToHome(home: DashboardHome): Result<Unit>
}
