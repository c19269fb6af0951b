/*
 * Declares reading, favouriting, updating and deleting an existing scene by its id.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Scenario

import java.io.File

interface EditSceneUseCase {
    /**
     * Returns null when no scene matches the id.
     */
    fun getScene(sceneId: String): Scenario?
    fun isFavorite(sceneId: String): Boolean
    fun setFavorite(sceneId: String, isFavorite: Boolean)
    /**
     * Conditions may be null, and the picture may be given either as a new file or as an existing
     * URL, each of which may also be null.
     */
    suspend fun update(
        sceneId: String,
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>?,
        pictureFile: File?,
        pictureUrl: String?
    ): Result<Unit>
    suspend fun delete(sceneId: String): Result<Unit>
}
