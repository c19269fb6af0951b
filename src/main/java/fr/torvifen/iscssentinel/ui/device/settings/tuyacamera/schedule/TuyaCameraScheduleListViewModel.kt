/*
 * Keeps the schedule list for one device and one schedule type in LiveData, loading it when the
 * view model is built and again on each refreshList call. Every action turns loading on, calls the
 * use case in viewModelScope and then turns loading off. On Success it edits the held list in
 * place rather than fetching it again, and on Failure it passes the error to handleApiError. The
 * view mode changes only through the two switch methods, except that a successful delete sets it
 * back to NORMAL.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraScheduleListUseCase
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import kotlinx.coroutines.launch

/**
 * View model for a camera's schedule list.
 */
class TuyaCameraScheduleListViewModel(
    private val deviceInfo: DeviceInfo,
    private val scheduleType: CameraScheduleType,
    private val useCase: TuyaCameraScheduleListUseCase
) : BaseViewModel() {

    /**
     * DELETION is set by switchDeletionMode and cleared by switchToNormalMode or by a successful
     * deleteSchedule.
     */
    enum class ViewMode {
        NORMAL, DELETION
    }

    // Model --------------------------------------------------------------------------------------
    private val _viewMode = MutableLiveData(ViewMode.NORMAL)
    /**
     * Starts as an empty list, so checkNotNull in deleteSchedule and toggleEnable passes even if
     * it runs before the first fetch returns.
     */
    private val _motionDetectionScheduleList = MutableLiveData<List<CameraSchedule>>(emptyList())

    // View model ---------------------------------------------------------------------------------

    val viewMode: LiveData<ViewMode>
        get() = _viewMode

    // View access --------------------------------------------------------------------------------

    val cameraScheduleList: LiveData<List<CameraSchedule>>
        get() = _motionDetectionScheduleList

    // View interaction ---------------------------------------------------------------------------

    init {
        // Runs during construction, so the first fetch starts as soon as the view model exists.
        refreshList()
    }

    fun refreshList() {
        setLoading(true)
        viewModelScope.launch {
            // Fetch the schedule list
            val useCaseResult = useCase.getScheduleList(
                deviceId = deviceInfo.deviceId,
                scheduleType = scheduleType
            )
            // There was a response
            if (useCaseResult is Success) {
                // On Failure the list held before stays as it was.
                _motionDetectionScheduleList.value = useCaseResult.data
            }
            // There was an error
            if (useCaseResult is Failure) {
                handleApiError(useCaseResult.error)
            }
            setLoading(false)
        }
    }

    fun deleteSchedule(schedule: CameraSchedule) {
        setLoading(true)
        viewModelScope.launch {
            // Delete the schedule
            val res = useCase.deleteSchedule(
                deviceId = deviceInfo.deviceId,
                schedule = schedule,
            )
            // Delete was a success, remove it from list and update view
            if (res is Success) {
                // Keeps every element not equal to schedule, so two entries with equal values
                // would both be dropped, and a schedule that matches nothing leaves the list
                // unchanged.
                _motionDetectionScheduleList.value = checkNotNull(_motionDetectionScheduleList.value).filter { it != schedule }
                _viewMode.value = ViewMode.NORMAL
            }
            // Delete was a failure, handle the error
            if (res is Failure) {
                handleApiError(res.error)
            }
            setLoading(false)
        }
    }


    fun toggleEnable(schedule: CameraSchedule) {
        setLoading(true)
        viewModelScope.launch {
            // Do the API call
            val updateRes = useCase.toggleScheduleStatus(
                deviceId = deviceInfo.deviceId,
                schedule = schedule
            )
            // There was a response
            if (updateRes is Success) {
                // Flips isEnable only on entries equal to the given schedule, so an enabled entry
                // becomes disabled. This needs schedule to still hold its values from before the
                // toggle, or no entry matches.
                _motionDetectionScheduleList.value = checkNotNull(_motionDetectionScheduleList.value).map {
                    if (it == schedule) it.copy(isEnable = !it.isEnable) else it
                }
            }
            // There was an error
            if (updateRes is Failure) {
                val error = updateRes.error
                // Enforce livedata update so item view can be updated
                _motionDetectionScheduleList.value = _motionDetectionScheduleList.value
                handleApiError(error)
            }
            setLoading(false)
        }
    }

    fun switchDeletionMode() {
        _viewMode.value = ViewMode.DELETION
    }

    fun switchToNormalMode() {
        _viewMode.value = ViewMode.NORMAL
    }

    // Getters ------------------------------------------------------------------------------------

    fun getNewTaskName(): String {
        // Uses an empty list while the value is null.
        return CameraSchedule.getNewTaskName(_motionDetectionScheduleList.value ?: listOf(), scheduleType)
    }
}
