/*
 * Strip switch dashboard entry holding one Boolean state; isOnline is a var, so it can change
 * after creation.
 */
package fr.torvifen.domain.interaction.dashboard

data class DashboardStripSwitch(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    val state: Boolean,

    override val productId: String,
    override var isOnline: Boolean
) : DashboardDevice()
