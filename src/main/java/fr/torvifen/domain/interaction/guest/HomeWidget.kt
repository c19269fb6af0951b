/*
 * Home widget used as a map key, where equality compares homeId and name.
 */
package fr.torvifen.domain.interaction.guest

data class HomeWidget(
    val homeId: Long,
    val name: String,
) : HomeGuestWidget()
