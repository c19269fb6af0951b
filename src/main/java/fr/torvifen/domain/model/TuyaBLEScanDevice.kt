/*
 * Carries a scanned Bluetooth LE device's identifiers across an Android Parcel. writeToParcel and
 * createFromParcel share a fixed field order: uuid, deviceType, productId, mac, address, then
 * name.
 */
package fr.torvifen.domain.model

import android.os.Parcel
import android.os.Parcelable

data class TuyaBLEScanDevice(
    val uuid: String,
    val deviceType: Int,
    val productId: String,
    val mac: String,
    val address: String,
    val name: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeInt(deviceType)
        writeString(productId)
        writeString(mac)
        writeString(address)
        writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TuyaBLEScanDevice> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Each string is asserted non-null with !!, so a parcel that does not match this
            // layout throws here.
            TuyaBLEScanDevice(
                readString()!!,
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TuyaBLEScanDevice>(size)
    }
}
