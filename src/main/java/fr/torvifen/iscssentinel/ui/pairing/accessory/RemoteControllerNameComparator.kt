/*
 * Orders remote controllers by the previous comparator and, only when it returns 0, by lowercased
 * name, so "alpha" comes before "Beta".
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import kotlin.comparisons.compareValues

class RemoteControllerNameComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = previous.compare(o1, o2)
        return if (result != 0) result else compareValues((o1 as RemoteController).name.lowercase(), (o2 as RemoteController).name.lowercase())
    }
}
