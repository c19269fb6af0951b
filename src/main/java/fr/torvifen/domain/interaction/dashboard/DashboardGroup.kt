package fr.torvifen.domain.interaction.dashboard

/**
 * Group for the dashboard.
 */
data class DashboardGroup(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    val state: Boolean,
    override var isOnline: Boolean
) : DashboardWidget()
