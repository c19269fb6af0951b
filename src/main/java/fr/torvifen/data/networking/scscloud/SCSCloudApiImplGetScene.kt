/*
 * Fetches one scenario by home and scene id from scsCloudService, unmodified.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudScenario

suspend fun SCSCloudApiImpl.getScene(homeId: Long, sceneId: String): SCSCloudScenario =
    scsCloudService.getScene(homeId, sceneId)
