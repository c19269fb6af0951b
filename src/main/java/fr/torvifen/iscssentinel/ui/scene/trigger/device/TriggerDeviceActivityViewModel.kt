/*
 * Holds the state for choosing a trigger condition on one device. Loading starts as soon as the
 * view model is built: it fetches the device's condition list through the trigger use case and
 * publishes it as live data. The screen reports a tapped item through getConditionInfo, which
 * emits it again as a single event. For the chosen item, the screen can then build a device scene
 * condition from the SDK home's device data, and can register the item's name with the scene
 * creation use case.
 */
package fr.torvifen.iscssentinel.ui.scene.trigger.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.scene.condition.rule.EnumRule
import com.calverex.smart.scene.model.condition.ConditionExtraInfo
import com.calverex.smart.scene.model.condition.ConditionItemDetail
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.interaction.scene.TriggerDeviceUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.enums.EntityType
import kotlinx.coroutines.launch

class TriggerDeviceActivityViewModel(
    private val device: Device,
    private val triggerDeviceUseCase: TriggerDeviceUseCase,
    private val homeRepository: HomeRepository,
    private val createSceneUseCase: CreateSceneUseCase
) : BaseViewModel() {

    private val _conditions = MutableLiveData<List<ConditionItemDetail>>()
    val conditions: MutableLiveData<List<ConditionItemDetail>> get() = _conditions

    private val _clickCondition = SingleLiveEvent<ConditionItemDetail>()
    val clickCondition: SingleLiveEvent<ConditionItemDetail> get() = _clickCondition

    /**
     * Runs the fetch at construction, so observers of conditions get the list without the screen
     * making any extra call.
     */
    init {
        getConditionList()
    }

    /**
     * Wraps the request in setLoading(true) and setLoading(false). The closing call runs after
     * both the success and the failure branch, so the loading state is cleared either way. On
     * failure, conditions keeps its previous value, which on the first load is none.
     */
    private fun getConditionList() {
        setLoading(true)
        viewModelScope.launch {
            when (val resultCondition =
                triggerDeviceUseCase.getConditionList(device.sid, device.productId)) {
                is Success -> {
                    _conditions.value = resultCondition.data
                }
                is Failure -> {
                    handleApiError(resultCondition.error)
                }
            }
            setLoading(false)
        }
    }

    /**
     * Get the "ConditionItemDetail" clicked
     */
    fun getConditionInfo(condition: ConditionItemDetail) {
        // Goes through the SingleLiveEvent rather than the list's LiveData, so the observing
        // screen treats the tap as a one-off event.
        _clickCondition.value = condition
    }

    /**
     * Create a "raw" scene condition based on current selected condition
     */
    fun createRawSceneCondition(taskListBean: ConditionItemDetail): SceneCondition {
        val home = homeRepository.getCurrentHome().value!!
        val deviceList = ThingHomeSdk.newHomeInstance(home.id).homeBean.deviceList
        // Matches on the SDK device id. If the device is not in the current home, entityId and
        // entityName stay unset on the returned condition.
        val bean = deviceList.firstOrNull { it.devId == device.sid }
        // Builds an enum rule keyed by "dp" plus the item's entitySubId, matched against "true".
        // For example, entitySubId 3 gives the key "dp3".
        val rule = EnumRule.newInstance("dp${taskListBean.entitySubId}", "true")
        val sceneCondition = SceneCondition()
        bean?.let {
            sceneCondition.entityId = it.devId
            sceneCondition.entityName = it.name
        }
        sceneCondition.entityType = 1
        sceneCondition.entitySubIds = taskListBean.entitySubId
        rule?.let {
            val list = mutableListOf<Any?>()
            list.add(it.expr)
            sceneCondition.expr = list
        }
        // This is the entity type the returned condition carries, because it replaces the value
        // set a few lines above.
        sceneCondition.entityType = EntityType.AutoTypeDevice.type
        val expr = sceneCondition.expr
        // Keep only the first expression of the first rule
        val firstExpr = expr[0] as List<*>?
        sceneCondition.expr = if (firstExpr != null) {
            // If the rule's expression is a list such as [a, b], the condition ends up with [[a]],
            // and the later items are dropped.
            listOf(listOf(firstExpr[0]))
        } else expr
        sceneCondition.condType = 2
        sceneCondition.extraInfo = ConditionExtraInfo()
        return sceneCondition
    }

    /**
     * Passes the item's entitySubId and name to the scene creation use case, pairing the id used
     * in the built condition with a readable name.
     */
    fun addSceneRawConditionNameDic(taskListBean: ConditionItemDetail) {
        createSceneUseCase.addSceneConditionName(taskListBean.entitySubId, taskListBean.name)
    }
}
