package fr.torvifen.domain.interaction.dashboard

/**
 * A domain object representing a switch. Feel free to add behaviour if needed.
 *
 * @property state indicates of the associated switch is on or off.
 */
data class DashboardSwitch(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    val state: Boolean,
    override val productId: String,
    override var isOnline: Boolean
) : DashboardDevice()
