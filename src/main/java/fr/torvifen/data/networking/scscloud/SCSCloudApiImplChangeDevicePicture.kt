/*
 * Replaces a device picture by running the file through imageCompressor.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudDevice

import java.io.File

internal suspend fun SCSCloudApiImpl.changeDevicePictureSuspend(
    deviceId: String,
    homeId: Long,
    picture: File
) : SCSCloudDevice {
    val pictureCompressed = imageCompressor.compress(picture)
    // The compressed file is wrapped as a multipart part named "file" and sent with the device and
    // home ids.
    val filePart = buildMultipartBody("file", pictureCompressed)

    return scsCloudService.changeDevicePicture(
        deviceId,
        homeId,
        filePart
    )
}
