package fr.torvifen.domain.interaction.dashboard

import fr.torvifen.domain.model.CameraAlarm

/**
 * Doorbell for the dashboard.
 */
data class DashboardDoorbell(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    override val lastAlarm: CameraAlarm,
    override val productId: String,
    override var isOnline: Boolean
) : DashboardCamera()
