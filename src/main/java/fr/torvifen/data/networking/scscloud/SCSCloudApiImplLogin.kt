/*
 * Passes the login form to scsCloudService and returns its response with no mapping here.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSLoginForm
import fr.torvifen.data.networking.scscloud.model.SCSLoginResponse

suspend fun SCSCloudApiImpl.login(scsLoginForm: SCSLoginForm): SCSLoginResponse =
    scsCloudService.login(scsLoginForm)
