/*
 * Edits an existing scene. At construction it loads the scene by its sid into LiveData that the UI
 * observes, along with the scene's picture URL, its favorite flag and a one-shot edit event. The
 * operation and condition lists, the picture file, loading and error handling come from
 * CreateSceneActivityViewModel. update and delete call the use case inside viewModelScope with
 * loading set on around the call. A Success fires onSceneEdit, and a Failure goes to
 * handleApiError.
 */
package fr.torvifen.iscssentinel.ui.scene.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.torvifen.domain.interaction.dashboard.DashboardScenario
import fr.torvifen.domain.interaction.device.GetDeviceNameBySidUseCase
import fr.torvifen.domain.interaction.scene.CreateSceneUseCase
import fr.torvifen.domain.interaction.scene.EditSceneUseCase
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Scenario
import fr.torvifen.domain.model.Success
import fr.torvifen.iscssentinel.common.SingleLiveEvent
import fr.torvifen.iscssentinel.ui.scene.CreateSceneActivityViewModel
import kotlinx.coroutines.launch
import java.io.File

class EditSceneActivityViewModel(getDeviceNameBySidUseCase: GetDeviceNameBySidUseCase,
                                 createSceneUseCase: CreateSceneUseCase,
                                 private val editSceneUseCase: EditSceneUseCase,
                                 private val sceneInfo: DashboardScenario):
  CreateSceneActivityViewModel(createSceneUseCase, getDeviceNameBySidUseCase)
{
  private val _scene = MutableLiveData<Scenario>()
  val scene: LiveData<Scenario> = _scene
  /**
   * Read once at construction; toggleFavorite keeps it in sync afterwards.
   */
  private val _isFavorite = MutableLiveData(editSceneUseCase.isFavorite(sceneInfo.sid))
  val isFavorite: LiveData<Boolean> = _isFavorite
  private val _onSceneEdit = SingleLiveEvent<Unit>()
  val onSceneEdit: LiveData<Unit> = _onSceneEdit
  /**
   * Copies the scene's imageUrl each time a non-null scene is emitted, once the mediator has an
   * observer; changePhoto can clear it separately.
   */
  private val _scenePictureUrl = MediatorLiveData<String>().apply {
    addSource(scene){
      if (it != null)
        value = it.imageUrl
    }
  }
  val scenePictureUrl: LiveData<String> = _scenePictureUrl

  init
  {
    // Runs after the property initializers above, so the mediator's source is already attached
    // when _scene is set.
    loadScene()
  }

  private fun loadScene()
  {
    _scene.value = editSceneUseCase.getScene(sceneInfo.sid)
    // If no scene is found, both lists fall back to empty.
    _operationList.value = _scene.value?.operations ?: emptyList()
    _conditionList.value = _scene.value?.conditions ?: emptyList()
    _conditionList.value?.forEach {
      it.entityId
    }
    _operationList.value?.forEach {
      it.entityId
    }
  }

  fun update(name: String, matchType: Int)
  {
    setLoading(true)

    viewModelScope.launch {
        // pictureUrl is null after the photo was removed, so that removal reaches the use case.
        val editResult = editSceneUseCase.update(sceneId =  sceneInfo.sid, name = name,
          matchType = matchType, operations =  operationList.value ?: emptyList(),
          conditions =  conditionList.value, pictureFile = pictureFile, pictureUrl =  scenePictureUrl.value)

        if(editResult is Success)
          _onSceneEdit.call()
        if(editResult is Failure)
          handleApiError(editResult.error)

      setLoading(false)
    }
  }

  /**
   * The sid to delete comes from this parameter, which shadows the constructor's sceneInfo.
   */
  fun delete(sceneInfo: DashboardScenario)
  {
    setLoading(true)

    viewModelScope.launch {
      val deleteResult = editSceneUseCase.delete(sceneId = sceneInfo.sid)

      if(deleteResult is Success)
        _onSceneEdit.call()
      if(deleteResult is Failure)
        handleApiError(deleteResult.error)

      setLoading(false)
    }
  }

  fun toggleFavorite()
  {
    editSceneUseCase.setFavorite(sceneInfo.sid, !editSceneUseCase.isFavorite(sceneInfo.sid))
    // Re-reads the flag after writing it, so the LiveData shows what the use case now holds.
    _isFavorite.value = editSceneUseCase.isFavorite(sceneInfo.sid)
  }

  override fun changePhoto(pictureFile: File?)
  {
    super.changePhoto(pictureFile)
    // Removing the photo also drops the old URL; a new file leaves the URL unchanged.
    if (pictureFile == null)
      _scenePictureUrl.value = null
  }
}
