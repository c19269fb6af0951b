/*
 * Drives the accessory screen of a Tuya alarm by exchanging hex-string commands with three alarm
 * functions, one each for RFID tags, remote controls and sensors, and turning the replies into
 * sorted lists. Loading starts in init: a count request goes to each function, a count reply
 * passed to onGetNumberAccessory fans out into batched info requests, and each info reply passed
 * to onGetInfoAccessory is parsed into a map keyed by serial number. updateRecyclerView merges the
 * three maps into one list, which generateDefaultName then reads. Deletions and RFID state updates
 * edit the maps in place, and onCleared unregisters all three functions.
 */
package fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calverex.smart.sdk.api.IResultCallback

import fr.torvifen.domain.interaction.device.tuyaalarm.TuyaAlarmUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model.AlarmFunction
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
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

import java.math.BigInteger

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class TuyaAlarmAccessoryViewModel(
    private val deviceInfo: DeviceInfo,
    useCase: TuyaAlarmUseCase
) :
    BaseViewModel() {

    /**
     * Device state comes straight from the use case for this deviceId; nothing in this class
     * writes to it.
     */
    val device: LiveData<TuyaAlarm> = useCase.getDevice(deviceInfo.deviceId)

    /**
     * Each of these three holds a single AlarmFunction; every command is sent through its value,
     * so a null value makes the ?.setValue calls below do nothing.
     */
    private val _accessoriesRfid: MutableLiveData<AlarmFunction.AccessoryRfid>  =
        createLiveDataTuyaAlarmFunction { AlarmFunction.AccessoryRfid(deviceInfo.deviceId, it) }
    private val _accessoriesRemote: MutableLiveData<AlarmFunction.AccessoryRemote> =
        createLiveDataTuyaAlarmFunction { AlarmFunction.AccessoryRemote(deviceInfo.deviceId, it) }
    private val _accessoriesSensor: MutableLiveData<AlarmFunction.AccessorySensor> =
        createLiveDataTuyaAlarmFunction { AlarmFunction.AccessorySensor(deviceInfo.deviceId, it) }


    val accessoriesRfid: LiveData<AlarmFunction.AccessoryRfid> = _accessoriesRfid
    val accessoriesRemote: LiveData<AlarmFunction.AccessoryRemote> = _accessoriesRemote
    val accessoriesSensor: LiveData<AlarmFunction.AccessorySensor> = _accessoriesSensor


    /**
     * Accessory counts reported so far as (RFID tags, remotes, sensors); -1 means that type's
     * count reply has not arrived yet.
     */
    var initFinish: Triple<Int, Int, Int> = Triple(-1, -1, -1)

    /**
     * Keyed by the accessory's serial number, so a later info reply for the same serial replaces
     * the earlier entry.
     */
    private val _accessoriesRfidTagList = MutableLiveData<MutableMap<Int, RfidTag>>()
    private val _accessoriesRemoteList = MutableLiveData<MutableMap<Int, RemoteController>>()
    private val _accessoriesSensorList = MutableLiveData<MutableMap<Int, Sensor>>()

    /**
     * Only filled by updateRecyclerView; generateDefaultName reads it, so names are checked
     * against the last sorted list only.
     */
    private val _allAccessorySorted = MutableLiveData<List<Accessory>>()

    init {
        // Loading is cleared later, either in onGetInfoAccessory or when all three counts come
        // back as zero.
        setLoading(true)
        getNumberAccessory()
    }


    val accessoriesRfidTagList: LiveData<MutableMap<Int, RfidTag>> = _accessoriesRfidTagList
    val accessoriesRemoteList: LiveData<MutableMap<Int, RemoteController>> = _accessoriesRemoteList
    val accessoriesSensorList: LiveData<MutableMap<Int, Sensor>> = _accessoriesSensorList

    val allAccessorySorted: LiveData<List<Accessory>> = _allAccessorySorted

    fun getNumberAccessory(){
        viewModelScope.launch {
            // Resetting here means a reload forgets the previous counts, so the all-zero check in
            // onGetNumberAccessory only sees replies to this round.
            initFinish = Triple(-1, -1, -1)

            // Each getNumber call launches its own coroutine and returns at once; the delays in
            // this outer coroutine space the three requests 500 ms apart.
            getNumberSensor()
            delay(500)
            getNumberRemote()
            delay(500)
            getNumberRfid()
            delay(500)
        }
    }

    /**
     * Retrieves the number of Rfid of all tags.
     */
    fun getNumberRfid(){
        setLoading(true)
        viewModelScope.launch {
            // "00" with no payload is the count request; its reply is handled by
            // onGetNumberAccessory.
            _accessoriesRfid.value?.setValue("00")

            delay(500)
        }
    }
    /**
     * Retrieves the number of Remote Controls.
     */
    fun getNumberRemote(){
        setLoading(true)
        viewModelScope.launch {
            _accessoriesRemote.value?.setValue("00")
            delay(500)
        }
    }
    /**
     * Retrieves the number of sensor.
     */
    fun getNumberSensor(){
        setLoading(true)
        viewModelScope.launch {
            _accessoriesSensor.value?.setValue("00")
            delay(500)

        }
    }

    fun cancelLoading(){
        setLoading(false)
    }

    /**
     * Requests information of Accessory based on AccessoryType
     */
    private fun getAccessoryInfo(ids:String, type: AccessoryType){
        // The prefix "01" is followed by the requested serials as two-digit hex values, for
        // example "010102030405".
        Timber.d("getAccessoryInfo ${type.name} send 01${ids}")
        viewModelScope.launch {
            when (type) {
                AccessoryType.RFID_TAG -> {
                    _accessoriesRfid.value?.setValue("01$ids")
                }
                AccessoryType.REMOTE -> {
                    _accessoriesRemote.value?.setValue("01$ids")

                }
                AccessoryType.SENSOR -> {
                    _accessoriesSensor.value?.setValue("01$ids")

                }
            }
            delay(500)
        }
    }

    /**
     * Only a 4-character reply is handled; the last two characters are the count in hex. Example:
     * "000C" gives 12, and the loop sends three info requests with ids "0102030405", "060708090A"
     * and "0B0C", at most five serials per request.
     */
    fun onGetNumberAccessory(code: String, type: AccessoryType) {
        if(code.length == 4) {
            val nbAccessory = code.takeLast(2).toInt(16)
            if (nbAccessory >= 1) {
                var id = ""
                for (i in 1..nbAccessory) {
                    id += "%02X".format(i)
                    if (i % 5 == 0 || i == nbAccessory) {
                        getAccessoryInfo(id, type)
                        id = ""

                    }
                }
            }
            // The count is stored even when it is zero, so the screen can stop loading once every
            // type reports nothing.
            initFinish = when (type) {
                AccessoryType.RFID_TAG ->{
                    initFinish.copy(first = nbAccessory)
                }
                AccessoryType.REMOTE -> {
                    initFinish.copy(second = nbAccessory)

                }
                AccessoryType.SENSOR -> {
                    initFinish.copy(third = nbAccessory)
                }
            }
            if(initFinish.first == 0 && initFinish.second == 0 && initFinish.third == 0){
                setLoading(false)
            }
            Timber.tag("essai").d("onGetNumberAccessory 00 ${type.name} ")
            Timber.tag("essai").d("nbAccessory :%s", nbAccessory)
        }
    }

    /**
     * Parses information of Accessory based on AccessoryType and updates the matching list
     */
    fun onGetInfoAccessory(code:String, type: AccessoryType){

        // Characters 2–3 give, in hex, how many fixed-size records follow from offset 4. A record
        // that throws, for example when the reply is too short, is logged and skipped while the
        // rest are still parsed.
        val nbAccessory = code.substring(2, 4).toInt(16)
        when (type){
            AccessoryType.RFID_TAG ->{
                val accessoriesRfidTagListCurrent: MutableMap<Int, RfidTag> = _accessoriesRfidTagList.value.orEmpty().toMutableMap()
                for (index in 1..nbAccessory) {
                    try {
                        // Each RFID record is 90 hex characters: serial (2), name (84), mode (2)
                        // and status (2, where 1 means true).
                        val offset = (index - 1) * 90
                        val code = code.substring(4 + offset, 94 + offset)
                        val serialNumber = code.take(2).toInt(16)
                        if(serialNumber != 0) {
                            var mode = RfidTagMode.getByValue(code.substring(86, 88).toInt(16))
                            val status = code.takeLast(2).toInt(16) == 1
                            // The name is read as 21 four-digit hex UTF-16 units, and zero units
                            // are dropped as padding. Example: "0041004200000000…" gives "AB".
                            val name = code.substring(2, 86).chunked(4).mapNotNull { it.toInt(16).takeIf { it != 0 }?.toChar() }.joinToString("")

                            // mode of each tag is forced to ARM_DISARM_SWITCHABLE
                            if(mode != RfidTagMode.ARM_DISARM_SWITCHABLE) {
                                // The rewrite is sent to the device only when the reported mode
                                // differs, but the stored tag always gets the forced mode, so the
                                // list shows it right away.
                                forceModeRfidTag(serialNumber, name)
                            }
                            mode = RfidTagMode.ARM_DISARM_SWITCHABLE
                            val rfidTag = RfidTag(serialNumber, name, mode, status)
                            accessoriesRfidTagListCurrent[serialNumber] = rfidTag
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
                _accessoriesRfidTagList.postValue(accessoriesRfidTagListCurrent)
            }
            AccessoryType.REMOTE -> {
                val remoteList = _accessoriesRemoteList.value.orEmpty().toMutableMap()

                for (index in 1..nbAccessory){
                    try {
                        // Each remote record is 88 hex characters: serial (2), type (2), then the
                        // 84-character name.
                        val offset = (index - 1) * 88
                        val code = code.substring(4+offset, 92+offset)
                        val serialNumber = code.take(2)
                        if(serialNumber.toInt(16) != 0) {
                            val type = RemoteControlType.getByValue(code.substring(2, 4).toInt(16))
                            val name = code.takeLast(84).chunked(4).mapNotNull { it.toInt(16).takeIf { it != 0 }?.toChar() }.joinToString("")
                            // If getByValue returns null for an unknown type, the !! throws, and
                            // the catch below drops just this remote.
                            val remoteController = RemoteController(serialNumber.toInt(16), name, type!!)
                            remoteList[serialNumber.toInt(16)] = remoteController
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                _accessoriesRemoteList.postValue(remoteList)
            }
            AccessoryType.SENSOR ->{

                val sensorList = _accessoriesSensorList.value.orEmpty().toMutableMap()

                for (index in 1..nbAccessory){
                    try {
                        // Each sensor record is 98 hex characters: serial, then six two-character
                        // fields (work mode, type, zone, battery, tamper, working status) at
                        // offsets 2–13, then the 84-character name.
                        val offset = (index - 1) * 98
                        val code = code.substring(4+offset, 102+offset)
                        val serialNumber = code.take(2)
                        if(serialNumber.toInt(16) != 0) {
                            val name = code.takeLast(84).chunked(4).mapNotNull { it.toInt(16).takeIf { it != 0 }?.toChar() }.joinToString("")
                            val workMode = SensorWorkMode.getByValue(code.substring(2, 4).toInt(16))
                            val sensorType = SensorType.getByValue(code.substring(4, 6).toInt(16))
                            val zoneAttribution = SensorZoneAttribution.getByValue(code.substring(6, 8).toInt(16))
                            val batteryStatus = SensorBatteryStatus.getByValue(code.substring(8, 10).toInt(16))

                            val tamperSwitchStatus = SensorTamperSwitchStatus.getByValue(code.substring(10, 12).toInt(16))
                            val workingStatus = SensorWorkingStatus.getByValue(code.substring(12, 14).toInt(16))

                            // Any enum field left null by an unknown code makes the !! throw, so
                            // the whole sensor is skipped rather than stored half-filled.
                            val sensor = Sensor(serialNumber.toInt(16), name, workMode!!, sensorType!!, zoneAttribution!!, batteryStatus!!, tamperSwitchStatus!!, workingStatus!!)
                            sensorList[serialNumber.toInt(16)] = sensor
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
                _accessoriesSensorList.postValue(sensorList)
            }
        }
        // Loading stops after any single info reply, even if other batches are still outstanding.
        setLoading(false)
    }

    /**
     * update RFID Tag status
     */
    fun onRfidStateUpdate(code: String){
        // Only a 6-character code is handled: characters 2–3 are the serial and the last two the
        // status. A serial with no stored tag changes nothing, but a copy of the map is still
        // posted.
        if(code.length == 6){
            val serialNumber = code.substring(2, 4).toInt()
            val status = code.takeLast(2).toInt() == 1

            val accessoriesRfidTagListCurrent = _accessoriesRfidTagList.value.orEmpty().toMutableMap()
            accessoriesRfidTagListCurrent[serialNumber]?.let {
                accessoriesRfidTagListCurrent[serialNumber] = it.copy(status = status)
            }
            _accessoriesRfidTagList.postValue(accessoriesRfidTagListCurrent)

        }
    }

    /**
     * Sort the data and group it by type
     */
    fun updateRecyclerView(){
        viewModelScope.launch {

            // Sensors come first, then RFID tags, then remotes. Sensors sort by battery status and
            // work mode descending (enum ordinal order), then by name ignoring case, then by zone.
            // Tags sort with status true first, then by name, and remotes by name alone.
            val sensorAccessories = _accessoriesSensorList.value?.values?.sortedWith(compareByDescending(Sensor::batteryStatus)
                .thenByDescending(Sensor::workMode)
                .thenBy { it.name.lowercase() }
                .thenBy(Sensor::zoneAttribution)).orEmpty()

            val rfidTagAccessories = _accessoriesRfidTagList.value?.values?.sortedWith(compareByDescending(RfidTag::status)
                .thenBy{ it.name.lowercase() }).orEmpty()

            // A type whose map has never been posted contributes an empty list rather than
            // stopping the merge.
            val remoteAccessories = _accessoriesRemoteList.value?.values?.sortedWith( compareBy { it.name.lowercase() }).orEmpty()


            val allAccessorySorted: MutableList<Accessory> = sensorAccessories.toMutableList()
            allAccessorySorted.addAll(rfidTagAccessories)
            allAccessorySorted.addAll(remoteAccessories)


            _allAccessorySorted.postValue(allAccessorySorted)
        }
    }

    fun deleteAccessory(accessory: Accessory){
        viewModelScope.launch {

            // The delete command is "03" followed by the serial as two lowercase hex digits;
            // serial 10 sends "030a".
            val sensorSerialNumber = "%02x".format(accessory.serialNumber)
            val data = "03"+sensorSerialNumber
            if(accessory is RfidTag) {
                _accessoriesRfid.value?.setValue(data, object: IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        handleApiError(ApiError.UnknownError())
                    }

                    override fun onSuccess() {
                        // After a successful delete, the later keys shift down by one so serials
                        // stay contiguous. Example: with keys 1–4, deleting 2 gives size 3 and a
                        // loop over 3..4 that moves 3→2 and 4→3, each copy taking its new serial,
                        // which leaves keys 1–3.
                        val accessoriesRfidTagListCurrent = _accessoriesRfidTagList.value?.toMutableMap()
                        if (accessoriesRfidTagListCurrent != null) {
                            accessoriesRfidTagListCurrent.remove(accessory.serialNumber)
                            val start = accessory.serialNumber+1
                            val end = accessoriesRfidTagListCurrent.size+1
                            for (index in start..end){
                                accessoriesRfidTagListCurrent[index-1] = accessoriesRfidTagListCurrent[index]!!.copy(serialNumber = index-1)
                                accessoriesRfidTagListCurrent.remove(index)
                            }
                            _accessoriesRfidTagList.postValue(accessoriesRfidTagListCurrent)
                        }
                    }

                })
            }else if(accessory is RemoteController) {
                // Same delete and renumbering steps as for RFID tags, applied to the remote map.
                _accessoriesRemote.value?.setValue(data, object: IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        handleApiError(ApiError.UnknownError())
                    }

                    override fun onSuccess() {
                        val accessoriesRemoteTagListCurrent = _accessoriesRemoteList.value?.toMutableMap()
                        if (accessoriesRemoteTagListCurrent != null){
                            accessoriesRemoteTagListCurrent.remove(accessory.serialNumber)

                            val start = accessory.serialNumber+1
                            val end = accessoriesRemoteTagListCurrent.size+1
                            for (index in start..end){
                                accessoriesRemoteTagListCurrent[index-1] = accessoriesRemoteTagListCurrent[index]!!.copy(serialNumber = index-1)
                                accessoriesRemoteTagListCurrent.remove(index)
                            }
                            _accessoriesRemoteList.postValue(accessoriesRemoteTagListCurrent)
                        }
                    }

                })
            }
            else if(accessory is Sensor) {
                // Same delete and renumbering steps again, applied to the sensor map.
                _accessoriesSensor.value?.setValue(data, object: IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        handleApiError(ApiError.UnknownError())
                    }

                    override fun onSuccess() {
                        val accessoriesSensorTagListCurrent = _accessoriesSensorList.value?.toMutableMap()
                        if (accessoriesSensorTagListCurrent != null){
                            accessoriesSensorTagListCurrent.remove(accessory.serialNumber)

                            val start = accessory.serialNumber+1
                            val end = accessoriesSensorTagListCurrent.size+1
                            for (index in start..end){
                                accessoriesSensorTagListCurrent[index-1] = accessoriesSensorTagListCurrent[index]!!.copy(serialNumber = index-1)
                                accessoriesSensorTagListCurrent.remove(index)
                            }
                            _accessoriesSensorList.postValue(accessoriesSensorTagListCurrent)
                        }
                    }

                })
            }
        }
    }

    // The function's update callback sets it again on its LiveData, so observers read the new value.
    private fun <F : AlarmFunction<*>> createLiveDataTuyaAlarmFunction(create: (() -> Unit) -> F): MutableLiveData<F> =
        MutableLiveData<F>().apply { value = create { value = value } }

    /**
     * Tells the shared parsing and request methods which function and which map a code belongs to.
     */
    enum class AccessoryType {
        RFID_TAG, REMOTE, SENSOR
    }

    /**
     * Sends the tag's name back to the device with its mode set to ARM_DISARM_SWITCHABLE.
     */
    private fun forceModeRfidTag(serialNumber:Int, name:String){

        // Builds the "02" write command: serial, name byte count, name as UTF-16BE hex, then the
        // mode. Example: serial 3 and name "Ab" give "02", "03", "04", "00410062" and then the
        // mode byte. The width of name.length * 4 pads the hex again, because BigInteger drops
        // leading zero bytes.
        val format = "%0" + name.length * 4 + "x"
        val byteArray = name.toByteArray(charset = Charsets.UTF_16BE)
        val nameHex = format.format(BigInteger(1, byteArray))
        val nameSize = "%02x".format(name.length * 2)
        val sensorSerialNumber = "%02x".format(serialNumber)
        val mode = "%02x".format(RfidTagMode.ARM_DISARM_SWITCHABLE.id)
        _accessoriesRfid.value?.setValue("02$sensorSerialNumber$nameSize$nameHex$mode")


    }


    /**
     * Returns the first "<localizedShortName> <number>" not already used by an accessory.
     */
    fun generateDefaultName(localizedShortName: String): String {
        // Counting starts at 1 and stops at the first free number. Example: with "Tag 1" and "Tag
        // 2" taken, "Tag" gives "Tag 3". The loop always ends, because the list of names is
        // finite.
        val allNames = _allAccessorySorted.value?.map(Accessory::name).orEmpty()
        var number = 0
        var newName = ""
        while (newName.isEmpty()) {
            number++
            val potentialName = "$localizedShortName $number"
            if (potentialName !in allNames) {
                newName = potentialName
            }
        }
        return newName
    }

    override fun onCleared() {
        super.onCleared()
        // Each function is unregistered so that no more replies reach this ViewModel after it is
        // cleared.
        _accessoriesRfid.value?.unregister()
        _accessoriesRemote.value?.unregister()
        _accessoriesSensor.value?.unregister()
    }
}
