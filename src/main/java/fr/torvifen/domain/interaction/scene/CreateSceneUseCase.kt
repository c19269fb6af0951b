/*
 * Declares scene creation from a name, match type, actions, optional conditions and an optional
 * file. It also declares key-to-name lookups for scene conditions and actions.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.domain.model.Result

import java.io.File

interface CreateSceneUseCase {
    suspend fun create(
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>?,
        file: File?
    ): Result<Unit>

    /**
     * The name setters and getters share one store per kind, so a value added here is what the
     * matching getter returns.
     */
    fun addSceneConditionName(key: String, value: String)

    fun addSceneActionName(key: String, value: String)

    fun getSceneConditionName(key: String): String

    fun getSceneActionName(key: String): String
}
