/*
 * Holds private token, code and uid strings, each null by default, with no accessors.
 */
package fr.torvifen.data.networking.ithink.model

class IThinkUser {
    private val token: String? = null
    private val code: String? = null
    private val uid: String? = null
}
