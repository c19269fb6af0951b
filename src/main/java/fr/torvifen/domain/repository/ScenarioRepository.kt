/*
 * Scenario contract mostly scoped by home id: suspend calls create, edit, delete, load, play and
 * toggle scenes and report through Result, while getScenarios and the action and condition name
 * dictionaries are LiveData to observe. Favorite flags are read and set with plain synchronous
 * calls.
 */
package fr.torvifen.domain.repository

import androidx.lifecycle.LiveData

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Scenario

import java.io.File

interface ScenarioRepository {

    /**
     * The picture file may be null; matchType is a raw Int passed through as given.
     */
    suspend fun create(
        homeId: Long,
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>,
        file: File?
    ): Result<Unit>

    suspend fun delete(homeId: Long, sceneId: String): Result<Unit>

    /**
     * Takes both a new picture file and a picture url, and either may be null.
     */
    suspend fun editScene(
        homeId: Long,
        sceneId: String,
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>,
        pictureFile: File?,
        pictureUrl: String?
    ): Result<Unit>

    suspend fun getScenarioList(homeId: Long): Result<List<Scenario>>

    fun getSceneActionNameDic(): LiveData<MutableMap<String, String>>

    fun getSceneConditionNameDic(): LiveData<MutableMap<String, String>>

    fun getScenarios(): LiveData<List<Scenario>>

    /**
     * Checks if a scenario is favorite
     */
    fun isFavorite(sceneId: String): Boolean

    /**
     * forceRefresh defaults to false, so callers may leave it out.
     */
    suspend fun loadScenario(homeId: Long, forceRefresh: Boolean = false): Result<Unit>

    suspend fun playScenario(sceneId: String): Result<Unit>

    /**
     * Sets/unsets scenario as favorite
     */
    fun setFavorite(sceneId: String, favorite: Boolean)

    suspend fun toggleScenarioEnable(sid: String): Result<Unit>
}
