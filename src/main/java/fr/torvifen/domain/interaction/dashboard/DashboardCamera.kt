/*
 * Sealed device base for cameras, each carrying its most recent CameraAlarm.
 */
package fr.torvifen.domain.interaction.dashboard

import fr.torvifen.domain.model.CameraAlarm

/**
 * GenericCamera for the dashboard.
 */
sealed class DashboardCamera : DashboardDevice() {
    abstract val lastAlarm: CameraAlarm
}
