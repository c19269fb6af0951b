package fr.torvifen.domain.interaction.dashboard

import androidx.lifecycle.LiveData

import fr.torvifen.domain.model.Result

/**
 * Contract for "into-device" fragments.
 */
interface DeviceFragmentUseCase {
    /**
     * There is one list per tab. Elements are typed as the sealed base, so consumers branch on the
     * concrete subtype to pick the matching toggle.
     */
    val scenarioTabDashboardWidgetList: LiveData<List<DashboardWidget>>
    val groupTabDashboardWidgetList: LiveData<List<DashboardWidget>>
    val deviceTabDashboardWidgetList: LiveData<List<DashboardWidget>>

    /**
     * Update all dashboard widgets from server.
     */
    suspend fun getDashboardWidget(): Result<Unit>

    /**
     * Toggles the state of a scenario.
     */
    suspend fun toggleScenarioState(scenarioDashboardWidget: DashboardScenario): Result<Unit>

    /**
     * Toggles the state of a group.
     */
    suspend fun toggleGroupState(groupDashboardWidget: DashboardGroup): Result<Unit>

    /**
     * Toggles the state of a single device.
     */
    suspend fun toggleDeviceState(deviceDashboardWidget: DashboardDevice): Result<Unit>

    /**
     * Toggles all the state of a strip switch.
     */
    suspend fun toggleStripSwitchState(deviceDashboardStripSwitch: DashboardStripSwitch): Result<Unit>

    /**
     * Toggles the state of a smart garage.
     */
    suspend fun toggleSmartGarageState(deviceDashboardSmartGarage: DashboardSmartGarage): Result<Unit>
}
