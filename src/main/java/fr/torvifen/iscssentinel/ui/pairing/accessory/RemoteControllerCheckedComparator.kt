/*
 * Orders remote controllers by their checked flag, unchecked (false) before checked (true); a
 * non-RemoteController argument throws ClassCastException.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import kotlin.comparisons.compareValues

class RemoteControllerCheckedComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as RemoteController).checked, (o2 as RemoteController).checked)
}
