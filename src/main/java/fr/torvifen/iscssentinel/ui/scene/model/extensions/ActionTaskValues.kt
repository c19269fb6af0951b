/*
 * Holds an action task's function name and value as mutable strings.
 */
package fr.torvifen.iscssentinel.ui.scene.model.extensions

data class ActionTaskValues (var function: String, var value : String)
