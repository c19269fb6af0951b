/*
 * Holds the value a user picks for a device data-point scene condition, from the property's
 * minimum, adjusted by step buttons, a seek bar, direct entry and an operator choice. Each change
 * replaces the LiveData item with a copy, so observers see every update. A finish click publishes
 * the current item once through a single-shot event, and createSceneCondition turns an item into
 * an SDK scene condition for the matching device in the current home.
 */
package fr.torvifen.iscssentinel.ui.scene.value

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.scene.condition.rule.ValueRule
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.sdk.bean.DeviceBean

import fr.torvifen.domain.model.Device
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import fr.torvifen.iscssentinel.ui.scene.model.enums.ValueOperator

class TriggerValueActivityViewModel(
    private val condition: ConditionItemDetail,
    val device: Device,
    private val homeRepository: HomeRepository
) : BaseViewModel() {

    private val _currentValue = MutableLiveData<ValueListItem>()
    val currentValue: LiveData<ValueListItem>
        get() = _currentValue

    private val _onFinishClick = SingleLiveEvent<ValueListItem>()
    val onFinishClick: LiveData<ValueListItem>
        get() = _onFinishClick

    /**
     * Seeding the item here lets every later method dereference it with !!.
     */
    init {
        _currentValue.value = ValueListItem(condition.property.property.min)
    }

    fun increaseValue() {
        val currentValue = _currentValue.value!!
        // Capped at max: with step 5, max 100 and value 98, the result is 100 rather than 103.
        _currentValue.value = currentValue.copy(value = (currentValue.value + condition.property.property.step).coerceAtMost(condition.property.property.max))
    }

    fun decreaseValue() {
        val currentValue = _currentValue.value!!
        // Floored at min, mirroring increaseValue.
        _currentValue.value = currentValue.copy(value = (currentValue.value - condition.property.property.step).coerceAtLeast(condition.property.property.min))
    }

    fun setValue(value: Int) {
        // No clamping to min or max happens here, unlike the step methods.
        _currentValue.value = _currentValue.value!!.copy(value = value)
    }

    fun setOperator(operator: ValueOperator) {
        _currentValue.value = _currentValue.value!!.copy(operator = operator)
    }

    fun onSeekBarProgressChanged(progress: Int) {
        // Progress counts from min: with min 10, progress 0 gives 10 and progress 5 gives 15.
        setCurrentValue(progress + condition.property.property.min)
    }

    private fun setCurrentValue(value: Int) {
        _currentValue.value = _currentValue.value!!.copy(value = value)
    }

    fun onFinishClick() {
        _onFinishClick.value = _currentValue.value
    }

    fun createSceneCondition(valueListItem: ValueListItem): SceneCondition {
        // Look up the SDK device bean of the current home matching this device
        val bean: DeviceBean? = homeRepository.getCurrentHome().value!!.let {
            ThingHomeSdk.newHomeInstance(it.id)
                .homeBean.deviceList
                .find {
                    bean -> bean.devId == device.sid
                }
        }

        val rule = ValueRule.newInstance(
            "dp" + condition.entitySubId,
            valueListItem.operator.symbol,
            valueListItem.value
        )
        return SceneCondition().apply {
            entityType = 1
            // If no home device matches the sid, entity id and name stay unset.
            if (bean != null) {
                entityId = bean.devId
                entityName = bean.name
            }
            setEntitySubIds(condition.entitySubId)
            // The expression list gets one element, the rule's expr, only when a rule was built.
            rule?.let {
                val expr = ArrayList<Any>()
                expr.add(it.expr)
                this.expr = expr
            }

        }
    }
}
