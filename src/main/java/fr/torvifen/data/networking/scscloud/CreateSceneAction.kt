/*
 * Creates a scenario in a home from a scene id, with the arguments fixed at construction and the
 * request made only when invoked.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudScenario
import fr.torvifen.data.networking.scscloud.model.SCSScenarioForm

internal class CreateSceneAction(private val api: SCSCloudApiImpl, private val homeId: Long, private val sceneId: String) {
    suspend operator fun invoke(): SCSCloudScenario {
        // A new form is built on each invoke, and the scene id is its only input.
        val scsScenarioForm = SCSScenarioForm(sceneId)
        return api.scsCloudService.createScene(homeId, scsScenarioForm)
    }
}
