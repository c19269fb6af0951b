package fr.torvifen.domain.model

import kotlinx.parcelize.Parcelize

/**
 * Sonnette visiteur Tuya/Smart Life.
 * Hérite de [TuyaCamera].
 */
@Parcelize
data class TuyaDoorbell(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    override val timeZone: String,
    override val owner: String,
    override val ipAddress: String,
    override val lastAlarm: CameraAlarm,
    override val productId: String,
    override val isOnline: Boolean,
    /** ID de l'appareil associé, le cas échéant. */
    override val linkedDeviceId: String? = null,
    /** Canal de l'appareil associé, le cas échéant. */
    override val linkedDeviceChannel: Int? = null
) : TuyaCamera()
