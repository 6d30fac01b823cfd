/*
 * Maps a named slice of DMX values onto a range of actual values and makes it Parcelable so
 * Android can pass it between components.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

data class SubDMXChannel(
    var name: String = "",
    var nameEn: String = "",
    var beginDmxValue: Int = 0,
    var endDmxValue: Int = 0,
    var beginActualValue: Int = 0,
    var endActualValue: Int = 0
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and a null string comes back
     * as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Keep this write order matched to the parcel constructor, or the fields will be read back
     * shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(name)
            writeString(nameEn)
            writeInt(beginDmxValue)
            writeInt(endDmxValue)
            writeInt(beginActualValue)
            writeInt(endActualValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static field that Android's unparceling looks up.
     */
    companion object CREATOR : Parcelable.Creator<SubDMXChannel> {
        override fun createFromParcel(parcel: Parcel): SubDMXChannel {
            return SubDMXChannel(parcel)
        }

        override fun newArray(size: Int): Array<SubDMXChannel?> {
            return arrayOfNulls(size)
        }
    }
}
