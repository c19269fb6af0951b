/*
 * Click events from the guest list, each carrying the widget it concerns; both cases narrow the
 * shared property to a GuestWidget.
 */
package fr.torvifen.iscssentinel.ui.guest.list

import fr.torvifen.domain.interaction.guest.GuestWidget
import fr.torvifen.domain.interaction.guest.HomeGuestWidget

sealed class HomeGuestWidgetEvent {

    data class DeleteGuestClick(override val homeGuestWidget: GuestWidget) : HomeGuestWidgetEvent()

    data class EditGuestClick(override val homeGuestWidget: GuestWidget) : HomeGuestWidgetEvent()

    abstract val homeGuestWidget: HomeGuestWidget

}
