/*
 * Declares the callback a component implements to receive a chosen SensorZoneAttribution.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.settings

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorZoneAttribution

interface ISelectedMode {
    fun onSelectedMode(mode: SensorZoneAttribution)
}
