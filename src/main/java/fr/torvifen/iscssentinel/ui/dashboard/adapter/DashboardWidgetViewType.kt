/*
 * Seven view-type constants, one for each kind of dashboard widget.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adapter

enum class DashboardWidgetViewType {
    CAMERA, SWITCH, STRIPSWITCH, SCENARIO, GROUP, ALARM, SMARTGARAGE
}
