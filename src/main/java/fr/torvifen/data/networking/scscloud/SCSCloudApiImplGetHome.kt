/*
 * Fetches a single home by its id from scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudHome

internal suspend fun SCSCloudApiImpl.getHome(homeId: Long): SCSCloudHome =
    scsCloudService.getHome(homeId)
