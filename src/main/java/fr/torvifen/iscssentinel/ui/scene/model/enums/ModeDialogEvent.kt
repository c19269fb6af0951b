/*
 * Reduces an EntityType to the dialog mode for editing a trigger. Two types share DEVICE, and most
 * map to UNKNOWN.
 */
package fr.torvifen.iscssentinel.ui.scene.model.enums

enum class ModeDialogEvent {
    DEVICE,
    TIME,
    PLACE,
    UNKNOWN;

    companion object {
        fun getModeWithType(entityType: EntityType): ModeDialogEvent {
            return when (entityType) {
                // PIR triggers reuse the device dialog.
                EntityType.AutoTypeDevice,
                EntityType.AutoTypePir -> DEVICE
                EntityType.AutoTypeTimer -> TIME
                // AutoTypeWhether opens the PLACE dialog.
                EntityType.AutoTypeWhether -> PLACE
                else -> UNKNOWN
            }
        }
    }
}
