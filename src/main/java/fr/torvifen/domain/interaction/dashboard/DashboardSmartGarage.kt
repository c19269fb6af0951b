/*
 * Smart garage dashboard entry that carries its open state. The linked device id and channel
 * default to null when not supplied.
 */
package fr.torvifen.domain.interaction.dashboard

data class DashboardSmartGarage(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    override val productId: String,
    override var isOnline: Boolean,
    val isOpen: Boolean,
    override val linkedDeviceId: String? = null,
    override val linkedDeviceChannel: Int? = null
) : DashboardDevice()
