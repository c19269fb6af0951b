/*
 * Looks up a device id through scsCloudService.checkProductId and returns the resulting
 * SCSCloudProduct.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudProduct

internal suspend fun SCSCloudApiImpl.checkDeviceIdSuspend(deviceId: String): SCSCloudProduct {
    return scsCloudService.checkProductId(deviceId)
}
