/*
 * Holds four nullable strings and a mutable selection flag, and implements Parcelable so instances
 * can be passed between Android components. writeToParcel and the Parcel constructor must keep the
 * same field order, because CREATOR rebuilds each instance through that constructor.
 */
package com.britezo.cine.http

import android.os.Parcel
import android.os.Parcelable

data class UmsDataResponse(
    val code: String?,
    val id: String?,
    val lang: String?,
    val name: String?,
    var isSelect: Boolean = false,
) :Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; any nonzero byte becomes
     * isSelect true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(id)
        parcel.writeString(lang)
        parcel.writeString(name)
        // Parcel has no boolean write here, so the flag is stored as a byte: true as 1, false as
        // 0.
        parcel.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UmsDataResponse> {
        override fun createFromParcel(parcel: Parcel): UmsDataResponse {
            return UmsDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<UmsDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
