/*
 * Lists a home's scenarios by passing the call to scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudScenario

suspend fun SCSCloudApiImpl.getScenes(homeId: Long): List<SCSCloudScenario> =
    scsCloudService.getScenes(homeId)
