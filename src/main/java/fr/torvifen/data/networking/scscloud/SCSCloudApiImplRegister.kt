/*
 * Submits a registration form through scsCloudService and gives callers no result.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSRegisterForm

suspend fun SCSCloudApiImpl.register(scsRegisterForm: SCSRegisterForm) {
    scsCloudService.register(scsRegisterForm)
}
