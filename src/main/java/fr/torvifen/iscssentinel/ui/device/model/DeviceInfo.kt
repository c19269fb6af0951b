/*
 * Carries a device's id, name and product id, plus an optional linked device id and channel,
 * across Android components as a Parcelable. writeToParcel and CREATOR must handle fields in the
 * same order: three strings, the nullable linked id, then a presence flag and, only when the flag
 * is 1, the channel.
 */
package fr.torvifen.iscssentinel.ui.device.model

import android.os.Parcel
import android.os.Parcelable

import fr.torvifen.domain.model.ProductReference

data class DeviceInfo(
    val deviceId: String,
    val deviceName: String,
    val productId: String,
    val linkedDeviceId: String? = null,
    val linkedDeviceChannel: Int? = null
) : Parcelable {
    /**
     * Derived from productId on each access, so it is never written to the parcel.
     */
    val productReference: ProductReference get() = ProductReference.fromValue(productId)

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(deviceId)
        writeString(deviceName)
        writeString(productId)
        writeString(linkedDeviceId)
        // Presence flag, followed by the channel itself when it is set
        if (linkedDeviceChannel == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(linkedDeviceChannel)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> =
            object : Parcelable.Creator<DeviceInfo> {
                override fun createFromParcel(parcel: Parcel): DeviceInfo {
                    return DeviceInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt())
                }

                override fun newArray(size: Int): Array<DeviceInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
