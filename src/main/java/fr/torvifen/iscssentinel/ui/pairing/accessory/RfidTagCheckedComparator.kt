/*
 * Orders RFID tags by their checked flag, unchecked before checked; any other argument type throws
 * ClassCastException.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import kotlin.comparisons.compareValues

class RfidTagCheckedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as RfidTag).checked, (o2 as RfidTag).checked)
}
