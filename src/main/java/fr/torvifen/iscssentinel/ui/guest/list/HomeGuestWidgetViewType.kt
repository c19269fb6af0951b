/*
 * Tells apart the two kinds of list rows: home entries and guest entries.
 */
package fr.torvifen.iscssentinel.ui.guest.list

enum class HomeGuestWidgetViewType {
    HOME,
    GUEST
}
