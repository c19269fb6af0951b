/*
 * Sealed base for trigger modes; every concrete subtype must supply a name.
 */
package fr.torvifen.iscssentinel.ui.scene.model

sealed class TriggerMode {
    abstract val name: String
}
