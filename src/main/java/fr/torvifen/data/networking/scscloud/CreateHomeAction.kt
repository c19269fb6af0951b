/*
 * Sends the stored home to the cloud service's create call and returns the home the service gives
 * back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudHome

internal class CreateHomeAction(private val api: SCSCloudApiImpl, private val scsCloudHome: SCSCloudHome) {
    suspend operator fun invoke(): SCSCloudHome = api.scsCloudService.createHome(scsCloudHome)
}
