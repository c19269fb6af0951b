package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result

/**
 * Contract for "home" fragment.
 */
interface HomeFragmentUseCase {
    /**
     * Both toggleDeviceState overloads accept a DashboardStripSwitch. Kotlin picks the overload by
     * static type, so a strip switch held as DashboardDevice goes to the general overload.
     */
    val dashboardWidgetList: LiveData<List<DashboardWidget>>

    /**
     * Update all dashboard widgets from server.
     */
    suspend fun getDashboardWidget(): Result<Unit>

    /**
     * Move widget from a [fromPosition] to a [toPosition].
     */
    suspend fun moveWidget(fromPosition: Int, toPosition: Int): Result<Unit>

    /**
     * Toggles the state of a scenario.
     */
    suspend fun toggleScenarioEnable(scenarioDashboardWidget: DashboardScenario): Result<Unit>

    /**
     * Toggles the state of a group.
     */
    suspend fun toggleGroupState(groupDashboardWidget: DashboardGroup): Result<Unit>

    /**
     * Toggles the state a single device.
     */
    suspend fun toggleDeviceState(deviceDashboardWidget: DashboardDevice): Result<Unit>

    /**
     * Toggles all the sockets of a strip switch.
     */
    suspend fun toggleDeviceState(deviceDashboardWidget: DashboardStripSwitch): Result<Unit>

    /**
     * Toggles the state of a smart garage.
     */
    suspend fun toggleSmartGarageState(deviceDashboardWidget: DashboardSmartGarage): Result<Unit>
}
