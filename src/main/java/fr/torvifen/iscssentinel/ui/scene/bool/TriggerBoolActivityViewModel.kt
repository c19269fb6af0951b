/*
 * Turns the condition's value range into list items and builds SceneCondition objects from the
 * item the user picks. Both builders look up the device in the current home, where its devId
 * matches the device's sid. They create a rule keyed by "dp" plus the entity sub id. The name
 * registry key combines the sub id, the operator and the value.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import androidx.lifecycle.MutableLiveData
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.scene.condition.rule.BoolRule
import com.calverex.smart.home.sdk.bean.scene.condition.rule.EnumRule
import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues

class TriggerBoolActivityViewModel(
    val condition: ConditionItemDetail,
    val device: Device,
    private val homeRepository: HomeRepository,
    private val createSceneUseCase: CreateSceneUseCase,
) : BaseViewModel() {
    private val _listItem = MutableLiveData<List<ConditionValues>>()

    init {
        // Each entry in the value range is treated as a pair. Element 1 must be a String and
        // becomes the item's label. Element 0 becomes its value.
        _listItem.value = condition.valueRangeJson.map {
            ConditionValues(it[1] as String, value = it[0])
        }
    }

    fun getListItem() = _listItem

    fun createBoolSceneCondition(boolEnumListItem: ConditionValues): SceneCondition {

        // The current home must be loaded, or the !! throws. If no device matches, entityId and
        // entityName stay unset.
        val deviceInfo = ThingHomeSdk.newHomeInstance(homeRepository.getCurrentHome().value!!.id)
            .homeBean.deviceList.find { it.devId == device.sid }

        // With entitySubId 1 and value true, this produces the rule key "dp1" with true. A value
        // that is not a Boolean throws a ClassCastException.
        val rule = BoolRule.newInstance(
            "dp" + condition.entitySubId,
            boolEnumListItem.value as Boolean
        )

        return SceneCondition().apply {
            deviceInfo?.let {
                entityId = it.devId
                entityName = it.name
            }
            entityType = 1
            setEntitySubIds(condition.entitySubId)
            // expr holds a single-element list that wraps the rule's expression.
            rule?.let {
                val mutableListOf = mutableListOf<Any>().also { list ->
                    list.add(rule.expr)
                }
                expr = mutableListOf
                exprDisplay = condition.entityName + ": " + boolEnumListItem.function
            }
            extraInfo = ConditionExtraInfo()
        }
    }

    fun createEnumSceneCondition(boolEnumListItem: ConditionValues): SceneCondition {

        val deviceInfo = ThingHomeSdk.newHomeInstance(homeRepository.getCurrentHome().value!!.id)
            .homeBean.deviceList.find { it.devId == device.sid }

        // The item's value must be a String here, because enum values are compared as text.
        val rule = EnumRule.newInstance(
            "dp" + condition.entitySubId,
            boolEnumListItem.value as String
        )

        return SceneCondition().apply {
            deviceInfo?.let {
                entityId = it.devId
                entityName = it.name
            }
            entityType = 1
            setEntitySubIds(condition.entitySubId)
            rule?.let {
                val mutableListOf = mutableListOf<Any>().also { list ->
                    list.add(rule.expr)
                }
                expr = mutableListOf
                exprDisplay = condition.entityName + ": " + boolEnumListItem.function
            }
        }
    }

    fun addSceneConditionNameDic(
        dpModel: ConditionItemDetail,
        sceneCondition: ConditionValues,
    ) {
        val exprDisplay =
            "${dpModel.name}: ${sceneCondition.function}"
        // A missing operator defaults to "==". For example, sub id 1 with value true gives the key
        // "1==true". The sub id comes from the view model's own condition, not from dpModel.
        createSceneUseCase.addSceneConditionName(
            condition.entitySubId + (sceneCondition.operator ?: "==") + sceneCondition.value,
            exprDisplay,
        )
    }
}
