package fr.torvifen.domain.interaction.scene

import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition

import fr.torvifen.domain.model.Result
import fr.torvifen.domain.model.Scenario
import fr.torvifen.domain.repository.HomeRepository
import fr.torvifen.domain.repository.ScenarioRepository

import java.io.File

/**
 * Implémentation de EditSceneUseCase.
 *
 * Orchestre la modification d'une scène :
 * - Récupère l'homeId courant
 * - Délègue à ScenarioRepository pour la sauvegarde
 * - Lit les données de la scène depuis le cache du repository
 */
class EditSceneUseCaseImpl(
    private val homeRepository: HomeRepository,
    private val scenarioRepository: ScenarioRepository,
) : EditSceneUseCase {

    /**
     * Modifie une scène existante avec les nouvelles données.
     *
     * Récupère d'abord l'homeId via [HomeRepository], puis délègue
     * à [ScenarioRepository.editScene].
     *
     * @return le résultat renvoyé par [ScenarioRepository.editScene].
     */
    override suspend fun update(
        sceneId: String,
        name: String,
        matchType: Int,
        operations: List<SceneAction>,
        conditions: List<SceneCondition>?,
        pictureFile: File?,
        pictureUrl: String?,
    ): Result<Unit> {
        // The home id is read on every call rather than kept, so an edit always targets the home
        // that is current when it runs.
        val homeId = homeRepository.getCurrentHomeId()
        return scenarioRepository.editScene(
            homeId, sceneId, name, matchType, operations, conditions.orEmpty(), pictureFile, pictureUrl,
        )
    }

    /**
     * Supprime une scène par son sid.
     *
     * Récupère d'abord l'homeId via [HomeRepository].
     */
    override suspend fun delete(sceneId: String): Result<Unit> {
        // As in update, the deletion targets the home current at call time. Only the sid
        // identifies the scene within it.
        val homeId = homeRepository.getCurrentHomeId()
        return scenarioRepository.delete(homeId, sceneId)
    }

    /**
     * Retourne une scène complète depuis le cache du repository.
     *
     * Cherche dans la liste des scénarios chargés par [ScenarioRepository].
     * Retourne null si non trouvé.
     */
    override fun getScene(sceneId: String): Scenario? {
        // The cached value can be null before anything is loaded, so this returns null both when
        // no list exists yet and when no scenario has this sid.
        val scenarios = scenarioRepository.getScenarios().value
        return scenarios?.find { it.sid == sceneId }
    }

    /**
     * Retourne l'état de favori d'une scène.
     */
    override fun isFavorite(sceneId: String): Boolean {
        return scenarioRepository.isFavorite(sceneId)
    }

    /**
     * Marque ou démarque une scène comme favorite.
     */
    override fun setFavorite(sceneId: String, isFavorite: Boolean) {
        scenarioRepository.setFavorite(sceneId, isFavorite)
    }
}
