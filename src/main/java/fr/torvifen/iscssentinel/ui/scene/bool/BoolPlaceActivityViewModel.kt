/*
 * Exposes the options of an enum-valued scene condition to the screen and turns the chosen option
 * into a city-based SceneCondition. The init block fills the item list once from the condition's
 * enum entries. createSceneCondition looks up the current home's place data in a coroutine and
 * publishes the built condition through the scene-condition event. addSceneConditionNameDic
 * separately records a display name keyed by the rule text.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calverex.smart.home.sdk.bean.scene.condition.ConditionListBean
import com.calverex.smart.home.sdk.bean.scene.condition.property.EnumProperty
import com.calverex.smart.home.sdk.bean.scene.condition.rule.EnumRule
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues
import kotlinx.coroutines.launch

class BoolPlaceActivityViewModel(
    private val homeRepository: HomeRepository,
    private val tuyaApi: TuyaApi,
    val condition: ConditionListBean,
    private val createSceneUseCase: CreateSceneUseCase
) :
    BaseViewModel() {

    private val _listItem = MutableLiveData<List<ConditionValues>>()
    private val _sceneCondition = SingleLiveEvent<SceneCondition>()

    /**
     * Runs once per ViewModel, and the cast requires condition.property to be an EnumProperty or
     * construction throws ClassCastException; each enum entry becomes one ConditionValues built
     * from its value and key, with null in the middle slot.
     */
    init {
        _listItem.value =
            (condition.property as EnumProperty).enums.map { ConditionValues(it.value, null, it.key) }
    }

    fun getListItem(): MutableLiveData<List<ConditionValues>> = _listItem
    fun getSceneCondition(): SingleLiveEvent<SceneCondition> = _sceneCondition

    fun createSceneCondition(
        boolEnumListItem: ConditionValues
    ) {
        // Requires a current home: the !! throws NullPointerException if the repository's LiveData
        // holds no value yet.
        homeRepository.getCurrentHome().value!!.id.let { homeId ->

            viewModelScope.launch {
                when (val placeFacadeBean = tuyaApi.getPlaceFacadeBean(homeId)) {
                    is Success -> {
                        // The item's value must be a String or the cast throws; the rule pairs it
                        // with condition.type, and its expr becomes the only entry of the
                        // condition's expr list.
                        placeFacadeBean.data.let { LocationCity ->
                            val enumRule = EnumRule.newInstance(
                                condition.type,
                                boolEnumListItem.value as String
                            )
                            SceneCondition().apply {
                                entityId = LocationCity.cityId
                                entitySubIds = condition.type
                                entityType = 3
                                expr = listOf(enumRule.expr)
                            }.let {
                                _sceneCondition.value = it
                            }
                        }

                    }
                    is Failure -> handleApiError(placeFacadeBean.error)
                }

                // Reached after both the success and the failure branch, so loading is cleared
                // however the request ends.
                setLoading(false)
            }
        }
    }

    /**
     * Add SceneCondition to create scene dictionary used to retrieve the name of the condition on
     * scenes details page
     */

    fun addSceneConditionNameDic(
        dpModel: ConditionListBean,
        sceneCondition: ConditionValues
    ) {
        val name = "${dpModel.name}: ${sceneCondition.function}"
        // The key joins condition.type, the operator ("==" when null) and the value with no
        // spaces, e.g. type "x", no operator, value "1" gives "x==1"; the label is dpModel's name,
        // a colon and the item's function.
        createSceneUseCase.addSceneConditionName(
            condition.type + (sceneCondition.operator
                ?: "==") + sceneCondition.value, name
        )
    }

}
