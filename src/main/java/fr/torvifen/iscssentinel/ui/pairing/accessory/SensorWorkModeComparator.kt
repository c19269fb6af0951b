/*
 * Orders sensors by the previous comparator, then by work mode in its natural order, with any null
 * work mode sorting first.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor
import kotlin.comparisons.compareValues

class SensorWorkModeComparator<T>(private val previous: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = previous.compare(o1, o2)
        return if (result != 0) result else compareValues((o1 as Sensor).workMode, (o2 as Sensor).workMode)
    }
}
