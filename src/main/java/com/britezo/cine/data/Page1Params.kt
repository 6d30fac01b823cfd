/*
 * Carries seven fixture-page values as an Android Parcelable so they can be passed between
 * components. The parcel constructor reads the fields in the same order that writeToParcel writes
 * them. CREATOR rebuilds instances through that constructor.
 */
package com.britezo.cine.data

import android.os.Parcel
import android.os.Parcelable

data class Page1Params(
    val isOnlyReadable: Boolean,
    val usedLine: Int,
    val startChannel: Int,
    val fixtureNo: Int,
    val fixtureName: String?,
    val fixtureNum: Int,
    val modelChannelNum: Int
) : Parcelable {

    /**
     * The boolean comes back true for any nonzero byte. A change to the order here must be matched
     * in writeToParcel, or later fields are read from the wrong positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 for true and 0 for false.
        parcel.writeByte(if (isOnlyReadable) 1 else 0)
        parcel.writeInt(usedLine)
        parcel.writeInt(startChannel)
        parcel.writeInt(fixtureNo)
        parcel.writeString(fixtureName)
        parcel.writeInt(fixtureNum)
        parcel.writeInt(modelChannelNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Page1Params> {
        override fun createFromParcel(parcel: Parcel): Page1Params {
            return Page1Params(parcel)
        }

        override fun newArray(size: Int): Array<Page1Params?> {
            return arrayOfNulls(size)
        }
    }
}
