/*
 * Declares two constants, MY_HOME and GUEST_HOME, with no other data.
 */
package fr.torvifen.iscssentinel.ui.home.list

enum class HomeItemViewType {
    MY_HOME,
    GUEST_HOME
}
