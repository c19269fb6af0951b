/*
 * Replaces the current user's picture: the file goes through imageCompressor, becomes a multipart
 * part named "file", and is sent without any ids.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudUser

import java.io.File

internal suspend fun SCSCloudApiImpl.changeUserPictureSuspend(
    picture: File
) : SCSCloudUser {
    val pictureCompressed = imageCompressor.compress(picture)
    val filePart = buildMultipartBody("file", pictureCompressed)

    return scsCloudService.changeUserPicture(
        filePart
    )
}
