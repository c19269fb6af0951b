/*
 * Actions the add dialog reports to its caller, one per button.
 */
package fr.torvifen.iscssentinel.ui.dashboard.adddialog

enum class AddDialogEvent {
    NEW_HOME,
    NEW_DEVICE,
    NEW_GROUP,
    NEW_SCENARIO,
    NEW_GUEST
}
