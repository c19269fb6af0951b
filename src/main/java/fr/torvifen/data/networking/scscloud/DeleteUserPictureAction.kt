/*
 * Removes the user's picture through the cloud service and returns the user object the service
 * gives back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudUser

internal class DeleteUserPictureAction(private val api: SCSCloudApiImpl) {
    suspend operator fun invoke(): SCSCloudUser = api.scsCloudService.deleteUserPicture()
}
