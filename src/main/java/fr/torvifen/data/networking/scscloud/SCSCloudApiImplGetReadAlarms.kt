/*
 * Delegates reading alarms for one device in a home to scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

suspend fun SCSCloudApiImpl.getReadAlarms(deviceId: String, homeId: Long): List<String> =
    scsCloudService.getReadAlarms(deviceId, homeId)
