/*
 * Holds one camera schedule while it is created or edited, then saves it through the use case.
 * With forCreation set, it starts from a new CameraSchedule built from taskName and scheduleType.
 * Otherwise it fetches the schedule by taskName and stays unset until that fetch succeeds. The day
 * and time setters replace the whole value with a new CameraSchedule from the companion helpers,
 * which also updates buttonsAreEnabled. validate uses the same forCreation flag to choose between
 * create and update, and signals onSaveSucceed on success.
 */
package fr.torvifen.iscssentinel.ui.device.settings.tuyacamera.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.device.tuyacamera.TuyaCameraScheduleUseCase
import fr.torvifen.domain.model.CameraSchedule
import fr.torvifen.domain.model.CameraScheduleType
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.WeekDayEnum
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.device.model.DeviceInfo
import kotlinx.coroutines.launch

/**
 * View model for a camera's schedule.
 */
class TuyaCameraScheduleViewModel(
    private val deviceInfo: DeviceInfo,
    private val scheduleType: CameraScheduleType,
    private val taskName: String,
    private val forCreation: Boolean,
    private val useCase: TuyaCameraScheduleUseCase
) : BaseViewModel() {

    // Model --------------------------------------------------------------------------------------
    private val _currentSchedule = MutableLiveData<CameraSchedule>()

    // View model ---------------------------------------------------------------------------------

    val currentSchedule: LiveData<CameraSchedule>
        get() = _currentSchedule

    /**
     * Recomputed on every new schedule value, and emits nothing while the value is unset, for
     * example during the fetch in edit mode.
     */
    val buttonsAreEnabled: LiveData<Boolean> = currentSchedule.map { it.hasLoopDayEnabled }

    // View interaction ---------------------------------------------------------------------------

    private val _onSaveSucceed = SingleLiveEvent<Unit>()
    val onSaveSucceed: LiveData<Unit>
        get() = _onSaveSucceed

    init {
        if (forCreation) {
            _currentSchedule.value = CameraSchedule(
                taskName = taskName,
                scheduleType = scheduleType
            )
        } else {
            // Loads an existing schedule for this device, task name and type; on Failure the value
            // stays unset.
            viewModelScope.launch {
                // Fetch the schedule
                val useCaseResult = useCase.getSchedule(
                    deviceId = deviceInfo.deviceId,
                    taskName = taskName,
                    scheduleType = scheduleType
                )
                // There was a response
                if (useCaseResult is Success) {
                    _currentSchedule.value = useCaseResult.data
                }
                // There was an error
                if (useCaseResult is Failure) {
                    handleApiError(useCaseResult.error)
                }
            }
        }
    }

    /**
     * postValue delivers the cleared schedule later on the main thread, not at once. Returns null
     * when no schedule is held yet.
     */
    fun erase() = currentSchedule.value?.let {
        _currentSchedule.postValue(CameraSchedule.clear(it))
    }

    fun validate() {
        setLoading(true)
        viewModelScope.launch {
            // Clears loading before leaving, so the loading state set just above does not stay on
            // when there is no schedule yet.
            if (currentSchedule.value == null) {
                setLoading(false)
                return@launch
            }

            // Update or create the schedule
            val updateRes = if (forCreation) {
                // forCreation is fixed at construction, so one instance always creates or always
                // updates.
                useCase.createSchedule(
                    deviceId = deviceInfo.deviceId,
                    schedule = checkNotNull(_currentSchedule.value),
                )
            } else {
                useCase.updateSchedule(
                    deviceId = deviceInfo.deviceId,
                    schedule = checkNotNull(_currentSchedule.value),
                )
            }

            // There was a response
            setLoading(false)
            // Loading is already off before success or error is reported, so the view sees the
            // final state first.
            if (updateRes is Success) {
                _onSaveSucceed.call()
            }
            // There was an error
            if (updateRes is Failure) {
                handleApiError(updateRes.error)
            }
        }

    }


    fun onDaySelectedChange(loopDay: WeekDayEnum, isChecked: Boolean) {
        // Like setStart and setEnd, it needs a schedule already set; checkNotNull throws
        // IllegalStateException if it is called before creation or the fetch has supplied one.
        _currentSchedule.value = CameraSchedule.setLoopDay(checkNotNull(_currentSchedule.value), loopDay, isChecked)
    }

    fun setStart(hour: Int, minute: Int) {
        _currentSchedule.value = CameraSchedule.setStartTime(checkNotNull(_currentSchedule.value), hour, minute)
    }

    fun setEnd(hour: Int, minute: Int) {
        _currentSchedule.value = CameraSchedule.setEndTime(checkNotNull(_currentSchedule.value), hour, minute)
    }
}
