/*
 * Changes a user's first and last names through scsCloudService.
 */
package fr.torvifen.data.networking.scscloud

import fr.torvifen.data.networking.scscloud.model.SCSCloudEditUserForm
import fr.torvifen.data.networking.scscloud.model.SCSCloudUser

/**
 * The two strings are wrapped in an SCSCloudEditUserForm, first name before last name.
 */
internal suspend fun SCSCloudApiImpl.editUser(firstName: String, lastName: String): SCSCloudUser =
    scsCloudService.editUser(SCSCloudEditUserForm(firstName, lastName))
