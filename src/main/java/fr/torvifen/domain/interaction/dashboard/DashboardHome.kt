package fr.torvifen.domain.interaction.dashboard

/**
 * The home for the dashboard.
 */
data class DashboardHome(
        val id: Long,
        val name: String,
        val isCurrent: Boolean,
        val isGuestAccess: Boolean
)
