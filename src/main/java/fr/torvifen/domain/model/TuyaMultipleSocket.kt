/*
 * Models a multi-outlet socket as a TuyaCamera, keeping each outlet's on/off state in status,
 * keyed by outlet number, and implementing Parcelable by hand. writeToParcel and createFromParcel
 * must handle the fields in exactly the same order, so a change to one needs the same change to
 * the other.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TuyaMultipleSocket(
    override val sid: String,
    override val name: String,
    override val pictureUrl: String,
    override val productPictureUrl: String,
    val status: MutableMap<Int, Boolean>,
    override val timeZone: String,
    override val owner: String,
    override val ipAddress: String,
    override val lastAlarm: CameraAlarm,
    override val productId: String,
    override val isOnline: Boolean,
    override val linkedDeviceId: String? = null,
    override val linkedDeviceChannel: Int? = null,
) : TuyaCamera() {

    // True as soon as any of the outlets 1 to 3 is switched on
    val allActive
        get() = status[1] == true || status[2] == true || status[3] == true


    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sid)
        dest.writeString(name)
        dest.writeString(pictureUrl)
        dest.writeString(productPictureUrl)
        // status is written as its size followed by key and value int pairs, with booleans as 1 or
        // 0; for example {1=true, 3=false} becomes 2, 1, 1, 3, 0.
        dest.writeInt(status.size)
        status.forEach { (key, value) ->
            dest.writeInt(key)
            dest.writeInt(if (value) 1 else 0)
        }
        dest.writeString(timeZone)
        dest.writeString(owner)
        dest.writeString(ipAddress)
        // lastAlarm writes its own fields inline here, so CameraAlarm.CREATOR must read them back
        // at the same position.
        lastAlarm.writeToParcel(dest, flags)
        dest.writeString(productId)
        dest.writeInt(if (isOnline) 1 else 0)
        dest.writeString(linkedDeviceId)
        // A nullable Int is written as a presence flag followed by the value: null becomes 0, and
        // 5 becomes 1, 5.
        if (linkedDeviceChannel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(linkedDeviceChannel)
        }
    }

    companion object CREATOR : Parcelable.Creator<TuyaMultipleSocket> {
        override fun createFromParcel(parcel: Parcel): TuyaMultipleSocket = TuyaMultipleSocket(
            sid = parcel.readString()!!,
            name = parcel.readString()!!,
            pictureUrl = parcel.readString()!!,
            productPictureUrl = parcel.readString()!!,
            status = run {
                val count = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written, and count is used
                // as its starting capacity.
                LinkedHashMap<Int, Boolean>(count).apply {
                    repeat(count) {
                        put(parcel.readInt(), parcel.readInt() != 0)
                    }
                }
            },
            timeZone = parcel.readString()!!,
            owner = parcel.readString()!!,
            ipAddress = parcel.readString()!!,
            lastAlarm = CameraAlarm.CREATOR.createFromParcel(parcel),
            productId = parcel.readString()!!,
            isOnline = parcel.readInt() != 0,
            linkedDeviceId = parcel.readString(),
            linkedDeviceChannel = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<TuyaMultipleSocket?> = arrayOfNulls(size)
    }
}
