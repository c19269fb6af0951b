/*
 * Dashboard entry for a smart camera, adding its last alarm to the identity, picture and online
 * fields it overrides from DashboardCamera.
 */
package fr.torvifen.domain.interaction.dashboard

import fr.torvifen.domain.model.CameraAlarm

data class DashboardSmartCamera(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    override val lastAlarm: CameraAlarm,
    override val productId: String,
    override var isOnline: Boolean
) : DashboardCamera()
