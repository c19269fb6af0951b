/*
 * Deletes the account through the cloud service; invoke takes no arguments and returns Unit.
 */
package fr.torvifen.data.networking.scscloud

internal class DeleteAccountAction(private val api: SCSCloudApiImpl) {
    suspend operator fun invoke() {
        api.scsCloudService.deleteAccount()
    }
}
