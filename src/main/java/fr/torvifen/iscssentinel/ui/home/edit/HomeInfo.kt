/*
 * Carries a home's id and name between Android components by writing them to a Parcel as a long,
 * then a string.
 */
package fr.torvifen.iscssentinel.ui.home.edit

import android.os.Parcel
import android.os.Parcelable

internal data class HomeInfo(
        val homeId: Long,
        val name: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(homeId)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<HomeInfo> {
        /**
         * Reads in the same order as writeToParcel; a null name fails here.
         */
        override fun createFromParcel(parcel: Parcel) = HomeInfo(parcel.readLong(), parcel.readString()!!)
        override fun newArray(size: Int): Array<HomeInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HomeInfo> = Creator()
    }

}
