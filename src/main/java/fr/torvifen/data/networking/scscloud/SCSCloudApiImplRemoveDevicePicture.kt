/*
 * Removes a device picture via scsCloudService and returns the device the service sends back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice

suspend fun SCSCloudApiImpl.removeDevicePicture(deviceId: String, homeId: Long): SCSCloudDevice =
    scsCloudService.removeDevicePicture(deviceId, homeId)
