package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util

/**
 * Class used to handle a sensor
 * @property serialNumber Id used to index the sensor
 * @property name User name
 * @property workMode Sensor working mode
 * @property type Sensor type
 * @property zoneAttribution Sensor zone
 * @property batteryStatus Battery status
 * @property tamperSwitchStatus Sensor tamper state
 * @property workingStatus Sensor state
 */
data class Sensor (
    override val serialNumber: Int,
    override val name: String,
    val workMode: SensorWorkMode,
    val type: SensorType,
    val zoneAttribution: SensorZoneAttribution,
    val batteryStatus: SensorBatteryStatus,
    val tamperSwitchStatus: SensorTamperSwitchStatus,
    val workingStatus: SensorWorkingStatus,
    override val checked: Boolean = false
) : Accessory()
