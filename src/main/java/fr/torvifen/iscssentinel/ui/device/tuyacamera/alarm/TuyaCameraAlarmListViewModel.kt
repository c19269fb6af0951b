/*
 * Drives a paged list of one camera's alarms, with a normal mode that opens playback and a delete
 * mode that tracks selected alarm ids. Pages load through the use case, using the current list
 * length as the offset, and are appended to the LiveData list. Each click, page load and
 * select-all change keeps _selectedIds and _allSelected in step. A successful delete returns to
 * normal mode, empties the list, emits a reset event and reloads from offset zero. SD card state
 * is held in LiveData and mapped to an availability flag.
 */
package fr.torvifen.iscssentinel.ui.device.tuyacamera.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraAlarmListUseCase
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.CameraAlarm
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.model.CameraFunction
import kotlinx.coroutines.launch

class TuyaCameraAlarmListViewModel(
    private val deviceInfo: DeviceInfo,
    private val useCase: TuyaCameraAlarmListUseCase,
    private val homeRepository: HomeRepository
) : BaseViewModel() {

    private val _cameraAlarmList: MutableLiveData<List<CameraAlarm>> = MutableLiveData(emptyList())
    val cameraAlarmList: LiveData<List<CameraAlarm>> = _cameraAlarmList

    val deviceName: LiveData<String> = useCase.getDevice(deviceInfo.deviceId).map { device -> device.name }

    private val _onSettingsClick = SingleLiveEvent<Unit>()
    val onSettingsClick: LiveData<Unit> = _onSettingsClick

    private val _viewMode: MutableLiveData<Mode> = MutableLiveData(Mode.NORMAL)
    val viewMode: LiveData<Mode> = _viewMode

    private val _selectedIds: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    val selectedIds: LiveData<List<String>> = _selectedIds

    private val _allSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    val allSelected: LiveData<Boolean> = _allSelected

    /**
     * True as soon as one id is selected, so the delete button follows the selection with no
     * separate state.
     */
    val enableDeleteButton: LiveData<Boolean> = _selectedIds.map { it.isNotEmpty() }

    private val _onCameraAlarmListReset = SingleLiveEvent<Unit>()
    val onCameraAlarmListReset: LiveData<Unit> = _onCameraAlarmListReset

    private val _onStartPlayback: SingleLiveEvent<Long> = SingleLiveEvent()
    val onStartPlayback: LiveData<Long> = _onStartPlayback

    // Re-emits the same SD card instance whenever its state changes so observers refresh
    private val _sdCardStatus: MutableLiveData<CameraFunction.SDCard> =
        MutableLiveData<CameraFunction.SDCard>().apply {
            value = CameraFunction.SDCard(
                    devId = deviceInfo.deviceId,
                    callback = {
                        value = value
                    }
            )
        }

    /**
     * False when the card is not available or reports NO_SD_CARD. Every other status, including
     * ABNORMAL and FULL, counts as available.
     */
    val sdCardAvailable: LiveData<Boolean> = _sdCardStatus.map {
        if (it.available)
            when (it.currentValue) {
                CameraFunction.SDCardStatus.NO_SD_CARD -> false
                CameraFunction.SDCardStatus.NORMAL -> true
                CameraFunction.SDCardStatus.ABNORMAL -> true
                CameraFunction.SDCardStatus.FULL -> true
                CameraFunction.SDCardStatus.FORMATTING -> true
            }
        else
            false
    }

    init {
        loadCameraAlarm()
    }

    private fun loadCameraAlarm() {
        viewModelScope.launch {
            // The offset is the number of alarms already loaded. After two full pages (20 items),
            // the next call asks for 10 alarms starting at 20. The list starts as emptyList(), so
            // value!! holds here.
            when (val result = useCase.getAlarms(deviceInfo.deviceId, ALARM_PAGE_SIZE, _cameraAlarmList.value!!.size)) {
                is Success -> {
                    val newData = result.data
                    val oldData = _cameraAlarmList.value!!.toMutableList()
                    oldData.addAll(newData)
                    _cameraAlarmList.value = oldData
                    // When select-all is on in delete mode, the ids from the page just appended
                    // are added too. Without this, the checkbox would stay checked while the new
                    // rows stay unselected.
                    if (_viewMode.value!! == Mode.DELETE && _allSelected.value!!) {
                        selectAll()
                    }
                }
                is Failure -> handleApiError(result.error)
            }
        }
    }

    fun clickSettings() {
        _onSettingsClick.call()
    }

    fun loadMore() {
        loadCameraAlarm()
    }

    fun switchToDeleteMode() {
        // Entering delete mode drops any earlier selection, so the delete button starts disabled.
        _selectedIds.value = emptyList()
        _viewMode.value = Mode.DELETE
    }

    fun switchToNormalMode() {
        _viewMode.value = Mode.NORMAL
    }

    fun onCameraAlarmClick(cameraAlarm: CameraAlarm) {
        when (_viewMode.value!!) {
            Mode.NORMAL -> {
                // A new SDCard is built for each click here, and only NO_SD_CARD blocks playback.
                val sdCard = CameraFunction.SDCard(deviceInfo.deviceId)
                if (sdCard.currentValue == CameraFunction.SDCardStatus.NO_SD_CARD) {
                    handleApiError(ApiError.CameraNoSDCard)
                } else {
                    // Unread alarms go through setAlarmRead, which starts playback itself once the
                    // read call returns.
                    if (!cameraAlarm.read) {
                        setAlarmRead(cameraAlarm)
                    } else {
                        startPlayback(cameraAlarm)
                    }
                }
            }
            Mode.DELETE -> {
                // Toggles the clicked id in a copy of the selection, then assigns the copy so
                // observers receive a new list.
                val mutableList = _selectedIds.value!!.toMutableList()
                if (mutableList.contains(cameraAlarm.alarmId)) {
                    mutableList.remove(cameraAlarm.alarmId)
                    _allSelected.value = false
                } else {
                    mutableList.add(cameraAlarm.alarmId)
                    // Compared only against loaded alarms. With 10 loaded and 9 selected, adding
                    // the tenth makes 10 == 10 and sets allSelected true. Removing any id always
                    // clears it.
                    _allSelected.value = mutableList.size == _cameraAlarmList.value!!.size
                }
                _selectedIds.value = mutableList
            }
        }
    }

    private fun setAlarmRead(cameraAlarm: CameraAlarm) {
        viewModelScope.launch {
            when (val result = useCase.addAlarmRead(deviceInfo.deviceId, cameraAlarm.alarmId, cameraAlarm.alarmTime)) {
                is Success -> {
                    val newList = _cameraAlarmList.value!!.toMutableList()
                    // Replaces the matching entry with a read copy and publishes a new list. If
                    // the alarm is no longer in the list, nothing changes, but playback still
                    // starts.
                    newList.firstOrNull { it.alarmId == cameraAlarm.alarmId }?.let { cam ->
                        newList[newList.indexOf(cam)] = cam.copy(read = true)
                        _cameraAlarmList.value = newList.toList()
                    }
                    startPlayback(cameraAlarm)
                }
                is Failure -> {
                    // Even when the read call fails, playback is emitted with the alarm time
                    // before the error is handled.
                    _onStartPlayback.value = cameraAlarm.alarmTime
                    handleApiError(result.error)
                }
            }
        }
    }

    private fun startPlayback(cameraAlarm: CameraAlarm) {
        _onStartPlayback.value = cameraAlarm.alarmTime
    }

    fun onSelectAllCheckChange(checked: Boolean) {
        _allSelected.value = checked
        if (checked) {
            selectAll()
        } else {
            unselectAll()
        }
    }

    private fun selectAll() {
        // Starts from the current selection and adds only missing ids, so repeated calls after
        // each page never create duplicates.
        val newMutableList = _selectedIds.value!!.toMutableList()
        _cameraAlarmList.value!!.forEach { cameraAlarm ->
            if (!newMutableList.contains(cameraAlarm.alarmId)) {
                newMutableList.add(cameraAlarm.alarmId)
            }
        }
        _selectedIds.value = newMutableList
    }

    private fun unselectAll() {
        _selectedIds.value = emptyList()
    }

    fun deleteSelectedAlarm() {
        // Loading is shown before the request and cleared after it, on success and on failure
        // alike.
        setLoading(true)
        viewModelScope.launch {
            // Sends the whole selected-id list in one call; the selection itself is not cleared
            // here.
            when (val result = useCase.deleteAlarms(_selectedIds.value!!)) {
                is Success -> {
                    _viewMode.value = Mode.NORMAL
                    resetList()
                }
                is Failure -> handleApiError(result.error)
            }
            setLoading(false)
        }
    }

    private fun resetList() {
        // The list must be emptied before loading so the next request uses offset 0. The reset
        // event is emitted first so observers react before the new page arrives.
        _cameraAlarmList.value = emptyList()
        _onCameraAlarmListReset.call()
        loadCameraAlarm()
    }

    /**
     * Returns false when the repository has no current home value.
     */
    fun isOnGuestHome() = homeRepository.getCurrentHome().value?.isGuestAccess ?: false

    companion object {
        const val ALARM_PAGE_SIZE = 10
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the SD card object created for _sdCardStatus when the ViewModel is cleared.
        _sdCardStatus.value?.unregister()
    }
}
