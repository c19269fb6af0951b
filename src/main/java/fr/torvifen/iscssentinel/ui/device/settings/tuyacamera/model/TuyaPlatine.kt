/*
 * Holds an integer id paired with a string n, as an immutable value.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model

data class TuyaPlatine(
    val id: Int,
    val n: String
)
