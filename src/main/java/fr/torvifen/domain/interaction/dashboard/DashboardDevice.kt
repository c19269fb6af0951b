package fr.torvifen.domain.interaction.dashboard

/**
 * GenericDevice for the dashboard.
 */
sealed class DashboardDevice : DashboardWidget() {
    abstract val productId: String
    abstract val productPictureUrl: String
    /**
     * Private setters: subclasses and callers cannot assign these links.
     */
    var linkedDeviceId: String? = null
        private set
    var linkedDeviceChannel: Int? = null
        private set
}
