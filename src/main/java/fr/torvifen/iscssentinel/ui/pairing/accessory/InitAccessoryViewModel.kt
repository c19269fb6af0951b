/*
 * Pairs a new alarm's accessories: it pushes a fixed set of alarm parameters, then reads and
 * normalises every RFID tag, remote and sensor the alarm reports. initParameters writes the
 * language (taken from the device locale), both notifications on, the siren off and an all-zero
 * delay value. checkInitFinish re-checks and rewrites these about once a second until they hold,
 * then requests the RFID count. Count replies arrive through onGetNumberAccessory, which requests
 * info by batches; the hex info replies arrive through onGetInfoAccessory. That step parses each
 * record, rewrites accessories the user has not checked to default settings, and merges the
 * results into per-type maps keyed by id. Loading ends once all three maps reach the counts stored
 * in initFinish, and checkTerminate fires once every listed accessory is checked.
 */
package fr.torvifen.iscssentinel.ui.pairing.accessory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.settings.tuyaalarm.model.AlarmFunction
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryViewModel.AccessoryType
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Accessory
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteController
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTag
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.Sensor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.calverex.smart.sdk.api.IResultCallback
import fr.torvifen.domain.model.ApiError
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.TuyaAlarmAccessoryViewModel
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RemoteControlType
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.RfidTagMode
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorBatteryStatus
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorTamperSwitchStatus
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorType
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorWorkMode
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorWorkingStatus
import fr.torvifen.iscssentinel.ui.device.tuyaalarm.accessory.util.SensorZoneAttribution
import java.math.BigInteger

/**
 * deviceId is used only to build the alarm function objects in init; every later read or write
 * goes through those objects.
 */
class InitAccessoryViewModel(deviceId : String) : BaseViewModel() {
    /**
     * The five parameter functions below are private: they are written during initialisation and
     * unregistered in onCleared, but observers never see them.
     */
    private val _alarmLanguage = MutableLiveData<AlarmFunction.AlarmLanguage>()
    private val _notificationArmDisarm = MutableLiveData<AlarmFunction.ArmDisarmNotification>()
    private val _notificationArmDisarmRfid = MutableLiveData<AlarmFunction.ArmDisarmNotificationRfid>()
    private val _sirenSound = MutableLiveData<AlarmFunction.SirenSound>()
    private val _changeDelayExitEntry = MutableLiveData<AlarmFunction.ChangeDelayExitEntry>()
    /**
     * Counts the re-checks that checkInitFinish has started, so it can give up after five and move
     * on to the accessory counts.
     */
    private var nbTryInit = 0

    private val _accessoriesRfid = MutableLiveData<AlarmFunction.AccessoryRfid>()
    val accessoriesRfid: LiveData<AlarmFunction.AccessoryRfid> get() = _accessoriesRfid

    private val _accessoriesRemote = MutableLiveData<AlarmFunction.AccessoryRemote>()
    val accessoriesRemote: LiveData<AlarmFunction.AccessoryRemote> get() = _accessoriesRemote

    private val _accessoriesSensor = MutableLiveData<AlarmFunction.AccessorySensor>()
    val accessoriesSensor: LiveData<AlarmFunction.AccessorySensor> get() = _accessoriesSensor


    /**
     * Maps keyed by accessory id; a map stays null until its first count or info reply, and the
     * completion checks treat null as "not loaded".
     */
    private val _accessoriesRfidTagList = MutableLiveData<MutableMap<Int, RfidTag>>()
    val accessoriesRfidTagList: LiveData<MutableMap<Int, RfidTag>> get() = _accessoriesRfidTagList

    private val _accessoriesRemoteList = MutableLiveData<MutableMap<Int, RemoteController>>()
    val accessoriesRemoteList: LiveData<MutableMap<Int, RemoteController>> get() = _accessoriesRemoteList

    private val _accessoriesSensorList = MutableLiveData<MutableMap<Int, Sensor>>()
    val accessoriesSensorList: LiveData<MutableMap<Int, Sensor>> get() = _accessoriesSensorList

    private val _listAccessory = MutableLiveData<MutableList<Accessory>>()
    val listAccessory: LiveData<MutableList<Accessory>> get() = _listAccessory

    /**
     * A SingleLiveEvent, so each completion is delivered once instead of being replayed to a
     * re-subscribing observer.
     */
    private val _checkTerminate =
        SingleLiveEvent<Unit>()
    val checkTerminate: LiveData<Unit> get() = _checkTerminate

