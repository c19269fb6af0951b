/*
 * Holds the state of a garage door opener device and lets Android pass it between components as a
 * Parcel. The parcel constructor reads values in exactly the order writeToParcel writes them, so
 * any field added, removed or reordered must change in both places together. Booleans travel as
 * the ints 1 and 0. The nullable linkedDeviceChannel is written as a presence flag followed by the
 * value. The required strings are read with !!, so a null in any of those positions throws when
 * the object is rebuilt.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

//
// Tuya‑Smart Garage Door Opener
//

data class TuyaSmartGarage(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    override val productId: String,
    override val isOnline: Boolean,
    val timeZone: String,
    val owner: String,
    val ipAddress: String,
    val isOpen: Boolean,
    val gateType: Int,
    override val linkedDeviceId: String? = null,
    override val linkedDeviceChannel: Int? = null
) : Device() {

    //----------------------------------------------------------------------------------------------//
    // Constructors
    //----------------------------------------------------------------------------------------------//

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    //----------------------------------------------------------------------------------------------//
    // Override methods
    //----------------------------------------------------------------------------------------------//

    override fun describeContents(): Int {
        // Zero is the Parcelable convention for content with no special objects such as file
        // descriptors.
        return 0
    }

    /**
     * The write order here must mirror the parcel constructor field by field; a mismatch shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(name)
        parcel.writeString(pictureUrl)
        parcel.writeString(productPictureUrl)
        parcel.writeString(productId)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeString(timeZone)
        parcel.writeString(owner)
        parcel.writeString(ipAddress)
        parcel.writeInt(if (isOpen) 1 else 0)
        parcel.writeInt(gateType)
        // linkedDeviceId may be null here, which is why the constructor reads it without !!.
        parcel.writeString(linkedDeviceId)
        // For example, channel 3 writes 1 then 3, while null writes only 0; the constructor reads
        // the flag first and reads a second int only when the flag is non-zero, which keeps the
        // following data aligned.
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

    companion object CREATOR : Parcelable.Creator<TuyaSmartGarage> {
        /**
         * Android calls this through CREATOR to rebuild an instance, and it delegates to the
         * parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel): TuyaSmartGarage {
            return TuyaSmartGarage(parcel)
        }

        /**
         * Supplies an empty, null-filled array of the requested size for unmarshalling arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<TuyaSmartGarage?> {
            return arrayOfNulls(size)
        }
    }

}
