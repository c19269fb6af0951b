/*
 * Item events from the list, each carrying the home it concerns.
 */
package fr.torvifen.iscssentinel.ui.home.list

import fr.torvifen.domain.model.Home

sealed class HomeEvent {
    abstract val home: Home

    data class HomeClick(override val home: Home) : HomeEvent()
    data class DeleteHomeClick(override val home: Home) : HomeEvent()
}
