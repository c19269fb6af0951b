/*
 * Deletes the home with the stored id through the cloud service, returning nothing.
 */
package fr.torvifen.data.networking.scscloud

internal class DeleteHomeAction(private val api: SCSCloudApiImpl, private val homeId: Long) {
    suspend operator fun invoke() {
        api.scsCloudService.deleteHome(homeId)
    }
}