    /**
     * Ids the user has confirmed: these accessories keep the settings read from the alarm, while
     * unchecked ones are rewritten to defaults when their info is parsed.
     */
    internal val listCheckedRfid = mutableSetOf<Int>()
    internal val listCheckedRemote = mutableSetOf<Int>()
    internal val listCheckedSensor = mutableSetOf<Int>()

    init {
        // Each lambda assigns the LiveData its own current object, which makes LiveData notify
        // observers again whenever the function invokes it.
        _alarmLanguage.value = AlarmFunction.AlarmLanguage(deviceId) {
            _alarmLanguage.value = _alarmLanguage.value
        }
        _notificationArmDisarm.value = AlarmFunction.ArmDisarmNotification(deviceId) {
            _notificationArmDisarm.value = _notificationArmDisarm.value
        }
        _notificationArmDisarmRfid.value = AlarmFunction.ArmDisarmNotificationRfid(deviceId) {
            _notificationArmDisarmRfid.value = _notificationArmDisarmRfid.value
        }
        _sirenSound.value = AlarmFunction.SirenSound(deviceId) {
            _sirenSound.value = _sirenSound.value
        }
        _changeDelayExitEntry.value = AlarmFunction.ChangeDelayExitEntry(deviceId) {
            _changeDelayExitEntry.value = _changeDelayExitEntry.value
        }
        _accessoriesRfid.value = AlarmFunction.AccessoryRfid(deviceId) {
            _accessoriesRfid.value = _accessoriesRfid.value
        }
        _accessoriesRemote.value = AlarmFunction.AccessoryRemote(deviceId) {
            _accessoriesRemote.value = _accessoriesRemote.value
        }
        _accessoriesSensor.value = AlarmFunction.AccessorySensor(deviceId) {
            _accessoriesSensor.value = _accessoriesSensor.value
        }
        // Loading stays on until getInfoAccessory or onGetNumberAccessoryBody sees every map match
        // its expected count.
        setLoading(true)
    }

    /**
     * Maps the device language to the code string sent to the alarm; a language not in the list
     * gets the same code as English.
     */
    private fun getLocaleLanguageToCode(): String {
        val locale = Locale.getDefault().language
        return if (locale == Locale("en").language) {
            "0101"
        } else if (locale == Locale("fr").language) {
            "0105"
        } else if (locale == Locale("zh").language) {
            "0100"
        } else if (locale == Locale("no").language) {
            "0102"
        } else if (locale == Locale("es").language) {
            "0104"
        } else if (locale == Locale("de").language) {
            "0106"
        } else if (locale == Locale("da").language) {
            "0107"
        } else if (locale == Locale("sv").language) {
            "0108"
        } else if (locale == Locale("it").language) {
            "0103"
        } else {
            "0101"
        }
    }

    /**
     * The writes are 500 ms apart, so the whole sequence takes about two seconds before the first
     * verification is scheduled.
     */
    fun initParameters() {
        viewModelScope.launch {
            _alarmLanguage.value?.setValue(getLocaleLanguageToCode())
            delay(500)
            _notificationArmDisarm.value?.setValue(true)
            delay(500)
            _sirenSound.value?.setValue(false)
            delay(500)
            _notificationArmDisarmRfid.value?.setValue(true)
            delay(500)
            _changeDelayExitEntry.value?.setValue("00000000")
            checkInitFinish()
        }
    }

    /**
     * Each pass waits one second, compares every parameter's current value with its target and
     * rewrites any mismatch. With mismatches every time, passes run while nbTryInit is 0 to 4, so
     * there are at most six checks. After that, or after the first clean pass, the accessory count
     * is requested.
     */
    private fun checkInitFinish() {
        viewModelScope.launch {
            delay(1_000)
            var needUpdate = false
            _alarmLanguage.value?.let {
                if (it.currentValue != getLocaleLanguageToCode()) {
                    it.setValue(getLocaleLanguageToCode())
                    needUpdate = true
                }
            }
            _notificationArmDisarm.value?.let {
                if (!it.currentValue) {
                    it.setValue(true)
                    needUpdate = true
                }
            }
            _sirenSound.value?.let {
                if (it.currentValue) {
                    it.setValue(false)
                    needUpdate = true
                }
            }
            _notificationArmDisarmRfid.value?.let {
                if (!it.currentValue) {
                    it.setValue(true)
                    needUpdate = true
                }
            }
            _changeDelayExitEntry.value?.let {
                if (it.currentValue != "00000000") {
                    it.setValue("00000000")
                    needUpdate = true
                }
            }
            // Launching the next pass before nbTryInit++ is harmless: the launched coroutine first
            // waits one second, and by then the counter has been incremented.
            if (needUpdate && nbTryInit < 5) {
                checkInitFinish()
                nbTryInit++
            } else {
                getNumberAccessory()
            }
        }
    }

