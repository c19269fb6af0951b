/*
 * Suspending extension on SCSCloudApiImpl that hands the device id, home id and alarm unchanged to
 * scsCloudService.addToRead.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudAlarm

internal suspend fun SCSCloudApiImpl.addToReadSuspend(
    deviceId: String,
    homeId: Long,
    alarm: SCSCloudAlarm
) {
    scsCloudService.addToRead(
        deviceId,
        homeId,
        alarm
    )
}
