package fr.torvifen.domain.interaction.dashboard

/**
 * Alarm for the dashboard.
 */
data class DashboardAlarm(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    override val productId: String,
    override var isOnline: Boolean,

    val status: String
) : DashboardDevice()
