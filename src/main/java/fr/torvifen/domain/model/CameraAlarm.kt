/*
 * Holds one camera alarm and makes it Parcelable for Android. writeToParcel and CREATOR must
 * handle the four fields in the same order: id, time, picture, read flag.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

data class CameraAlarm(val alarmId: String, val alarmTime: Long, val alarmPicture: String, val read: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alarmId)
        dest.writeLong(alarmTime)
        dest.writeString(alarmPicture)
        // The Boolean is stored as an int. On read, any nonzero value becomes true.
        dest.writeInt(if (read) 1 else 0)
    }

    companion object {
        /**
         * NO_ALARM is a placeholder value. Because this is a data class, a fresh copy with the
         * same fields is equal to it.
         */
        val NO_ALARM: CameraAlarm = CameraAlarm("none", -1L, "", false)

        @JvmField
        val CREATOR: Parcelable.Creator<CameraAlarm> = object : Parcelable.Creator<CameraAlarm> {
            override fun createFromParcel(parcel: Parcel): CameraAlarm {
                // The fields are read back in exactly the order writeToParcel wrote them.
                return CameraAlarm(parcel.readString()!!, parcel.readLong(), parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CameraAlarm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