    /**
     * Resets the expected counts to -1 so the loading checks cannot pass on stale counts. Only the
     * RFID count is requested here; the remote and sensor counts need getNumberRemote and
     * getNumberSensor.
     */
    private fun getNumberAccessory() {
        initFinish = Triple(-1, -1, -1)
        getNumberRfid()
    }

    /**
     * Expected accessory counts in the order RFID, remote, sensor; -1 means the count is not known
     * yet, and no map size can equal -1.
     */
    var initFinish = Triple(-1, -1, -1)

    /**
     * If this runs while checkInitFinish passes are still pending, the next pass sees the siren on
     * and sets it back to false.
     */
    fun enableSoundAlarm() {
        _sirenSound.value?.setValue(true)
    }

    fun getNumberRfid() {
        _accessoriesRfid.value?.setValue("00")
    }

    fun getNumberRemote() {
        _accessoriesRemote.value?.setValue("00")
    }

    fun getNumberSensor() {
        _accessoriesSensor.value?.setValue("00")
    }

    /**
     * ids is the concatenation of two-digit hex indexes built by
     * formatRequestGetAccessoryInfoBatches, for example "0102030405", sent after the "01" prefix.
     */
    fun getAccessoryInfo(ids: String, type: AccessoryType) {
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
    }

    fun onGetNumberAccessory(code: String, type: AccessoryType) = viewModelScope.launch {
        onGetNumberAccessoryBody(code, type)
    }

    /**
     * Runs the batching on the IO dispatcher; the caller stays suspended until every batch and its
     * 500 ms pause are done.
     */
    suspend fun formatRequestGetAccessoryInfo(nbAccessory: Int, type: AccessoryType) {
        withContext(Dispatchers.IO) {
            formatRequestGetAccessoryInfoBatches(nbAccessory, type)
        }
    }

    fun onGetInfoAccessory(code: String, type: AccessoryType) = viewModelScope.launch {
        getInfoAccessory(code, type)
    }


    /*
    Create & manage recyclerView items
     */
    fun checkIfNeedUpdate(id: Int, type: AccessoryType) {
        when (type) {
            AccessoryType.RFID_TAG -> {
                if (listCheckedRfid.contains(id)) {
                    getNumberRfid()
                }
            }
            AccessoryType.REMOTE -> {
                if (listCheckedRemote.contains(id)) {
                    getNumberRemote()
                }
            }
            AccessoryType.SENSOR -> {
                if (listCheckedSensor.contains(id)) {
                    getNumberSensor()
                }
            }
        }
    }

    /**
     * The accessory must already be in its type's map, because the !! on the lookup throws
     * otherwise. The copy only changes the checked flag, so the map size used by the completion
     * check below stays the same while postValue is pending.
     */
    fun updateCheckedAccessory(accessory: Accessory) {
        when (accessory) {
            is RfidTag -> {
                listCheckedRfid.add(accessory.serialNumber)
                val map = _accessoriesRfidTagList.value.orEmpty().toMutableMap()
                map[accessory.serialNumber] = map[accessory.serialNumber]!!.copy(checked = true)
                _accessoriesRfidTagList.postValue(map)
            }
            is RemoteController -> {
                listCheckedRemote.add(accessory.serialNumber)
                val map = _accessoriesRemoteList.value.orEmpty().toMutableMap()
                map[accessory.serialNumber] = map[accessory.serialNumber]!!.copy(checked = true)
                _accessoriesRemoteList.postValue(map)
            }
            is Sensor -> {
                listCheckedSensor.add(accessory.serialNumber)
                val map = _accessoriesSensorList.value.orEmpty().toMutableMap()
                map[accessory.serialNumber] = map[accessory.serialNumber]!!.copy(checked = true)
                _accessoriesSensorList.postValue(map)
            }
        }
        // checkTerminate fires only when all three maps are loaded and each checked set is as
        // large as its map, for example 2 of 2 tags, 1 of 1 remote and 0 of 0 sensors.
        if (_accessoriesRfidTagList.value != null && listCheckedRfid.size == _accessoriesRfidTagList.value!!.size) {
            if (_accessoriesRemoteList.value != null && listCheckedRemote.size == _accessoriesRemoteList.value!!.size) {
                if (_accessoriesSensorList.value != null && listCheckedSensor.size == _accessoriesSensorList.value!!.size) {
                    _checkTerminate.call()
                }
            }
        }
    }

