/*
 * Callback through which a caller reports the chosen accessory class, with an optional sensor type
 * that defaults to null.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorType

import kotlin.reflect.KClass

interface ISelectedTypeAccessory {

    fun <T: Accessory> onSelectedTypeAccessory(clazz: KClass<T>, sensorType: SensorType? = null)
}
