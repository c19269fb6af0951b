/*
 * Defines the closed set of events a dashboard widget can raise, each carrying the widget it
 * concerns. Every subclass overrides dashboardWidget with a narrower widget type, so a handler
 * matching on the event gets the specific widget without a cast. Because the hierarchy is sealed,
 * a `when` over it can be exhaustive, and adding a subclass makes every exhaustive `when` fail to
 * compile until it handles the new event.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

import fr.torvifen.domain.interaction.dashboard.DashboardAlarm
import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardGroup
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.DashboardSmartGarage
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardWidget

/**
 * The base only guarantees some DashboardWidget; since each subclass is a data class, two events
 * of the same kind for equal widgets compare equal.
 */
sealed class ScsDashboardWidgetEvent { abstract val dashboardWidget: DashboardWidget

/**
 * Camera widgets have two events, a plain click and an alarm click, but no action-button event.
 */
data class CameraClick(
    override val dashboardWidget: DashboardCamera
) : ScsDashboardWidgetEvent()

data class CameraAlarmClick(
    override val dashboardWidget: DashboardCamera
) : ScsDashboardWidgetEvent()

data class DeviceClick(
    override val dashboardWidget: DashboardSwitch
) : ScsDashboardWidgetEvent()

data class DeviceActionButtonClick(
    override val dashboardWidget: DashboardSwitch
) : ScsDashboardWidgetEvent()

data class GroupClick(
    override val dashboardWidget: DashboardGroup
) : ScsDashboardWidgetEvent()

data class GroupActionButtonClick(
    override val dashboardWidget: DashboardGroup
) : ScsDashboardWidgetEvent()

/**
 * Scenarios have no plain click event; their three events are the action button, the enable button
 * and editing.
 */
data class ScenarioActionButtonClick(
    override val dashboardWidget: DashboardScenario
) : ScsDashboardWidgetEvent()

data class ScenarioEnableButtonClick(
    override val dashboardWidget: DashboardScenario
) : ScsDashboardWidgetEvent()

data class ScenarioEdit(
    override val dashboardWidget: DashboardScenario
) : ScsDashboardWidgetEvent()

data class StripSwitchClick(
    override val dashboardWidget: DashboardStripSwitch
) : ScsDashboardWidgetEvent()

data class StripSwitchActionButtonClick(
    override val dashboardWidget: DashboardStripSwitch
) : ScsDashboardWidgetEvent()

data class AlarmClick(
    override val dashboardWidget: DashboardAlarm
) : ScsDashboardWidgetEvent()

data class AlarmActionButtonClick(
    override val dashboardWidget: DashboardAlarm
) : ScsDashboardWidgetEvent()

data class SmartGarageClick(
    override val dashboardWidget: DashboardSmartGarage
) : ScsDashboardWidgetEvent()

data class SmartGarageActionButtonClick(
    override val dashboardWidget: DashboardSmartGarage
) : ScsDashboardWidgetEvent()
 }
