/*
 * Edits a home through scsCloudService, taking the id argument from the home's own homeId.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudHome

internal suspend fun SCSCloudApiImpl.editHome(scsCloudHome: SCSCloudHome): SCSCloudHome =
    scsCloudService.editHome(scsCloudHome.homeId, scsCloudHome)
