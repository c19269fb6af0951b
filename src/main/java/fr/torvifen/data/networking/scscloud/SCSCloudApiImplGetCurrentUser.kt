/*
 * Fetches the current user by delegating straight to scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudUser

internal suspend fun SCSCloudApiImpl.getCurrentUser(): SCSCloudUser =
    scsCloudService.getCurrentUser()
