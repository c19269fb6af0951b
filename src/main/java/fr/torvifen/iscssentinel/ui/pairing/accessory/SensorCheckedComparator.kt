/*
 * Orders Sensor objects by their checked value, so sorting groups sensors by that field.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor

import java.util.Comparator

import kotlin.comparisons.compareValues

class SensorCheckedComparator<T> : Comparator<Sensor> {
    /**
     * compareValues ranks a null checked value before any non-null one, and otherwise uses natural
     * order.
     */
    override fun compare(o1: Sensor, o2: Sensor): Int = compareValues(o1.checked, o2.checked)
}
