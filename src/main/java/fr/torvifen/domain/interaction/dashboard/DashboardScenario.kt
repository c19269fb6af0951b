/*
 * Holds a dashboard scenario entry and makes it Parcelable so it can pass through Android Parcels.
 * writeToParcel and Creator must handle the same six fields in the same order.
 */
package fr.torvifen.domain.interaction.dashboard

import android.os.Parcel
import android.os.Parcelable

data class DashboardScenario(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    val matchType: Int,
    val enabled: Boolean,
    override var isOnline: Boolean
) : DashboardWidget(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sid)
        dest.writeString(name)
        dest.writeString(pictureUrl)
        dest.writeInt(matchType)
        // Booleans are written as ints, 1 for true and 0 for false; the Creator maps any nonzero
        // int back to true.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (isOnline) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardScenario> = Creator()
    }

    class Creator : Parcelable.Creator<DashboardScenario> {
        override fun createFromParcel(parcel: Parcel): DashboardScenario {
            // Reads must follow the write order exactly, and each !! throws if a string comes back
            // null.
            return DashboardScenario(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DashboardScenario?> {
            return arrayOfNulls(size)
        }
    }
}
