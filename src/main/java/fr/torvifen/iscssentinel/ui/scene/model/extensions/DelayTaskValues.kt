/*
 * Holds a delay as separate mutable hour, minute and second counts.
 */
package fr.torvifen.iscssentinel.ui.scene.model.extensions

data class DelayTaskValues (var hours : Int, var minutes: Int, var seconds : Int)
