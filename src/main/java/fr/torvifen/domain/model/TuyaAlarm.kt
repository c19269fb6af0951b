/*
 * Holds an alarm panel's state as a Device and turns it into an Android Parcel and back.
 * writeToParcel writes the fields in constructor order, with booleans as 1 or 0 ints and the
 * optional channel as a presence flag followed by its value. createFromParcel must read in exactly
 * that order, so adding or reordering a field means changing both methods together.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TuyaAlarm(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    val armingState: String,
    val sos: Boolean,
    override val productId: String,
    override val isOnline: Boolean,
    val timeZone: String,
    val owner: String,
    val ipAddress: String,
    override val linkedDeviceId: String? = null,
    override val linkedDeviceChannel: Int? = null
) : Device() {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sid)
        writeString(name)
        writeString(pictureUrl)
        writeString(productPictureUrl)
        writeString(armingState)
        // Read back as readInt() != 0, so any nonzero int becomes true.
        writeInt(if (sos) 1 else 0)
        writeString(productId)
        writeInt(if (isOnline) 1 else 0)
        writeString(timeZone)
        writeString(owner)
        writeString(ipAddress)
        // No flag is needed here because Parcel's writeString accepts null and readString gives
        // null back.
        writeString(linkedDeviceId)
        // Presence flag first, then the value when there is one
        if (linkedDeviceChannel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(linkedDeviceChannel)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TuyaAlarm> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The arguments are positional and mirror the write order. The last one reads the flag
            // first: a flag of 0 gives null, and a flag of 1 reads the next int as the channel.
            TuyaAlarm(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt() != 0,
                readString()!!,
                readInt() != 0,
                readString()!!,
                readString()!!,
                readString()!!,
                readString(),
                if (readInt() == 0) null else readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TuyaAlarm>(size)
    }
}
