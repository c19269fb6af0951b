/*
 * Loads the device's action data points once, when the view model is created, and exposes them as
 * LiveData for the list. Item clicks are relayed back to the Activity as events.
 */
package fr.torvifen.iscssentinel.ui.scene.action.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import fr.torvifen.domain.interaction.scene.ActionDeviceUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class ActionDeviceActivityViewModel(
    private val device: Device,
    private val actionDeviceUseCase: ActionDeviceUseCase
) : BaseViewModel() {
    private val _clickCondition = SingleLiveEvent<ActionDeviceDataPointList>()

    private val _actions = MutableLiveData<List<ActionDeviceDataPointList>>()

    val clickCondition: SingleLiveEvent<ActionDeviceDataPointList>
        get() = _clickCondition

    val actions: MutableLiveData<List<ActionDeviceDataPointList>>
        get() = _actions

    init {
        getActionList()
    }


 /**
  * Success publishes the list with null entries removed, and Failure goes to handleApiError;
  * loading is cleared after either. The coroutine runs in viewModelScope, so it is cancelled if
  * the view model is cleared.
  */
 private fun getActionList() {
     setLoading(true)
     viewModelScope.launch {
         actionDeviceUseCase.getActionList(device.sid).also {
             if (it is Success) _actions.value = it.data.filterNotNull()
             if (it is Failure) handleApiError(it.error)
         }
         setLoading(false)
     }
 }

    /**
     * Does no work itself and only forwards the clicked item to clickCondition observers.
     */
    fun getOperationInfo(conditionDevice: ActionDeviceDataPointList) {
        _clickCondition.value = conditionDevice
    }
}
