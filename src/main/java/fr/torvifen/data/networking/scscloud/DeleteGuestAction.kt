/*
 * Removes one member from one home by passing both stored ids to the service, returning nothing.
 */
package fr.torvifen.data.networking.scscloud

internal class DeleteGuestAction(private val api: SCSCloudApiImpl, private val homeId: Long, private val memberId: Long) {
    suspend operator fun invoke() {
        api.scsCloudService.deleteGuest(homeId, memberId)
    }
}
