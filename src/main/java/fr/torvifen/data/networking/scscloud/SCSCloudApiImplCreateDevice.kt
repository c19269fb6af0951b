/*
 * Registers a device in a home through one of two scsCloudService calls, each returning the
 * created SCSCloudDevice.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudCreateDeviceForm
import fr.torvifen.data.networking.scscloud.model.SCSCloudCreateDeviceTuyaForm
import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice

/**
 * The plain path sends a form holding only the device and product ids.
 */
internal suspend fun SCSCloudApiImpl.createDeviceSuspend(
    homeId: Long, deviceId: String, productId: String
) : SCSCloudDevice {
    return scsCloudService.createDevice(
        homeId,
        SCSCloudCreateDeviceForm(
            deviceId,
            productId
        )
    )
}

/**
 * The Tuya path also carries a thing product id and Tuya uuid. All three values go into
 * SCSCloudCreateDeviceTuyaForm by position, so their order must match that constructor.
 */
internal suspend fun SCSCloudApiImpl.createDeviceTuyaSuspend(
    homeId: Long, deviceId: String, thingProductId: String, tuyaUuid: String
) : SCSCloudDevice {
    return scsCloudService.createDeviceTuya(
        homeId,
        SCSCloudCreateDeviceTuyaForm(
            deviceId,
            thingProductId,
            tuyaUuid
        )
    )
}
