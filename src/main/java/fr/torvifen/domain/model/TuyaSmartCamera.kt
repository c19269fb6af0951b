/*
 * Camera record that flattens itself into an Android Parcel and rebuilds itself from one.
 * writeToParcel and the CREATOR companion's createFromParcel must handle the fields in exactly the
 * same order, including the nested alarm and the flagged optional channel.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TuyaSmartCamera(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    override val timeZone: String,
    override val owner: String,
    override val ipAddress: String,
    override val lastAlarm: CameraAlarm,
    override val productId: String,
    override val isOnline: Boolean,
    override val linkedDeviceId: String? = null,
    override val linkedDeviceChannel: Int? = null,
) : TuyaCamera() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sid)
        dest.writeString(name)
        dest.writeString(pictureUrl)
        dest.writeString(productPictureUrl)
        dest.writeString(timeZone)
        dest.writeString(owner)
        dest.writeString(ipAddress)
        // The alarm writes its own fields inline here, and createFromParcel reads them back with
        // CameraAlarm.CREATOR at the same position.
        lastAlarm.writeToParcel(dest, flags)
        dest.writeString(productId)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (isOnline) 1 else 0)
        // This string is nullable: writeString accepts null, and readString gives it back as null.
        dest.writeString(linkedDeviceId)
        // Presence flag, followed by the value when there is one
        if (linkedDeviceChannel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(linkedDeviceChannel)
        }
    }

    companion object CREATOR : Parcelable.Creator<TuyaSmartCamera> {
        override fun createFromParcel(parcel: Parcel): TuyaSmartCamera {
            // Arguments are evaluated in order, so each read takes the next value written above;
            // the !! on required strings throws if a null was stored.
            return TuyaSmartCamera(
                sid = parcel.readString()!!,
                name = parcel.readString()!!,
                pictureUrl = parcel.readString()!!,
                productPictureUrl = parcel.readString()!!,
                timeZone = parcel.readString()!!,
                owner = parcel.readString()!!,
                ipAddress = parcel.readString()!!,
                lastAlarm = CameraAlarm.CREATOR.createFromParcel(parcel),
                productId = parcel.readString()!!,
                isOnline = parcel.readInt() != 0,
                linkedDeviceId = parcel.readString(),
                linkedDeviceChannel = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Called when an array of this Parcelable type is created; the array starts filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<out TuyaSmartCamera?> {
            return arrayOfNulls(size)
        }
    }
}
