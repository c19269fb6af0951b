/*
 * Creates scenes in the current home and keeps display names for scene conditions and actions.
 * create forwards everything to the scenario repository with the current home id. The four name
 * methods read and write the dictionaries exposed by that repository. They require each dictionary
 * to already hold a value, since each one dereferences it with !!.
 */
package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ScenarioRepository

import java.io.File

class CreateSceneUseCaseImpl(
    private val scenarioRepository: ScenarioRepository,
    private val homeRepository: HomeRepository
) : CreateSceneUseCase {
    /**
     * A null conditions list reaches the repository as an empty list, so the repository always
     * receives a non-null list.
     */
    override suspend fun create(
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>?,
        file: File?
    ): Result<Unit> =
        scenarioRepository.create(
            homeRepository.getCurrentHomeId(),
            name,
            matchType,
            operations,
            conditions.orEmpty(),
            file
        )

    override fun addSceneConditionName(key: String, value: String) {
        // Writes directly into the map held as the dictionary's current value, and throws if that
        // value is null. The same map is what getSceneConditionName reads.
        val conditionNames = scenarioRepository.getSceneConditionNameDic().value!!

        conditionNames[key] = value
    }

    override fun addSceneActionName(key: String, value: String) {
        // Same in-place write as for conditions, into the action-name dictionary.
        val actionNames = scenarioRepository.getSceneActionNameDic().value!!

        actionNames[key] = value
    }

    override fun getSceneConditionName(key: String): String {
        val conditionNames = scenarioRepository.getSceneConditionNameDic().value!!
        // A key never added returns an empty string rather than null, so callers cannot tell a
        // missing key from an empty name.
        return conditionNames[key] ?: ""
    }

    override fun getSceneActionName(key: String): String {
        val actionNames = scenarioRepository.getSceneActionNameDic().value!!
        // Same fallback as for conditions: an unknown action key yields "".
        return actionNames[key] ?: ""
    }
}
