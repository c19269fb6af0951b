/*
 * Holds the state of the scene creation screen: name validity, ordered condition and action lists,
 * and an optional picture. Name validity and action-list emptiness are merged into the finish
 * button's enabled state. create passes everything to CreateSceneUseCase and fires a one-shot
 * event on success, or hands the error to handleApiError. Both lists start empty in init, which
 * the non-null assertions in the add and delete methods rely on. Every mutation assigns a new list
 * copy so observers receive a fresh value.
 */
package fr.torvifen.iscssentinel.ui.scene

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCase
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.common.bindFlow
import fr.torvifen.iscssentinel.ui.base.BaseViewModel
import fr.torvifen.iscssentinel.ui.scene.model.extensions.isNotificationCondition
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

open class CreateSceneActivityViewModel(
    val createSceneUseCase: CreateSceneUseCase,
    val getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase
) : BaseViewModel() {

    val onSceneCreated: LiveData<Unit> get() = _onSceneCreated
    private val _onSceneCreated = SingleLiveEvent<Unit>()

    val onPictureChange: LiveData<Unit> get() = _onPictureChange
    private val _onPictureChange = SingleLiveEvent<Unit>()

    val sceneNameValid: LiveData<Boolean> get() = _sceneNameValid
    private val _sceneNameValid = MutableLiveData<Boolean>()

    val conditionList: MutableLiveData<List<SceneCondition>> get() = _conditionList
    protected val _conditionList = MutableLiveData<List<SceneCondition>>()

    val operationList: MutableLiveData<List<SceneAction>> get() = _operationList
    protected val _operationList = MutableLiveData<List<SceneAction>>()

    /**
     * Computed only while observed; the mediator below observes it whenever it is active itself.
     */
    private val isEmptyOrNullOperationList: LiveData<Boolean> =
        operationList.map { it == null || it.isEmpty() }

    // Finish is enabled once the scene has a name and at least one action
    private val _enableFinishButton =
        MediatorLiveData<Boolean>().apply {
            val observer = Observer<Boolean> {
                // Elvis binds tighter than &&, so this is valid && (notEmpty ?: true). A valid
                // name with one action gives true && (false.not()) = true. A valid name with no
                // actions gives false. If the map has no value yet, the elvis yields true.
                value =
                    sceneNameValid.value == true && isEmptyOrNullOperationList.value?.not() ?: true
            }

            addSource(sceneNameValid, observer)
            addSource(isEmptyOrNullOperationList, observer)
        }

    val enableFinishButton: LiveData<Boolean> get() = _enableFinishButton

    val pictureFile: File?
        get() = _pictureFile

    private var _pictureFile: File? = null

    init {
        _conditionList.value = emptyList()
        _operationList.value = emptyList()
    }

    open fun changePhoto(pictureFile: File?) {
        _pictureFile = pictureFile
        _onPictureChange.call()
    }

    fun addTrigger(item: SceneCondition) {
        // Duplicates are detected by equality, so an equal condition is never added twice.
        if (!_conditionList.value!!.contains(item)) {
            _conditionList.value = _conditionList.value!!.toMutableList().apply {
                add(item)
            }
        }
    }

    fun deleteTrigger(item: SceneCondition) {
        _conditionList.value = _conditionList.value!!.toMutableList().apply {
            // Deletion matches by id rather than equality; if no id matches, the list is copied
            // unchanged and still re-assigned.
            find { it.id == item.id }.let {
                remove(it)
            }
        }
    }

    fun addAction(item: SceneAction) {
        if (!_operationList.value!!.contains(item)) {
            _operationList.value = _operationList.value!!.toMutableList().apply {
                add(item)
            }
        }
    }

    fun deleteAction(item: SceneAction) {
        _operationList.value = _operationList.value!!.toMutableList().apply {
            find { it.id == item.id }.let {
                remove(it)
            }
        }
    }

    fun create(name: String, matchType: Int) {
        setLoading(true)
        viewModelScope.launch {
            // Safe only because init set the list; conditions are passed as-is and may be null.
            val sceneList = operationList.value!!
            val conditionList = conditionList.value

            when (
                val result = createSceneUseCase.create(
                    name,
                    matchType,
                    sceneList,
                    conditionList,
                    pictureFile
                )
            ) {
                is Success -> {
                    _onSceneCreated.call()
                }
                is Failure -> handleApiError(result.error)
            }
            // Runs after either branch, so the loading state is cleared on success and on failure.
            setLoading(false)
        }
    }

    fun bindSceneNameTextChange(textChange: Flow<CharSequence>) {
        textChange.bindFlow(viewModelScope) {
            // Any non-empty text, even spaces, counts as a valid name.
            _sceneNameValid.value = it.isNotEmpty()
        }
    }

    fun scenarioHaveNotificationTrigger(): Boolean {
        // Scans the action list, not the condition list; a null list yields false.
        return operationList.value?.find { it.isNotificationCondition() } != null

    }

    fun moveTriggerItem(from: Int, to: Int) {
        val conditionList = _conditionList.value?.toMutableList() ?: mutableListOf()

        // Removes first and then inserts, so for [A,B,C] moving 0 to 2 gives [B,C] and then
        // [B,C,A]. from must be a valid index, and to must be at most the size after removal.
        conditionList.add(to, conditionList.removeAt(from))
        _conditionList.value = conditionList
    }

    fun moveActionItem(from: Int, to: Int) {
        val operationList = _operationList.value?.toMutableList() ?: mutableListOf()

        // Same remove-then-insert reordering and index rules as moveTriggerItem.
        operationList.add(to, operationList.removeAt(from))
        _operationList.value = operationList
    }
}