    fun updateRecyclerView() {
        // Unchecked accessories come first, then (sensors) work mode, name ignoring case, zone. A map
        // that is not loaded yet yields an empty list.
        val sensors =
            _accessoriesSensorList.value?.values?.sortedWith(SensorZoneAttributionComparator(SensorNameComparator(
                SensorWorkModeComparator(SensorCheckedComparator<Sensor>())))) ?: listOf()
        val rfids =
            _accessoriesRfidTagList.value?.values?.sortedWith(RfidTagNameComparator(RfidTagCheckedComparator<RfidTag>())) ?: listOf()
        val remotes =
            _accessoriesRemoteList.value?.values?.sortedWith(RemoteControllerNameComparator(RemoteControllerCheckedComparator<RemoteController>())) ?: listOf()
        // Sensors, then RFID tags, then remotes, each group keeping its own sort order; postValue
        // allows the call from any thread.
        val accessories = mutableListOf<Accessory>().apply {
            addAll(sensors)
            addAll(rfids)
            addAll(remotes)
        }
        _listAccessory.postValue(accessories)
    }

    fun updateAccessory(accessory: Accessory) = viewModelScope.launch {
        updateAccessoryBody(accessory)
    }

    /**
     * The reply must be exactly four hex characters, and the last two give the count; for example
     * "000A" gives 10. Any other length is ignored without changing initFinish.
     */
    private suspend fun onGetNumberAccessoryBody(code: String, type: TuyaAlarmAccessoryViewModel.AccessoryType) {
        if (code.length != 4) return
        val nbAccessory = code.takeLast(2).toInt(16)
        initFinish = when (type) {
            TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG -> initFinish.copy(first = nbAccessory)
            TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE -> initFinish.copy(second = nbAccessory)
            TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR -> initFinish.copy(third = nbAccessory)
        }
        // A zero count stores an empty map at once, since no info request will fill it. Otherwise
        // this suspends until every batch has been sent.
        if (nbAccessory == 0) {
            when (type) {
                TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG -> _accessoriesRfidTagList.value = mutableMapOf()
                TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE -> _accessoriesRemoteList.value = mutableMapOf()
                TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR -> _accessoriesSensorList.value = mutableMapOf()
            }
        } else formatRequestGetAccessoryInfo(nbAccessory , type)
        if (_accessoriesRfidTagList.value?.size == initFinish.first
            && _accessoriesRemoteList.value?.size == initFinish.second
            && _accessoriesSensorList.value?.size == initFinish.third) setLoading(false)
    }

    // Requests accessory info by batches of up to five hex-encoded indexes
    private suspend fun formatRequestGetAccessoryInfoBatches(nbAccessory: Int, type: TuyaAlarmAccessoryViewModel.AccessoryType) {
        var accessories = ""
        for (i in 1 .. nbAccessory) {
            accessories += String.format("%02X", i)
            if (i % 5 == 0 || i == nbAccessory) {
                getAccessoryInfo(accessories , type)
                delay(500)
                accessories = ""
            }
        }
    }

