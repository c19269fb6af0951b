/*
 * Holds two private optional strings that default to null and have no accessors.
 */
package fr.torvifen.data.networking.ithink.model

class IThinkInfo {
    private val code: String? = null
    private val initUser: String? = null
}
