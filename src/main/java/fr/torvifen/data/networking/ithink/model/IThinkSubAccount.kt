/*
 * Holds a shared account's private admin flag, zero by default, and its uid, null by default.
 */
package fr.torvifen.data.networking.ithink.model

class IThinkSubAccount {
    private val isAdmin = 0
    private val uid: String? = null
}
