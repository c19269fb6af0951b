/*
 * Adds String.EMPTY, the empty string, visible only inside this module.
 */
package fr.torvifen.data.networking.tuya

internal val String.Companion.EMPTY: String get() = ""
