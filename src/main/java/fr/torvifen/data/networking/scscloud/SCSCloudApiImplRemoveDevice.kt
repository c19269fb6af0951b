/*
 * Asks scsCloudService to remove a device from a home and returns nothing.
 */
package fr.torvifen.data.networking.scscloud

suspend fun SCSCloudApiImpl.removeDevice(deviceId: String, homeId: Long) {
    scsCloudService.removeDevice(deviceId, homeId)
}
