/*
 * Carries a guest's member id, name and home id between Android components as a Parcelable.
 */
package fr.torvifen.iscssentinel.ui.guest.edit

import android.os.Parcel
import android.os.Parcelable

internal data class GuestInfo(
        val memberId: Long,
        val name: String,
        val homeId: Long
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(memberId)
            writeString(name)
            writeLong(homeId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuestInfo> {
        override fun createFromParcel(parcel: Parcel): GuestInfo = with(parcel) {
            // Fields must be read in the same order writeToParcel writes them, or the two ids
            // would be swapped or misread.
            GuestInfo(
                    readLong(),
                    readString()!!,
                    readLong()
            )
        }

        override fun newArray(size: Int): Array<GuestInfo?> = arrayOfNulls(size)
    }
}
