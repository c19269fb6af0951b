/*
 * Replaces a scene picture the same way a device picture is replaced, through imageCompressor then
 * a multipart part named "file".
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudScenario

import java.io.File

internal suspend fun SCSCloudApiImpl.changeScenePictureSuspend(
    homeId: Long,
    sceneId: String,
    picture: File
) : SCSCloudScenario {
    val pictureCompressed = imageCompressor.compress(picture)
    val filePart = buildMultipartBody("file", pictureCompressed)

    // Note that homeId comes before sceneId here.
    return scsCloudService.changeScenePicture(
        homeId,
        sceneId,
        filePart
    )
}
