/*
 * Keeps the scenario list for one home by joining scenes from the Tuya API with picture URLs from
 * the SCS cloud API, and publishes the list through LiveData. Create, edit and delete call Tuya
 * first, then the cloud API, then force a reload. The flatMap helper at the end stops each chain
 * at the first Failure and returns it. Reloads are throttled per home, and the home of the last
 * refresh is also reused when a scene is played. The LiveData values are set directly, and
 * setValue must run on the main thread.
 */
package fr.torvifen.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.data.networking.scscloud.SCSCloudApi
import fr.torvifen.data.networking.scscloud.model.SCSCloudScenario
import fr.torvifen.data.networking.tuya.TuyaApi
import fr.torvifen.domain.model.ApiError
import fr.torvifen.domain.model.Failure
import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Scenario
import fr.torvifen.domain.model.Success
import fr.torvifen.domain.repository.ScenarioRepository
import fr.torvifen.domain.repository.SharedPreferencesRepository

import java.io.File

internal class ScenarioRepositoryImpl(
    private val tuyaApi: TuyaApi,
    private val scsCloudApi: SCSCloudApi,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) : ScenarioRepository {
    /**
     * -1 means no home loaded; playScenario queries Tuya with this id.
     */
    private var lastRefreshHomeId: Long = -1

    private var lastRefreshTime: Long = 0

    // A reload is needed when the home changed or the last one is older than 10 seconds
    private fun needRefresh(homeId: Long): Boolean =
        homeId != lastRefreshHomeId || System.currentTimeMillis() - lastRefreshTime > 10 * 1000

    private fun setLastRefresh(homeId: Long) {
        lastRefreshHomeId = homeId
        lastRefreshTime = System.currentTimeMillis()
    }

    private val _scenarios = MutableLiveData<List<Scenario>>()
    override fun getScenarios(): LiveData<List<Scenario>> = _scenarios

    private val _sceneConditionNameDic = MutableLiveData<MutableMap<String, String>>()
    override fun getSceneConditionNameDic(): LiveData<MutableMap<String, String>> = _sceneConditionNameDic
    private val _sceneActionNameDic = MutableLiveData<MutableMap<String, String>>()
    override fun getSceneActionNameDic(): LiveData<MutableMap<String, String>> = _sceneActionNameDic

    /**
     * Starting with non-null values lets readers such as toggleScenarioEnable use !! on the list
     * before any load.
     */
    init {
        _scenarios.value = emptyList()
        _sceneConditionNameDic.value = mutableMapOf()
        _sceneActionNameDic.value = mutableMapOf()
    }

    override suspend fun loadScenario(homeId: Long, forceRefresh: Boolean): Result<Unit> {
        if (!needRefresh(homeId) && !forceRefresh) {
            return Success()
        }

        // The stamp is set before the network call, so a second call for the same home during the
        // fetch returns Success at once instead of fetching again.
        setLastRefresh(homeId)
        val result = getScenarioList(homeId)
        if (result is Success) {
            _scenarios.value = result.data
            return Success()
        }
        // Clearing the stamp after a failure makes the next call fetch again instead of waiting
        // out the 10-second window.
        clearLastRefresh()
        // Result has only Success and Failure, as the exhaustive when in flatMap shows, so this
        // cast holds.
        return result as Failure
    }

    private fun clearLastRefresh() {
        lastRefreshHomeId = -1
        lastRefreshTime = 0
    }

    /**
     * A Tuya failure is returned as is, but a cloud failure only empties the picture data; for
     * example, a scene with no matching sceneId in the cloud list gets imageUrl "".
     */
    override suspend fun getScenarioList(homeId: Long): Result<List<Scenario>> {
        return tuyaApi.getSceneList(homeId).flatMap { scenes ->
            val cloudResult = scsCloudApi.getScenes(homeId)
            val cloudScenes: List<SCSCloudScenario> =
                if (cloudResult is Success) cloudResult.data.orEmpty() else emptyList()

            Success(scenes.map { scene ->
                val cloudData = cloudScenes.firstOrNull { scene.id == it.sceneId }

                Scenario(
                    sid = scene.id,
                    name = scene.name,
                    imageUrl = cloudData?.pictureUrl ?: "",
                    enabled = scene.isEnabled,
                    conditions = scene.conditions,
                    operations = scene.actions,
                    matchType = scene.matchType,
                    isOnline = true
                )
            })
        }
    }

    override suspend fun create(
        homeId: Long,
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>,
        file: File?
    ): Result<Unit> {
        // New scenes are always created enabled.
        val newScene = NormalScene().also {
            it.name = name
            it.matchType = matchType
            it.conditions = conditions
            it.actions = operations
            it.isEnabled = true
        }

        // The cloud record is keyed by the id Tuya assigns, so it can only be created after Tuya
        // answers; the picture upload needs that record.
        return tuyaApi.createScene(homeId, newScene).flatMap { scene ->
            scsCloudApi.createScene(homeId, scene.id).flatMap {
                if (file != null) {
                    scsCloudApi.changeScenePicture(homeId, scene.id, file).flatMap {
                        loadScenario(homeId, true)
                    }
                } else {
                    loadScenario(homeId, true)
                }
            }
        }
    }

    override suspend fun editScene(
        homeId: Long,
        sceneId: String,
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>,
        pictureFile: File?,
        pictureUrl: String?
    ): Result<Unit> {
        // The full scene is fetched again from Tuya so that its fields not set here are sent back
        // unchanged.
        return tuyaApi.getSceneList(homeId).flatMap { scenes ->
            val scene = scenes.firstOrNull { it.id == sceneId } ?: return Failure(ApiError.UnknownError())

            scene.also {
                it.name = name
                it.matchType = matchType
                it.conditions = conditions
                it.actions = operations
            }

            tuyaApi.editScene(homeId, sceneId, scene)
        }.flatMap {
            // A new file replaces the picture, a non-null URL keeps the current one, and neither
            // removes it.
            if (pictureFile != null) {
                scsCloudApi.changeScenePicture(homeId, sceneId, pictureFile).flatMap { loadScenario(homeId, true) }
            } else if (pictureUrl != null) {
                loadScenario(homeId, true)
            } else {
                scsCloudApi.removeScenePicture(homeId, sceneId).flatMap { loadScenario(homeId, true) }
            }
        }
    }

    override suspend fun delete(homeId: Long, sceneId: String): Result<Unit> {
        return tuyaApi.deleteScene(homeId, sceneId).flatMap {
            scsCloudApi.deleteScene(homeId, sceneId)
        }.flatMap {
            loadScenario(homeId, true)
        }
    }

    override suspend fun toggleScenarioEnable(sid: String): Result<Unit> {
        // The sid must be in the current list, or the !! below throws.
        val scenario = _scenarios.value!!.firstOrNull { it.sid == sid }
        val copy = _scenarios.value!!.toMutableList()
        // This holds the current state, so true leads to a disable call.
        val newValue = scenario!!.enabled

        return if (newValue) {
            tuyaApi.disableScene(scenario.sid)
        } else {
            tuyaApi.enableScene(scenario.sid)
        }.flatMap {
            // The updated copy is appended, so the toggled scenario moves to the end of the list.
            copy.remove(scenario)
            copy.add(scenario.copy(
                enabled = !scenario.enabled
            ))
            _scenarios.value = copy
            Success()
        }
    }

    override suspend fun playScenario(sceneId: String): Result<Unit> {
        // This uses the home of the last successful or in-progress refresh; after a failed load it
        // is -1.
        return tuyaApi.getSceneList(lastRefreshHomeId).flatMap { scenes ->
            val scene = scenes.firstOrNull { it.id == sceneId } ?: return Failure(ApiError.UnknownError())
            tuyaApi.execute(sceneId, scene)
        }
    }

    override fun isFavorite(sceneId: String): Boolean {
        return sharedPreferencesRepository.isFavorite(sceneId)
    }

    override fun setFavorite(sceneId: String, favorite: Boolean) {
        sharedPreferencesRepository.setFavorite(sceneId, favorite)
        // Reassigning the same list notifies observers, so they read the favorite flags again.
        _scenarios.value = _scenarios.value // Trigger LiveData
    }
}

/**
 * Applies transform only on Success; a Failure passes through unchanged, which stops every later
 * step in a chain.
 */
private inline fun <T, R> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> = when (this) {
    is Success -> transform(data)
    is Failure -> this
}
