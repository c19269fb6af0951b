/*
 * Creates a guest in one home: each invoke sends the stored home id and guest form to the cloud
 * service and returns its guest.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudGuest
import fr.torvifen.data.networking.scscloud.model.SCSGuestForm

internal class CreateGuestAction(private val api: SCSCloudApiImpl, private val homeId: Long, private val scsGuestForm: SCSGuestForm) {
    suspend operator fun invoke(): SCSCloudGuest = api.scsCloudService.createGuest(homeId, scsGuestForm)
}
