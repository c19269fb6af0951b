/*
 * Picks the placeholder drawable for a device that has no photo, either from its Device subtype or
 * from a product reference's id. The Device match has no else branch, so each new Device subtype
 * needs its own picture there.
 */
package fr.torvifen.iscssentinel.common.extensions

import androidx.annotation.DrawableRes
import fr.torvifen.domain.model.Device
import fr.torvifen.domain.model.ProductReference
import fr.torvifen.domain.model.TuyaAlarm
import fr.torvifen.domain.model.TuyaDoorbell
import fr.torvifen.domain.model.TuyaMultipleSocket
import fr.torvifen.domain.model.TuyaSmartCamera
import fr.torvifen.domain.model.TuyaSmartGarage
import fr.torvifen.domain.model.TuyaSocket
import fr.torvifen.iscssentinel.R

/**
 * The picture shown for a device that has no photo of its own.
 */
@DrawableRes
fun Device.getEmptyPicture(): Int = when (this) {
    is TuyaSmartCamera -> R.drawable.empty_camera_picture
    is TuyaDoorbell -> R.drawable.empty_doorbell_picture
    is TuyaSocket, is TuyaMultipleSocket -> R.drawable.empty_socket_picture
    is TuyaAlarm -> R.drawable.empty_alarm_picture
    is TuyaSmartGarage -> R.drawable.empty_smart_garage_picture
}

/**
 * Property form, exposed to Java as emptyPictureOf.
 */
val Device.emptyPicture: Int
    @JvmName("emptyPictureOf") get() = getEmptyPicture()

@DrawableRes
fun ProductReference.getEmptyPicture(): Int = when {
    ProductReference.isDoorBell(productId) -> R.drawable.empty_doorbell_picture
    ProductReference.isSocket(productId) || ProductReference.isMultipleSocket(productId) -> R.drawable.empty_socket_picture
    ProductReference.isAlarm(productId) -> R.drawable.empty_alarm_picture
    ProductReference.isSmartGarage(productId) -> R.drawable.empty_smart_garage_picture
    else -> R.drawable.empty_camera_picture
}
