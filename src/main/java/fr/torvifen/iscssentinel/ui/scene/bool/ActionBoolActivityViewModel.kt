/*
 * Turns the first data point of a device action into a list of selectable values, then builds the
 * scene action for the one the user picks. The init block parses the value range JSON once and
 * publishes the result through listItem. The caller then passes a chosen ConditionValues to
 * createSceneAction and addSceneActionNameDic. Every method reads dataPoints[0] as
 * ActionDeviceDataPointDetail, so that list must be non-empty and hold that type.
 */
package fr.torvifen.iscssentinel.ui.scene.bool

import androidx.lifecycle.MutableLiveData

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.ActionDeviceDataPointDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList

import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.extensions.ConditionValues

import org.json.JSONArray

class ActionBoolActivityViewModel(
    val action: ActionDeviceDataPointList,
    val device: Device,
    private val createSceneUseCase: CreateSceneUseCase,
) : BaseViewModel() {
    // Liste des actions possibles pour ce capteur
    private val _listItem = MutableLiveData<List<ConditionValues>>()
    val listItem: MutableLiveData<List<ConditionValues>> get() = _listItem

    init {
        // Each range entry is a pair [value, label], and entries whose value is "toggle" are left
        // out. Malformed JSON makes JSONArray throw during construction.
        val valueRangeJson =
            (action.dataPoints[0] as ActionDeviceDataPointDetail).valueRangeJson
        val valueRangeJsonArray = JSONArray(valueRangeJson)
        val list = mutableListOf<ConditionValues>()

        for (i in 0 until valueRangeJsonArray.length()) {
            if (valueRangeJsonArray.getJSONArray(i).get(0).toString() != "toggle") {

                val func = valueRangeJsonArray.getJSONArray(i).get(1).toString()

                // "true" / "false" strings are turned into real booleans
                val value: Any = when (valueRangeJsonArray.getJSONArray(i).get(0)) {
                    "true" -> valueRangeJsonArray.getJSONArray(i).get(0).toString().toBoolean()
                    "false" -> valueRangeJsonArray.getJSONArray(i).get(0).toString().toBoolean()
                    else -> valueRangeJsonArray.getJSONArray(i).get(0)

                }

                // For example, ["true", "On"] becomes ConditionValues("On", null, true). A value
                // that is not "true" or "false" keeps its JSON type.
                list.add(ConditionValues(func, null, value))
            }
        }
        _listItem.value = list
    }

    fun createSceneAction(boolEnumListItem: ConditionValues): SceneAction {
        // Création du map pour l'action
        val executeProperty = HashMap<String, Any?>()

        // dpId is read before the local action below shadows the property, which is why the name
        // lookup further down uses this.action.
        val dpId = (action.dataPoints[0] as ActionDeviceDataPointDetail).dpId.toString()
        executeProperty[dpId] = boolEnumListItem.value

        // Création de l'action de la scene
        val action = SceneAction()
        action.executorProperty = executeProperty
        action.actionExecutor = "dpIssue"
        action.entityId = device.sid
        action.entityName = device.name

        val name = (this.action.dataPoints[0] as ActionDeviceDataPointDetail).dpName

        // Maps the data point id to [data point name, chosen label].
        action.action.extraProperty = mutableMapOf(
            Pair(dpId, listOf(name, boolEnumListItem.function))
        )
        return action
    }

    fun addSceneActionNameDic(
        dpModel: ActionDeviceDataPointList,
        sceneCondition: ConditionValues,
    ) {
        // Add scene action name
        val name = dpModel.functionName + ": " + sceneCondition.function
        val dpId = (action.dataPoints[0] as ActionDeviceDataPointDetail).dpId
        val operator = sceneCondition.operator ?: "="
        // The key joins id, operator and value, so dpId 1 with value true and no operator gives
        // "1=true".
        createSceneUseCase.addSceneActionName("$dpId$operator${sceneCondition.value}", name)
    }
}
