/*
 * Removes a scenario picture via scsCloudService and returns the scenario the service sends back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudScenario

suspend fun SCSCloudApiImpl.removeScenePicture(homeId: Long, sceneId: String): SCSCloudScenario =
    scsCloudService.removeScenePicture(homeId, sceneId)
