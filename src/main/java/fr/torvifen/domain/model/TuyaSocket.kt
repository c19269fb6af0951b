/*
 * Holds the state of a plug device, typed as a TuyaCamera, and serialises it to and from a Parcel
 * for passing between Android components. The layout differs from the garage: status is fifth, and
 * an embedded CameraAlarm sits between ipAddress and productId. The CameraAlarm is written with
 * its own writeToParcel and read back with CameraAlarm.CREATOR at the same position. The parcel
 * constructor and writeToParcel must keep the same sequence, or every value after the first
 * mismatch is misread.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

//
// Tuya‑Smart Plug
//

data class TuyaSocket(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    val status: Boolean,
    override val timeZone: String,
    override val owner: String,
    override val ipAddress: String,
    override val lastAlarm: CameraAlarm,
    override val productId: String,
    override val isOnline: Boolean,
    override val linkedDeviceId: String? = null,
    override val linkedDeviceChannel: Int? = null
) : TuyaCamera() {

    //----------------------------------------------------------------------------------------------//
    // Constructors
    //----------------------------------------------------------------------------------------------//

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        CameraAlarm.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    //----------------------------------------------------------------------------------------------//
    // Override methods
    //----------------------------------------------------------------------------------------------//

    override fun describeContents(): Int {
        // Zero follows the Parcelable convention that no file descriptors or other special objects
        // are included.
        return 0
    }

    /**
     * Each write below pairs with the constructor argument in the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)
        parcel.writeString(productPictureUrl)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(timeZone)
        parcel.writeString(owner)
        parcel.writeString(ipAddress)
        // No null flag or type marker precedes the alarm, so lastAlarm must be non-null and the
        // reader must invoke CameraAlarm.CREATOR at exactly this point.
        lastAlarm.writeToParcel(parcel, flags)
        parcel.writeString(productId)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeString(linkedDeviceId)
        // A null channel writes only 0; a channel of 2 writes 1 then 2, matching the conditional
        // read in the constructor.
        linkedDeviceChannel.let {
            parcel.writeInt(if (it != null) 1 else 0)
            if (it != null) {
                parcel.writeInt(it)
            }
        }
    }

    //----------------------------------------------------------------------------------------------//
    // Companion object
    //----------------------------------------------------------------------------------------------//

    companion object CREATOR : Parcelable.Creator<TuyaSocket> {
        /**
         * Android uses this through CREATOR to recreate a TuyaSocket from a parcel via the parcel
         * constructor.
         */
        override fun createFromParcel(parcel: Parcel): TuyaSocket {
            return TuyaSocket(parcel)
        }

        /**
         * Returns a null-filled array of the given size for unmarshalling arrays of this type.
         */
        override fun newArray(size: Int): Array<TuyaSocket?> {
            return arrayOfNulls(size)
        }
    }

}
