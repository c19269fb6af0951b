/*
 * Fetches one guest of a home by home id and member id from scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudGuest

internal suspend fun SCSCloudApiImpl.getGuest(
    homeId: Long,
    memberId: Long
): SCSCloudGuest =
    scsCloudService.getGuest(homeId, memberId)
