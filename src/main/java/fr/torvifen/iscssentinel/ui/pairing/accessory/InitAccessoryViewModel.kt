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

/**
 * Drives the first-time setup of an alarm and its accessories: it pushes fixed alarm parameters,
 * then walks the RFID, remote and sensor accessories until the user has checked every one.
 */
class InitAccessoryViewModel(deviceId : String) : BaseViewModel() {
    private val _alarmLanguage = MutableLiveData<AlarmFunction.AlarmLanguage>()
    private val _notificationArmDisarm = MutableLiveData<AlarmFunction.ArmDisarmNotification>()
    private val _notificationArmDisarmRfid = MutableLiveData<AlarmFunction.ArmDisarmNotificationRfid>()
    private val _sirenSound = MutableLiveData<AlarmFunction.SirenSound>()
    private val _changeDelayExitEntry = MutableLiveData<AlarmFunction.ChangeDelayExitEntry>()
    /**
     * Not reset anywhere, so the limit of 5 re-checks covers every checkInitFinish run for the
     * lifetime of this view model.
     */
    private var nbTryInit = 0

    private val _accessoriesRfid = MutableLiveData<AlarmFunction.AccessoryRfid>()
    val accessoriesRfid: LiveData<AlarmFunction.AccessoryRfid> get() = _accessoriesRfid

    private val _accessoriesRemote = MutableLiveData<AlarmFunction.AccessoryRemote>()
    val accessoriesRemote: LiveData<AlarmFunction.AccessoryRemote> get() = _accessoriesRemote

    private val _accessoriesSensor = MutableLiveData<AlarmFunction.AccessorySensor>()
    val accessoriesSensor: LiveData<AlarmFunction.AccessorySensor> get() = _accessoriesSensor


    private val _accessoriesRfidTagList = MutableLiveData<MutableMap<Int, RfidTag>>()
    val accessoriesRfidTagList: LiveData<MutableMap<Int, RfidTag>> get() = _accessoriesRfidTagList

    private val _accessoriesRemoteList = MutableLiveData<MutableMap<Int, RemoteController>>()
    val accessoriesRemoteList: LiveData<MutableMap<Int, RemoteController>> get() = _accessoriesRemoteList

    private val _accessoriesSensorList = MutableLiveData<MutableMap<Int, Sensor>>()
    val accessoriesSensorList: LiveData<MutableMap<Int, Sensor>> get() = _accessoriesSensorList

    private val _listAccessory = MutableLiveData<MutableList<Accessory>>()
    val listAccessory: LiveData<MutableList<Accessory>> get() = _listAccessory

    private val _checkTerminate =
        SingleLiveEvent<Unit>()
    val checkTerminate: LiveData<Unit> get() = _checkTerminate

    /**
     * Sets, so checking the same serial number twice counts once toward the completion test in
     * updateCheckedAccessory.
     */
    internal val listCheckedRfid = mutableSetOf<Int>()
    internal val listCheckedRemote = mutableSetOf<Int>()
    internal val listCheckedSensor = mutableSetOf<Int>()

    init {
        // Each callback writes the same instance back into its LiveData so observers are notified
        // again when that function's state changes internally.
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
        // Loading stays on from construction until something outside this class clears it.
        setLoading(true)
    }

    private fun getLocaleLanguageToCode(): String {
        val locale = Locale.getDefault().language
        // Any language not listed here gets the same code as English.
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
     * Parameters are sent one at a time, 500 ms apart, and checkInitFinish then confirms them.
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
     * Waits one second, then resends any parameter whose reported value still differs from the
     * target. It repeats while something was resent and nbTryInit is below 5, then moves on to the
     * accessories either way.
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
            if (needUpdate && nbTryInit < 5) {
                checkInitFinish()
                // The new check waits one second before reading the counter, so incrementing after
                // launching it is safe. Checks run with nbTryInit at 0 to 4, which gives at most 5
                // re-checks.
                nbTryInit++
            } else {
                getNumberAccessory()
            }
        }
    }

    private fun getNumberAccessory() {
        // Resets the per-type progress to -1 for all three types, and only the RFID count is
        // requested here.
        initFinish = Triple(-1, -1, -1)
        getNumberRfid()
    }

    var initFinish = Triple(-1, -1, -1)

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

    fun getAccessoryInfo(ids: String, type: AccessoryType) {
        when (type) {
            AccessoryType.RFID_TAG -> {
                // The "01" prefix sets this request apart from the "00" request sent by
                // getNumberRfid and its siblings.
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
        fetchNumberAccessory(code, this@InitAccessoryViewModel, type)
    }

    /**
     * Builds the accessory-info request on the IO dispatcher rather than the caller's context.
     */
    suspend fun formatRequestGetAccessoryInfo(nbAccessory: Int, type: AccessoryType) {
        withContext(Dispatchers.IO) {
            formatRequestAccessoryInfo(nbAccessory, this@InitAccessoryViewModel, type)
        }
    }

    fun onGetInfoAccessory(code: String, type: AccessoryType) = viewModelScope.launch {
        fetchInfoAccessory(code, type, this@InitAccessoryViewModel)
    }


    /*
    Create & manage recyclerView items
     */
    fun checkIfNeedUpdate(id: Int, type: AccessoryType) {
        // The count is requested again only for an accessory the user has already checked.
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

    fun updateCheckedAccessory(accessory: Accessory) {
        when (accessory) {
            is RfidTag -> {
                listCheckedRfid.add(accessory.serialNumber)
                val map = _accessoriesRfidTagList.value.orEmpty().toMutableMap()
                // Throws if the serial number is not already a key in the current map, so the list
                // must be loaded before an accessory can be checked.
                map[accessory.serialNumber] = map[accessory.serialNumber]!!.copy(checked = true)
                // postValue is asynchronous, so the reads below can still see the previous map.
                // The size is unchanged because the key already existed.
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
        // The terminate event fires only when all three maps are loaded and each checked set
        // matches its map's size. An empty, non-null map counts as complete.
        if (_accessoriesRfidTagList.value != null && listCheckedRfid.size == _accessoriesRfidTagList.value!!.size) {
            if (_accessoriesRemoteList.value != null && listCheckedRemote.size == _accessoriesRemoteList.value!!.size) {
                if (_accessoriesSensorList.value != null && listCheckedSensor.size == _accessoriesSensorList.value!!.size) {
                    _checkTerminate.call()
                }
            }
        }
    }

    fun updateRecyclerView() {
        // Sorting by angleText length before its text puts "9" ahead of "10". A map that is not
        // loaded yet yields an empty list.
        val sensors =
            _accessoriesSensorList.value?.values?.sortedWith(compareBy<Sensor> { it.type }.thenBy { it.angleText.length }
                .thenBy { it.angleText }.thenBy { it.serialNumber }) ?: listOf()
        val rfids =
            _accessoriesRfidTagList.value?.values?.sortedWith(compareBy<RfidTag> { it.userId }.thenBy { it.serialNumber }) ?: listOf()
        val remotes =
            _accessoriesRemoteList.value?.values?.sortedWith(compareBy<RemoteController> { it.userId }.thenBy { it.serialNumber }) ?: listOf()
        // The list always shows sensors first, then RFID tags, then remotes.
        val accessories = mutableListOf<Accessory>().apply {
            addAll(sensors)
            addAll(rfids)
            addAll(remotes)
        }
        _listAccessory.postValue(accessories)
    }

    fun updateAccessory(accessory: Accessory) = viewModelScope.launch {
        performUpdateAccessory(accessory, this@InitAccessoryViewModel)
    }
}
