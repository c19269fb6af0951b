/*
 * Callback set on the delete-guest dialog, receiving the guest chosen for deletion.
 */
package fr.torvifen.iscssentinel.ui.guest.list

import fr.torvifen.domain.interaction.guest.GuestWidget

interface DeleteGuestDialogClickListener {
    fun onDeleteClick(guest: GuestWidget)
}
