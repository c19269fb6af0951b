/*
 * Removes a guest's picture, picked by home id and member id, and returns the guest object the
 * service sends back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudGuest

internal class DeletePictureGuestAction(private val api: SCSCloudApiImpl, private val homeId: Long, private val memberId: Long) {
    suspend operator fun invoke(): SCSCloudGuest = api.scsCloudService.deleteGuestPicture(homeId, memberId)
}
