/*
 * Holds the values for one pairing attempt and lets them travel between Android components as a
 * Parcelable.
 */
package fr.torvifen.iscssentinel.ui.pairing.model

import android.os.Parcel
import android.os.Parcelable
import fr.torvifen.domain.model.ProductReference

data class PairingInfo(
    val deviceId: String,
    val productId: String,
    val ssid: String,
    val password: String,
    val uuid: String,
    val pairingToken: String? = null
) : Parcelable {

    /**
     * Fields are read in the exact order writeToParcel writes them. The first five must be
     * non-null or !! throws, while pairingToken may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(deviceId)
        writeString(productId)
        writeString(ssid)
        writeString(password)
        writeString(uuid)
        writeString(pairingToken)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this creator through the static CREATOR field when it rebuilds instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PairingInfo> {
        override fun createFromParcel(parcel: Parcel): PairingInfo = PairingInfo(parcel)
        override fun newArray(size: Int): Array<PairingInfo?> = arrayOfNulls(size)
    }

    /**
     * This is recomputed from productId on each access and is not stored in the parcel.
     */
    val productReference: ProductReference
        get() = ProductReference.fromValue(productId)
}
