/*
 * Reduces an ActionExecutor to the dialog mode used to edit that action. Only DpIssue,
 * AppPushTrigger and Delay get a specific mode.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

enum class ModeActionDialogEvent {
    DEVICE,
    NOTIFICATION,
    DELAY,
    UNKNOWN;

    companion object {
        fun getModeWithType(actionExecutor: ActionExecutor): ModeActionDialogEvent {
            // Group, IR and rule executors fall through to UNKNOWN.
            return when (actionExecutor) {
                ActionExecutor.DpIssue -> DEVICE
                ActionExecutor.AppPushTrigger -> NOTIFICATION
                ActionExecutor.Delay -> DELAY
                else -> UNKNOWN
            }
        }
    }
}
