/*
 * Edits one guest of a home through scsCloudService and returns the guest the service gives back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudGuest
import fr.torvifen.data.networking.scscloud.model.SCSGuestForm

/**
 * Both ids and the form pass through unchanged, in the same order.
 */
internal suspend fun SCSCloudApiImpl.editGuest(
    homeId: Long,
    memberId: Long,
    scsGuestForm: SCSGuestForm
): SCSCloudGuest =
    scsCloudService.editGuest(homeId, memberId, scsGuestForm)
