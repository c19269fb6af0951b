/*
 * Sealed parcelable base that fixes the fields every device kind exposes; the linked channel and
 * linked id may be null.
 */
package fr.torvifen.domain.model

import android.os.Parcelable

sealed class Device : Parcelable {
    abstract val sid: String
    abstract val name: String
    abstract val isOnline: Boolean
    abstract val productId: String
    abstract val linkedDeviceChannel: Int?
    abstract val linkedDeviceId: String?
    abstract val pictureUrl: String
    abstract val productPictureUrl: String
}
