/*
 * Orders RFID tags by the previous comparator, falling back on ties to lowercased names, so "door"
 * and "Door" compare equal.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import kotlin.comparisons.compareValues

class RfidTagNameComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = previous.compare(o1, o2)
        return if (result != 0) result else compareValues((o1 as RfidTag).name.lowercase(), (o2 as RfidTag).name.lowercase())
    }
}
