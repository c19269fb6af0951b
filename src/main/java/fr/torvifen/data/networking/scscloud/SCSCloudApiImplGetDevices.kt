/*
 * Fetches the devices of one home, by its id, from scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice

internal suspend fun SCSCloudApiImpl.getDevices(homeId: Long): List<SCSCloudDevice> =
    scsCloudService.getDevices(homeId)
