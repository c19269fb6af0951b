/*
 * Sends an edited device for a home to the cloud service and returns the device the service gives
 * back.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice

internal class EditDeviceAction(private val api: SCSCloudApiImpl, private val scsCloudDevice: SCSCloudDevice, private val homeId: Long) {
    /**
     * The id argument is read from the device itself, so the target id always matches the object
     * being sent.
     */
    suspend operator fun invoke(): SCSCloudDevice = api.scsCloudService.editDevice(scsCloudDevice.deviceId, homeId, scsCloudDevice)
}
