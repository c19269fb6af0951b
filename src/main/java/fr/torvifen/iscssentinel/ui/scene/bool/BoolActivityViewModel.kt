/*
 * Turns one selected value of a device data point into Tuya scene pieces: a device condition,
 * either boolean or enum, or a data-point action, and records a readable name for it through the
 * scene use case. The data point comes from `condition` and the target device from `device`.
 * `listItem` is filled once at construction from the data point's `tasks`. The screen then passes
 * one of those items back to the create and name methods.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import androidx.lifecycle.MutableLiveData

import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.SceneCondition
import com.tuya.smart.home.sdk.bean.scene.SceneTask
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean

import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues

class BoolActivityViewModel constructor(
    val condition: TaskListBean,
    val device: Device,
    private val homeRepository: HomeRepository,
    private val createSceneUseCase: CreateSceneUseCase
) : BaseViewModel() {
    /**
     * Filled only in init, so it holds one item per entry of `condition.tasks`, in map iteration
     * order.
     */
    private val _listItem = MutableLiveData<List<ConditionValues>>()
    val listItem: MutableLiveData<List<ConditionValues>> = _listItem

    init {
        // Each task entry's value becomes the item's first argument and its key the third. The
        // second argument is always null here.
        _listItem.value = condition.tasks.map { entry -> ConditionValues(entry.value, null, entry.key) }
    }

    fun createBoolSceneCondition(boolEnumListItem: ConditionValues): SceneCondition {
        // `!!` makes this throw if no current home is set, so a home must be selected before a
        // condition is built.
        val currentHomeData = TuyaHomeSdk.newHomeInstance(homeRepository.getCurrentHome().value!!.id).homeBean

        // The lambda still sees the constructor's `device`, not this local, so it matches the SDK
        // bean by `sid`. The result is null when the home has no such device.
        val device = currentHomeData.deviceList.firstOrNull { it.devId == device.sid }

        // The item's value must be a Boolean or the cast throws. For dpId 115 the rule key is
        // "dp115".
        val rule = BoolRule.newInstance("dp${condition.dpId}", boolEnumListItem.value as Boolean)

        return SceneCondition.createDevCondition(device, condition.dpId.toString(), rule)
    }

    fun createEnumSceneCondition(boolEnumListItem: ConditionValues): SceneCondition {
        val currentHomeData = TuyaHomeSdk.newHomeInstance(homeRepository.getCurrentHome().value!!.id).homeBean

        val device = currentHomeData.deviceList.firstOrNull { it.devId == device.sid }

        // The same steps as the boolean case, but the value must be a String.
        val rule = EnumRule.newInstance("dp${condition.dpId}", boolEnumListItem.value as String)

        return SceneCondition.createDevCondition(device, condition.dpId.toString(), rule)
    }

    fun createSceneAction(boolEnumListItem: ConditionValues): SceneTask {
        val conditionValue = HashMap<String, Any>()
        // For dpId 134 and value true, the map is {"134": true}, so a task sets one data point
        // only.
        conditionValue[condition.dpId.toString()] = boolEnumListItem.value
        return TuyaHomeSdk.getSceneManagerInstance().createDpTask(device.sid, conditionValue)
    }

    /**
     * The name is keyed by this view model's dpId, while its text comes from `dpModel.name`, a
     * colon and the item's `function`.
     */
    fun addSceneConditionNameDic(dpModel: TaskListBean, sceneCondition: ConditionValues) {
        createSceneUseCase.addSceneConditionName(
            condition.dpId.toString(),
            "${dpModel.name}:${sceneCondition.function}"
        )
    }

    fun addSceneActionNameDic(dpModel: TaskListBean, sceneCondition: ConditionValues) {
        createSceneUseCase.addSceneActionName(
            condition.dpId.toString(),
            "${dpModel.name}:${sceneCondition.function}"
        )
    }
}
