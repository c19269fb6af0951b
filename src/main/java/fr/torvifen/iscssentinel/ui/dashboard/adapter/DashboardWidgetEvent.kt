/*
 * Defines the closed set of actions a dashboard widget can report, each carrying the widget it
 * came from. Because the base is sealed, a consumer can handle every case in an exhaustive when.
 * Each case narrows the widget to one concrete type, so an event cannot be built with the wrong
 * kind of widget.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

import fr.torvifen.domain.interaction.dashboard.DashboardCamera
import fr.torvifen.domain.interaction.dashboard.DashboardGroup
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.dashboard.DashboardStripSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardSwitch
import fr.torvifen.domain.interaction.dashboard.DashboardWidget

sealed class DashboardWidgetEvent {
    /**
     * Every case overrides this with a narrower type, so code holding only the base event can
     * still read the widget.
     */
    abstract val dashboardWidget: DashboardWidget

    /**
     * As data classes, two events of the same case for an equal widget compare equal.
     */
    data class CameraClick(override val dashboardWidget: DashboardCamera) : DashboardWidgetEvent()
    data class CameraAlarmClick(override val dashboardWidget: DashboardCamera) :
        DashboardWidgetEvent()

    data class DeviceClick(override val dashboardWidget: DashboardSwitch) : DashboardWidgetEvent()
    data class DeviceActionButtonClick(override val dashboardWidget: DashboardSwitch) :
        DashboardWidgetEvent()

    data class StripSwitchClick(override val dashboardWidget: DashboardStripSwitch) : DashboardWidgetEvent()
    data class StripSwitchActionButtonClick(override val dashboardWidget: DashboardStripSwitch) :
        DashboardWidgetEvent()
    data class ScenarioActionButtonClick(override val dashboardWidget: DashboardScenario) :
        DashboardWidgetEvent()
    data class ScenarioEnableButtonClick(override val dashboardWidget: DashboardScenario) :
        DashboardWidgetEvent()
    data class ScenarioEdit(override val dashboardWidget: DashboardScenario) :
        DashboardWidgetEvent()
    data class GroupClick(override val dashboardWidget: DashboardGroup) : DashboardWidgetEvent()
    data class GroupActionButtonClick(override val dashboardWidget: DashboardGroup) :
            DashboardWidgetEvent()
}
