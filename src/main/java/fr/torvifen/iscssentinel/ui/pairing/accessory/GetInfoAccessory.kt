package fr.torvifen.iscssentinel.ui.pairing.accessory

import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteControlType
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTagMode
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorBatteryStatus
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorTamperSwitchStatus
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorType
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorWorkMode
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorWorkingStatus
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorZoneAttribution
import kotlinx.coroutines.delay
import java.util.Locale

suspend fun InitAccessoryViewModel.getInfoAccessory(code: String, type: TuyaAlarmAccessoryViewModel.AccessoryType) {
    // The code is a hex string: characters 2 to 4 hold the record count as one byte, and records
    // start at character 4. For example, "..03" followed by the data means three records.
    val nbElt = code.substring(2, 4).toInt(16)
    when(type) {
        TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG -> {
            val accessoryList = _accessoriesRfidTagList.value?.toMutableMap() ?: mutableMapOf<Int, RfidTag>()
            for (i in 1..nbElt) {
                try {
                    // 1 tag informations size : 45 bytes => 90 string => ( x 2)
                    val info = code.substring(4 + (i - 1) * 90, 4 + i * 90)
                    // An id of 0 marks an empty slot, and nothing is stored for it.
                    val id = info.substring(0, 2).toInt(16)

                    if (id != 0) {
                        val mode = RfidTagMode.getByValue(info.substring(86, 88).toInt(16))
                        // A last byte of 1 means active, and any other value means inactive.
                        val status = info.takeLast(2).toInt(16) == 1
                        // Characters 2 to 86 are 84 hex digits, read in groups of 4 as 21 UTF-16
                        // characters. Zero groups are dropped as padding.
                        var name = info.substring(2, 86).chunked(4).map { it.toInt(16) }
                            .filter { it != 0 }.map { it.toChar() }.joinToString("")
                        // Pads the id to two digits, so id 5 gives "T05".
                        val defaultName = String.format(Locale.getDefault(), "T%02d", id)
                        var statusParam = status
                        // Ids already in listCheckedRfid keep the values read from the device.
                        // Only the others are reset to the default.
                        if (!listCheckedRfid.contains(element = id)) {
                            if (!(name == defaultName && mode == RfidTagMode.ARM_DISARM_SWITCHABLE && status)) {
                                // with this information change, we want that this accessory have this default configuration :
                                //      name = T%02d
                                //      mode = ARM_DISARM_SWITCHABLE
                                //      status = true (active)
                                //      isUnderApplicationSettings = false
                                updateAccessory(
                                    accessory = RfidTag(
                                        id, defaultName, RfidTagMode.ARM_DISARM_SWITCHABLE, true, isUnderApplicationSettings = false
                                    )
                                ).join()
                                // The next write starts only 500 ms after this update has
                                // completed.
                                delay(500)
                                name = defaultName
                                statusParam = true // this update is activating to this accessory
                            }
                        }
                        // The stored mode is always ARM_DISARM_SWITCHABLE, whatever mode was read.
                        accessoryList[id] = RfidTag(id, name, RfidTagMode.ARM_DISARM_SWITCHABLE, statusParam, isUnderApplicationSettings = listCheckedRfid.contains(element = id))
                    }
                } catch (e: Exception) {
                    // A failure, including a null from getByValue hitting !!, drops only this
                    // record. The remaining records are still read.
                    e.printStackTrace()
                }
            }
            // Published once after the loop, so observers get one change per call. Existing
            // entries with other ids are kept.
            _accessoriesRfidTagList.value = accessoryList
        }
        TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE -> {
            val accessoryList = _accessoriesRemoteList.value?.toMutableMap() ?: mutableMapOf<Int, RemoteController>()
            for (i in 1..nbElt) {
                try {
                    // 1 info remote size : 44 bytes => 88 string => ( x 2)
                    val info = code.substring(4 + (i - 1) * 88, 4 + i * 88)
                    val id = info.substring(0, 2).toInt(16)

                    if (id != 0) {
                        val type = RemoteControlType.getByValue(info.substring(2, 4).toInt(16))
                        // The last 84 hex digits of an 88-digit record are characters 4 to 88,
                        // which hold the name.
                        var name = info.takeLast(84).chunked(4).map { it.toInt(16) }
                            .filter { it != 0 }.map { it.toChar() }.joinToString("")
                        val defaultName = String.format(Locale.getDefault(), "R%02d", id)
                        if (!listCheckedRemote.contains(element = id)) {
                            if (name != defaultName) {
                                // with this test & change, we want that this accessory have this default configuration :
                                //      name = R%02d
                                updateAccessory(
                                    accessory = RemoteController(
                                        id, defaultName, type!!, isUnderApplicationSettings =  false
                                    )
                                ).join()
                                delay(500)
                                name = defaultName
                            }
                        }
                        accessoryList[id] = RemoteController(id, name, type!!, isUnderApplicationSettings = listCheckedRemote.contains(element = id))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            _accessoriesRemoteList.value = accessoryList
        }
        TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR -> {
            val accessoryList = _accessoriesSensorList.value?.toMutableMap() ?: mutableMapOf<Int, Sensor>()
            for (i in 1..nbElt) {
                try {
                    // 1 info sensor size : 49 bytes => 98 string => ( x 2)
                    val info = code.substring(4 + (i - 1) * 98, 4 + i * 98)
                    val id = info.substring(0, 2).toInt(16)

                    if (id != 0) {
                        // In a 98-digit record the name is characters 14 to 98, after seven
                        // one-byte fields.
                        var name = info.takeLast(84).chunked(4).map { it.toInt(16) }
                            .filter { it != 0 }.map { it.toChar() }.joinToString("")
                        var workMode =
                            SensorWorkMode.getByValue(info.substring(2, 4).toInt(16))
                        val sensorType =
                            SensorType.getByValue(info.substring(4, 6).toInt(16))
                        var zoneAttribution =
                            SensorZoneAttribution.getByValue(info.substring(6, 8).toInt(16))
                        val battery =
                            SensorBatteryStatus.getByValue(info.substring(8, 10).toInt(16))
                        val tamperStatus =
                            SensorTamperSwitchStatus.getByValue(info.substring(10, 12).toInt(16))
                        val workStatus =
                            SensorWorkingStatus.getByValue(info.substring(12, 14).toInt(16))
                        val defaultName = String.format(Locale.getDefault(), "S%02d", id)
                        if (!listCheckedSensor.contains(element = id)) {
                            if (!(name == defaultName && workMode == SensorWorkMode.NORMALLY && zoneAttribution == SensorZoneAttribution.NORMAL_ZONE)) {
                                // with this test & change, we want that this accessory have this default configuration :
                                //      name = S%02d
                                //      work mode = NORMALLY
                                //      zone attribution = NORMAL_ZONE
                                updateAccessory(
                                    accessory = Sensor(
                                        id, defaultName, SensorWorkMode.NORMALLY, sensorType!!, SensorZoneAttribution.NORMAL_ZONE, battery!!,
                                        tamperStatus!!, workStatus!!, isUnderApplicationSettings =  false
                                    )
                                ).join()
                                delay(500)
                                name = defaultName
                                // The local values are set to the defaults just written, so the
                                // stored entry matches the device.
                                workMode = SensorWorkMode.NORMALLY
                                zoneAttribution = SensorZoneAttribution.NORMAL_ZONE
                            }
                        }
                        accessoryList[id] = Sensor(
                            id, name, workMode!!, sensorType!!, zoneAttribution!!, battery!!, tamperStatus!!, workStatus!!, isUnderApplicationSettings = listCheckedSensor.contains(element = id)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            _accessoriesSensorList.value = accessoryList
        }
    }
    // Loading ends only when all three lists exist and their sizes equal the expected counts in
    // initFinish. If any list is still null, loading stays true.
    if (_accessoriesRfidTagList.value?.let { initFinish.first == it.size } == true &&
        _accessoriesRemoteList.value?.let { initFinish.second == it.size } == true &&
        _accessoriesSensorList.value?.let { initFinish.third == it.size } == true) {
        // init finish and we take all accessories from the alarm
        loading = false
    }
}
