/*
 * Describes a home and its address, and writes it to and from an Android Parcel by hand.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Home(
    val id: Long,
    val name: String,
    val address: String,
    val address2: String,
    val zipCode: String,
    val city: String,
    val country : String,
    val isGuestAccess: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; reordering either side
     * shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(address2)
        dest.writeString(zipCode)
        dest.writeString(city)
        dest.writeString(country)
        // The flag is stored as an int: true writes 1, false writes 0, and reading treats any
        // nonzero value as true.
        dest.writeInt(if (isGuestAccess) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Home> {
        override fun createFromParcel(parcel: Parcel): Home {
            // The non-null assertions throw if a string slot reads back as null.
            return Home(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Home?> {
            return arrayOfNulls(size)
        }
    }
}