    suspend fun getInfoAccessory(code: String, type: TuyaAlarmAccessoryViewModel.AccessoryType) {
        // Characters 2 to 4 of the reply give the number of records. Records start at character 4
        // and are fixed in width per type. A record with id 0 is skipped. A record that is too
        // short or not valid hex raises an exception that is printed, and only that record is
        // dropped.
        val nbElt = code.substring(2, 4).toInt(16)
        when(type) {
            TuyaAlarmAccessoryViewModel.AccessoryType.RFID_TAG -> {
                val accessoryList = mutableMapOf<Int, RfidTag>()
                for (i in 1..nbElt) {
                    try {
                        // 1 tag informations size : 45 bytes => 90 string => ( x 2)
                        val info = code.substring(4 + (i - 1) * 90, 4 + i * 90)
                        val id = info.substring(0, 2).toInt(16)

                        if (id != 0) {
                            val mode = RfidTagMode.getByValue(info.substring(86, 88).toInt(16))
                            val status = info.takeLast(2).toInt(16) == 1
                            // Characters 2 to 86 hold 21 UTF-16 code units of four hex digits
                            // each; zero units are dropped, so "0054" "0030" "0033" followed by
                            // zeros gives "T03".
                            var name = info.substring(2, 86).chunked(4).map { it.toInt(16) }
                                .filter { it != 0 }.map { it.toChar() }.joinToString("")
                            // The default name is T plus the id on two digits; for example id 3
                            // gives "T03".
                            val defaultName = String.format(Locale.getDefault(), "T%02d", id)
                            var statusParam = status
                            if (!listCheckedRfid.contains(element = id)) {
                                // An unchecked tag is rewritten only when it differs from the
                                // default name, switchable mode or active status. join() and the
                                // delay keep the writes one after another.
                                if (!(name == defaultName && mode == RfidTagMode.ARM_DISARM_SWITCHABLE && status)) {
                                    // with this information change, we want that this accessory have this default configuration :
                                    //      name = T%02d
                                    //      mode = ARM_DISARM_SWITCHABLE
                                    //      status = true (active)
                                    //      checked = false
                                    updateAccessory(
                                        accessory = RfidTag(
                                            id, defaultName, RfidTagMode.ARM_DISARM_SWITCHABLE, true, checked = false
                                        )
                                    ).join()
                                    delay(500)
                                    name = defaultName
                                    statusParam = true // this update is activating to this accessory
                                }
                            }
                            // The stored mode is always ARM_DISARM_SWITCHABLE, whatever mode was
                            // read. The checked flag comes from listCheckedRfid.
                            accessoryList[id] = RfidTag(id, name, RfidTagMode.ARM_DISARM_SWITCHABLE, statusParam, checked = listCheckedRfid.contains(element = id))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // New records are merged into the existing map, and a repeated id replaces its
                // earlier entry, so batches add up to the full list.
                _accessoriesRfidTagList.value = (_accessoriesRfidTagList.value.orEmpty() + accessoryList).toMutableMap()
            }
            TuyaAlarmAccessoryViewModel.AccessoryType.REMOTE -> {
                val accessoryList = mutableMapOf<Int, RemoteController>()
                for (i in 1..nbElt) {
                    try {
                        // 1 info remote size : 44 bytes => 88 string => ( x 2)
                        val info = code.substring(4 + (i - 1) * 88, 4 + i * 88)
                        val id = info.substring(0, 2).toInt(16)

                        if (id != 0) {
                            val type = RemoteControlType.getByValue(info.substring(2, 4).toInt(16))
                            // Remote records are 88 characters: id, then type, then the name in
                            // the last 84 characters (21 UTF-16 units).
                            var name = info.takeLast(84).chunked(4).map { it.toInt(16) }
                                .filter { it != 0 }.map { it.toChar() }.joinToString("")
                            val defaultName = String.format(Locale.getDefault(), "R%02d", id)
                            if (!listCheckedRemote.contains(element = id)) {
                                if (name != defaultName) {
                                    // with this test & change, we want that this accessory have this default configuration :
                                    //      name = R%02d
                                    updateAccessory(
                                        accessory = RemoteController(
                                            id, defaultName, type!!, checked = false
                                        )
                                    ).join()
                                    delay(500)
                                    name = defaultName
                                }
                            }
                            // If the type byte is unknown, type!! throws, and the catch drops this
                            // record.
                            accessoryList[id] = RemoteController(id, name, type!!, checked = listCheckedRemote.contains(element = id))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                _accessoriesRemoteList.value = (_accessoriesRemoteList.value.orEmpty() + accessoryList).toMutableMap()
            }
            TuyaAlarmAccessoryViewModel.AccessoryType.SENSOR -> {
                val accessoryList = mutableMapOf<Int, Sensor>()
                for (i in 1..nbElt) {
                    try {
                        // 1 info sensor size : 49 bytes => 98 string => ( x 2)
                        val info = code.substring(4 + (i - 1) * 98, 4 + i * 98)
                        val id = info.substring(0, 2).toInt(16)

                        if (id != 0) {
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
                                // Only the name, work mode and zone are forced to defaults; type,
                                // battery, tamper and working status are sent back as read.
                                if (!(name == defaultName && workMode == SensorWorkMode.NORMALLY && zoneAttribution == SensorZoneAttribution.NORMAL_ZONE)) {
                                    // with this test & change, we want that this accessory have this default configuration :
                                    //      name = S%02d
                                    //      work mode = NORMALLY
                                    //      zone attribution = NORMAL_ZONE
                                    updateAccessory(
                                        accessory = Sensor(
                                            id, defaultName, SensorWorkMode.NORMALLY, sensorType!!, SensorZoneAttribution.NORMAL_ZONE, battery!!,
                                            tamperStatus!!, workStatus!!, checked = false
                                        )
                                    ).join()
                                    delay(500)
                                    name = defaultName
                                    workMode = SensorWorkMode.NORMALLY
                                    zoneAttribution = SensorZoneAttribution.NORMAL_ZONE
                                }
                            }
                            accessoryList[id] = Sensor(
                                id, name, workMode!!, sensorType!!, zoneAttribution!!, battery!!, tamperStatus!!, workStatus!!, checked = listCheckedSensor.contains(element = id)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                _accessoriesSensorList.value = (_accessoriesSensorList.value.orEmpty() + accessoryList).toMutableMap()
            }
        }
        // Loading ends only when all three maps exist and match initFinish, so it stays on while
        // any count is still -1.
        if (_accessoriesRfidTagList.value?.let { initFinish.first == it.size } == true &&
            _accessoriesRemoteList.value?.let { initFinish.second == it.size } == true &&
            _accessoriesSensorList.value?.let { initFinish.third == it.size } == true) {
            // init finish and we take all accessories from the alarm
            setLoading(false)
        }
    }

    private suspend fun updateAccessoryBody(accessory: Accessory) {
        // Each UTF-16 unit is four hex digits, and the zero padding restores leading zeros that
        // BigInteger drops; for example "T03" uses the format "%012x" and gives "005400300033".
        val format = "%0" + (accessory.name.length * 4) + "x"
        val accessoryName = String.format(format, BigInteger(1, accessory.name.toByteArray(Charsets.UTF_16BE)))
        // The length field is the byte count in hex; for example a three-character name gives
        // "06".
        val nameLength = String.format("%02x", accessory.name.length * 2)
        val id = String.format("%02x", accessory.serialNumber)
        when (accessory) {
            is RfidTag -> {
                val tagMode = String.format("%02x", RfidTagMode.ARM_DISARM_SWITCHABLE.id)
                val status = String.format("%02x", if (accessory.status) 1 else 0)
                // The tag write sends id, name length, name and the fixed switchable mode. Status
                // is sent separately, as "04" plus id plus status, 500 ms after the first write
                // succeeds, and a failure is reported as an unknown API error.
                _accessoriesRfid.value?.setValue(
                    "02" + id + nameLength + accessoryName + tagMode,
                    object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            handleApiError(ApiError.UnknownError())
                        }

                        override fun onSuccess() {
                            viewModelScope.launch {
                                delay(500)
                                _accessoriesRfid.value?.setValue("04" + id + status)
                            }
                        }
                    }
                )
                delay(500)
            }

            is RemoteController -> {
                // The remote write sends only the id and name, so the type is never changed here.
                _accessoriesRemote.value?.setValue("02" + id + nameLength + accessoryName)
                delay(500)
            }

            is Sensor -> {
                val workMode = String.format("%02x", accessory.workMode.id)
                val typeId = String.format("%02x", accessory.type.id)
                val zoneAttribution = String.format("%02x", accessory.zoneAttribution.id)
                val batteryStatus = String.format("%02x", accessory.batteryStatus.id)
                val tamperSwitchStatus = String.format("%02x", accessory.tamperSwitchStatus.id)
                val workingStatus = String.format("%02x", accessory.workingStatus.id)
                // Sensor fields are sent in the order in which getInfoAccessory parses them, with
                // the name length and name last.
                _accessoriesSensor.value?.setValue(
                    "02" + id + workMode + typeId + zoneAttribution + batteryStatus + tamperSwitchStatus + workingStatus + nameLength + accessoryName
                )
                delay(500)
            }
        }
    }

    /**
     * Unregisters all eight alarm functions; each call is skipped if its LiveData holds null.
     */
    override fun onCleared() {
        super.onCleared()
        _alarmLanguage.value?.unregister()
        _notificationArmDisarm.value?.unregister()
        _notificationArmDisarmRfid.value?.unregister()
        _sirenSound.value?.unregister()
        _changeDelayExitEntry.value?.unregister()
        _accessoriesRfid.value?.unregister()
        _accessoriesRemote.value?.unregister()
        _accessoriesSensor.value?.unregister()
    }
}
