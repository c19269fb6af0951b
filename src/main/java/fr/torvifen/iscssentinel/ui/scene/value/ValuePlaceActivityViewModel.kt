/*
 * Holds the state of a screen where the user picks a numeric threshold and a comparison operator
 * for a value-type scene condition. The property's min, max and step come from the injected
 * ConditionListBean and bound the step and seek-bar changes. The screen reads currentValue and
 * calls onFinishClick to publish the choice. Passing that item to createSceneCondition fetches the
 * home's place data and emits the built condition on sceneCondition.
 */
package fr.torvifen.iscssentinel.ui.scene.value

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.home.sdk.bean.scene.condition.property.ValueProperty
import com.calverex.smart.home.sdk.bean.scene.condition.rule.ValueRule
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import fr.torvifen.iscssentinel.ui.scene.model.enums.ValueOperator

import kotlinx.coroutines.launch

class ValuePlaceActivityViewModel(
    private val homeRepository: HomeRepository,
    private val tuyaApi: TuyaApi,
    private val condition: ConditionListBean
) : BaseViewModel() {

    // The current value
    private val _currentValue = MutableLiveData<ValueListItem>()
    val currentValue: LiveData<ValueListItem> get() = _currentValue

    // Notify when the user clicks on the done button
    private val _onFinishClick = SingleLiveEvent<ValueListItem>()
    val onFinishClick: LiveData<ValueListItem> get() = _onFinishClick

    // Condition property
    private val _conditionProperty = SingleLiveEvent<ValueProperty>()
    val conditionProperty: SingleLiveEvent<ValueProperty> get() = _conditionProperty

    // New scene condition
    private val _sceneCondition = SingleLiveEvent<SceneCondition>()
    val sceneCondition: SingleLiveEvent<SceneCondition> get() = _sceneCondition


    init {
        // The condition's property must be a ValueProperty, or this cast throws; every later
        // method reads it with !! and relies on it being set here.
        _conditionProperty.value = condition.property as ValueProperty
        // Starts the picked value at the property's minimum, so currentValue holds a value from
        // construction on.
        _currentValue.value = ValueListItem(_conditionProperty.value!!.min)
    }


    /**
     * Adds one step and caps at max, e.g. with step 5 and max 100 a value of 98 becomes 100, not
     * 103.
     */
    fun increaseValue() {
        _currentValue.value = _currentValue.value!!.copy(
            value = (_currentValue.value!!.value + _conditionProperty.value!!.step)
                .coerceAtMost(_conditionProperty.value!!.max)
        )

    }


    /**
     * Subtracts one step and floors at min, e.g. with step 5 and min 0 a value of 3 becomes 0.
     */
    fun decreaseValue() {
        _currentValue.value = _currentValue.value!!.copy(
            value = (_currentValue.value!!.value - _conditionProperty.value!!.step)
                .coerceAtLeast(_conditionProperty.value!!.min)
        )
    }


    /**
     * Stores the value as given, with no clamping, and keeps the current operator.
     */
    fun setValue(value: Int) {
        _currentValue.value = _currentValue.value!!.copy(
            value = value
        )
    }


    fun setOperator(operator: ValueOperator) {
        _currentValue.value = _currentValue.value!!.copy(
            operator = operator
        )
    }


    /**
     * Progress counts from zero, so the minimum is added back, e.g. min 10 and progress 25 give
     * 35.
     */
    fun onSeekBarProgressChanged(progress: Int) {
        setCurrentValue(progress + _conditionProperty.value!!.min)
    }


    private fun setCurrentValue(value: Int) {
        _currentValue.value = _currentValue.value!!.copy(
            value = value
        )
    }


    fun onFinishClick() {
        _onFinishClick.value = _currentValue.value
    }


    fun createSceneCondition(valueListItem: ValueListItem) {

        // The current home must already be loaded, since its value is read with !!.
        val home = homeRepository.getCurrentHome().value!!
        val homeId = home.id


        viewModelScope.launch {
            // The condition is built only on Success; on Failure the error goes to handleApiError
            // and sceneCondition emits nothing.
            when (val result = tuyaApi.getPlaceFacadeBean(homeId)) {
                is Success -> {
                    val cityBean = result.data

                    // Create the value rule
                    val valueRule = ValueRule.newInstance(
                        condition.type,
                        valueListItem.operator.symbol,
                        valueListItem.value
                    )

                    // New scene conditions
                    val sceneCondition = SceneCondition()
                    // The condition targets the place's city, with the condition type as its sub
                    // id and the expression of the rule built from the operator symbol and value.
                    sceneCondition.entityId = cityBean.cityId
                    sceneCondition.entitySubIds = condition.type
                    sceneCondition.entityType = 3
                    sceneCondition.expr = valueRule.expr

                    _sceneCondition.value = sceneCondition
                }

                is Failure -> handleApiError(result.error)
            }

            // Runs after either outcome.
            setLoading(false)
        }
    }
}
