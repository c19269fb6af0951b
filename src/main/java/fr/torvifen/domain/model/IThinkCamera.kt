/*
 * Describes a camera from the iThink provider that Android can pass between components as a
 * Parcel. writeToParcel writes five strings and then an online flag. The CREATOR companion reads
 * them back in the same order to rebuild the camera, so the two sides must change together.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

data class IThinkCamera(
        override val sid: String,
        override val name: String, // The camera's name
        override val pictureUrl: String, // The camera's picture URL
        override val productPictureUrl: String,
        override val productId: String, // The camera's product ID
        override val isOnline: Boolean,
        override val linkedDeviceId: String? = null,
        override val linkedDeviceChannel: Int? = null) : Device(), Parcelable {

    companion object CREATOR : Parcelable.Creator<IThinkCamera> {
        override fun createFromParcel(pk: Parcel): IThinkCamera {
            // Reads sid, name, pictureUrl, productPictureUrl and productId, then the flag, in
            // writeToParcel's order. Each string is asserted non-null.
            return IThinkCamera(
                    pk.readString()!!,
                    pk.readString()!!,
                    pk.readString()!!,
                    pk.readString()!!,
                    pk.readString()!!,
                    pk.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<IThinkCamera?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(pk: Parcel, flags: Int) {
        with(pk) {
            writeString(this@IThinkCamera.sid)
            writeString(this@IThinkCamera.name)
            writeString(this@IThinkCamera.pictureUrl)
            writeString(this@IThinkCamera.productPictureUrl)
            writeString(this@IThinkCamera.productId)
            // The boolean is sent as an int: true writes 1, and any nonzero value reads back as
            // true.
            writeInt(if (this@IThinkCamera.isOnline) 1 else 0)
        }
    }
}
