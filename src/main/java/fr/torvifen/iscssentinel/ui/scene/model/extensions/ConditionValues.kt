/*
 * Holds a condition's function, optional operator and untyped value.
 */
package fr.torvifen.iscssentinel.ui.scene.model.extensions

data class ConditionValues(var function: String, var operator: String? = null, var value : Any)
