package fr.torvifen.iscssentinel.ui.scene.value

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.ActionDeviceDataPointDetail
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.model.Device
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.ValueListItem
import java.util.HashMap

class ActionValueActivityViewModel(
    private val action: ActionDeviceDataPointList,
    val device: Device,
    private val createSceneUseCase: CreateSceneUseCase
) : BaseViewModel() {

    // LiveData pour la valeur actuelle
    private val _currentValue = MutableLiveData<ValueListItem>()
    val currentValue: LiveData<ValueListItem> get() = _currentValue

    // LiveData pour l'événement de clic sur "Finish"
    private val _onFinishClick = SingleLiveEvent<ValueListItem>()
    val onFinishClick: LiveData<ValueListItem> get() = _onFinishClick

    /**
     * Seeding a value here lets the !! reads below never throw.
     */
    init {
        // Initialisation de la valeur par défaut
        _currentValue.value = ValueListItem(0)
    }

    // Incrémentation de la valeur
    fun increaseValue() {
        // +/- keep the value within the SeekBar's range, 0 to its default max of 100.
        val current = _currentValue.value!!
        _currentValue.value = current.copy(value = (current.value + 1).coerceAtMost(SEEK_BAR_MAX))
    }

    // Décrémentation de la valeur
    fun decreaseValue() {
        val current = _currentValue.value!!
        _currentValue.value = current.copy(value = (current.value - 1).coerceAtLeast(0))
    }

    // Modifier directement la valeur
    fun setValue(value: Int) {
        _currentValue.value = _currentValue.value!!.copy(value = value)
    }

    // Gestion des changements de SeekBar
    fun onSeekBarProgressChanged(progress: Int) {
        setCurrentValue(progress)
    }

    // Mettre à jour la valeur actuelle
    private fun setCurrentValue(value: Int) {
        _currentValue.value = _currentValue.value!!.copy(value = value)
    }

    // Clic sur le bouton "Finish"
    fun onFinishClick() {
        // Emits the item as it is at click time; the activity builds the result and finishes on
        // it.
        _onFinishClick.value = _currentValue.value
    }

    // Créer une action de scène à partir de la valeur actuelle
    fun createSceneAction(valueListItem: ValueListItem): SceneAction {
        val properties = HashMap<String, Any?>()
        // Only the first data point is used. An empty list or another detail type throws. With
        // dpId 3 and value 25 the map is {"3": 25}.
        properties[(action.dataPoints[0] as ActionDeviceDataPointDetail).dpId.toString()] = valueListItem.value
        val sceneAction = SceneAction()
        sceneAction.setExecutorProperty(properties)
        sceneAction.setActionExecutor("dpIssue")
        sceneAction.setEntityId(device.sid)
        sceneAction.setEntityName(device.name)
        return sceneAction
    }

    // Ajouter le nom de l'action pour la description
    fun addSceneActionNameDic(dpModel: ActionDeviceDataPointList, valueListItem: ValueListItem) {
        val functionName = dpModel.functionName
        val valueText = "${valueListItem.operator.symbol} ${valueListItem.value}"
        // The key joins dpId, operator symbol and value. If the symbol is "=", dpId 3 and value 25
        // give "3=25". The dpId comes from this.action, not dpModel.
        createSceneUseCase.addSceneActionName((action.dataPoints[0] as ActionDeviceDataPointDetail).dpId.toString() + valueListItem.operator.symbol + valueListItem.value, "$functionName: $valueText")
    }

    companion object {
        private const val SEEK_BAR_MAX = 100
    }
}
