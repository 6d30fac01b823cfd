/*
 * Carries one fixture's layout placement as a Parcelable data class so it can travel through
 * Android Parcels. writeToParcel and the Parcel constructor handle its seven fields in one shared
 * order.
 */
package com.britezo.cine.data

import android.os.Parcel
import android.os.Parcelable

data class FixtureLayoutInfo(
    var fixtureNo: Int,
    var layoutPos: Int,
    var line: Int,
    var startChannel: Int,
    var imgUrl: String ?,
    var lightColor: Int,
    var layoutIndex: Int = 0
) : Parcelable {
    /**
     * Reads values in the exact order writeToParcel writes them, so swapping any two would
     * misassign every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fixtureNo)
        parcel.writeInt(layoutPos)
        parcel.writeInt(line)
        parcel.writeInt(startChannel)
        parcel.writeString(imgUrl)
        parcel.writeInt(lightColor)
        parcel.writeInt(layoutIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the name Android's Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<FixtureLayoutInfo> {
        override fun createFromParcel(parcel: Parcel): FixtureLayoutInfo {
            return FixtureLayoutInfo(parcel)
        }

        override fun newArray(size: Int): Array<FixtureLayoutInfo?> {
            return arrayOfNulls(size)
        }
    }

}
