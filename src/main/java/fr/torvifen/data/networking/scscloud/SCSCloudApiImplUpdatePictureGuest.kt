/*
 * Compresses the guest picture with imageCompressor, wraps it via buildMultipartBody under "file",
 * and uploads it through updateGuestPicture.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudGuest

import java.io.File

suspend fun SCSCloudApiImpl.updatePictureGuest(
    homeId: Long,
    memberId: Long,
    file: File
): SCSCloudGuest = scsCloudService.updateGuestPicture(
    homeId,
    memberId,
    buildMultipartBody(
        "file",
        file.let { imageCompressor.compress(it) },
    ),
)
