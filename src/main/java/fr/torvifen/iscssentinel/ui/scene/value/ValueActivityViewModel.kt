/*
 * Holds the value being set for one device data point in a scene and turns it into a scene
 * condition or a scene action. The value starts at the schema minimum. The stepper, seek bar and
 * operator calls each replace the current ValueListItem with a changed copy, so observers of
 * currentValue see every change. onFinishClick publishes the final item, which the caller then
 * passes to createSceneCondition or createSceneAction.
 */
package fr.torvifen.iscssentinel.ui.scene.value

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.SceneCondition
import com.tuya.smart.home.sdk.bean.scene.SceneTask
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import fr.torvifen.iscssentinel.ui.scene.model.enums.ValueOperator

class ValueActivityViewModel(
    private val condition: TaskListBean,
    val device: Device,
    private val homeRepository: HomeRepository
) : BaseViewModel() {
    private val _currentValue = MutableLiveData<ValueListItem>()
    private val _onFinishClick = SingleLiveEvent<ValueListItem>()


    val currentValue: LiveData<ValueListItem> get() = _currentValue
    val onFinishClick: LiveData<ValueListItem> get() = _onFinishClick

    init {
        // Starts at the schema minimum; the operator is whatever ValueListItem gives when only a
        // value is passed.
        _currentValue.value = ValueListItem(condition.valueSchemaBean.min)
    }
    fun increaseValue() {
        // Adds one schema step, so 10 with step 5 becomes 15; the result is not compared with the
        // schema bounds.
        _currentValue.value = _currentValue.value!!.copy(value = _currentValue.value!!.value + condition.valueSchemaBean.step)
    }

    fun decreaseValue() {
        _currentValue.value = _currentValue.value!!.copy(value = _currentValue.value!!.value - condition.valueSchemaBean.step)
    }

    fun setValue(value: Int) {
        _currentValue.value = _currentValue.value!!.copy(value = value)
    }

    fun setOperator(operator: ValueOperator) {
        _currentValue.value = _currentValue.value!!.copy(operator = operator)
    }

    fun onSeekBarProgressChanged(progress: Int) {
        // Seek bar progress counts up from the minimum: with min 10, progress 0 gives 10 and
        // progress 25 gives 35.
        setCurrentValue(progress + condition.valueSchemaBean.min)
    }

    private fun setCurrentValue(value: Int) {
        _currentValue.value = _currentValue.value!!.copy(value = value)
    }

    fun onFinishClick() {
        _onFinishClick.value = _currentValue.value
    }

    /**
     * The current home LiveData must hold a value, or the !! throws.
     */
    fun createSceneCondition(valueListItem: ValueListItem): SceneCondition {
        // Device bean of the current home matching this device, or null if absent
        val dpCondition = TuyaHomeSdk.newHomeInstance(homeRepository.getCurrentHome().value!!.id).homeBean.deviceList.firstOrNull { it.devId == device.sid }
        // The rule key is "dp" plus the dp id, so dpId 3 gives "dp3", compared by the operator's
        // symbol with the chosen value.
        val rule = ValueRule.newInstance("dp" + condition.dpId, valueListItem.operator.symbol, valueListItem.value)
        return SceneCondition.createDevCondition(dpCondition, condition.dpId.toString(), rule)
    }

    fun createSceneAction(valueListItem: ValueListItem): SceneTask {
        val dpValue = HashMap<String, Any>()
        dpValue[condition.dpId.toString()] = valueListItem.value
        // The task sets only this dp id, keyed as a string, to the chosen value on this device.
        return TuyaHomeSdk.getSceneManagerInstance().createDpTask(device.sid, dpValue)
    }
}
