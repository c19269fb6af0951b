/*
 * Deletes one scene from a home by passing the stored home id and scene id straight to the
 * service.
 */
package fr.torvifen.data.networking.scscloud

internal class DeleteSceneAction(private val api: SCSCloudApiImpl, private val homeId: Long, private val sceneId: String) {
    suspend operator fun invoke() {
        api.scsCloudService.deleteScene(homeId, sceneId)
    }
}
