/*
 * Base type for pairing modes, each with keyed picture resources.
 */
package fr.torvifen.domain.model

sealed class PairingMode {
    abstract val pairingModeInt : PairingModeInt
    abstract val priority : Boolean
    abstract val stringRes : Int
    abstract val resources : List<PairingModeResource>

    /**
     * Returns the first resource with the matching key, or one with that key and an empty URL, so
     * it never returns null.
     */
    internal fun getResources (key : PairingModeResourceKey) : PairingModeResource{
        return resources.firstOrNull { elem -> elem.key == key.key }
            ?: PairingModeResource(key.key, "")
    }
}
