/*
 * Changes a device's gate type by sending scsCloudService.editDevice a SCSCloudDevice built from
 * the id and gateType, and returns the device the service gives back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice

internal suspend fun SCSCloudApiImpl.changeDeviceGateTypeSuspend(
    deviceId: String,
    homeId: Long,
    gateType: Int
): SCSCloudDevice {
    return scsCloudService.editDevice(
        deviceId,
        homeId,
        SCSCloudDevice(
            deviceId,
            null,
            gateType = gateType
        )
    )
}
