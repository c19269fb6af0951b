/*
 * Tells ListAdapter how to compare old and new lists. Identity comes from homeId or memberId, and
 * content comes from ==. A home and a guest never match, even when their ids are equal.
 */
package fr.torvifen.iscssentinel.ui.guest.list

import androidx.recyclerview.widget.DiffUtil
import fr.torvifen.domain.interaction.guest.GuestWidget
import fr.torvifen.domain.interaction.guest.HomeGuestWidget
import fr.torvifen.domain.interaction.guest.HomeWidget

class HomeGuestWidgetDiffCallback: DiffUtil.ItemCallback<HomeGuestWidget>() {
    override fun areContentsTheSame(
        oldItem: HomeGuestWidget,
        newItem: HomeGuestWidget,
    ): Boolean = when(oldItem) {
        is HomeWidget -> if (newItem is HomeWidget) {
            oldItem == newItem
        } else false
        is GuestWidget -> if (newItem is GuestWidget) {
            oldItem == newItem
        } else false
    }

    /**
     * For example, if a guest keeps memberId 7 but has different content, the row is rebound in
     * place instead of being removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: HomeGuestWidget, newItem: HomeGuestWidget): Boolean =
        when(oldItem) {
            is GuestWidget -> when(newItem) {
                is GuestWidget -> oldItem.memberId == newItem.memberId
                is HomeWidget -> false
            }
            is HomeWidget -> when(newItem) {
                is GuestWidget -> false
                is HomeWidget -> oldItem.homeId == newItem.homeId
            }

        }
}
