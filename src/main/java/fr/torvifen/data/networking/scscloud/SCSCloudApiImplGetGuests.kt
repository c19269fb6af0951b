/*
 * Fetches the list of guests for a home id from scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudGuest

internal suspend fun SCSCloudApiImpl.getGuests(
    homeId: Long
): List<SCSCloudGuest> =
    scsCloudService.getGuests(homeId)
