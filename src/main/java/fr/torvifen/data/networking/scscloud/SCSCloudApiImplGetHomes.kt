/*
 * Fetches the list of homes from scsCloudService, taking no arguments.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudHome

internal suspend fun SCSCloudApiImpl.getHomes(): List<SCSCloudHome> =
    scsCloudService.getHomes()
