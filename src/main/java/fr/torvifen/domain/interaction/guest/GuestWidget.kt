/*
 * Display form of a guest, converted to and from Guest in HomeGuestWidgetKt.
 */
package fr.torvifen.domain.interaction.guest

data class GuestWidget(
    val memberId: Long,
    val homeId: Long,
    val mail: String,
    val pictureUrl: String,
) : HomeGuestWidget()
