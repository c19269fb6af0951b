/*
 * Sealed widget base for devices; linked device id and channel stay null unless overridden.
 */
package fr.torvifen.domain.interaction.dashboard

/**
 * GenericDevice for the dashboard.
 */
sealed class DashboardDevice : DashboardWidget() {
    abstract val productId: String
    abstract val productPictureUrl: String
    open val linkedDeviceId: String? = null
    open val linkedDeviceChannel: Int? = null
}
