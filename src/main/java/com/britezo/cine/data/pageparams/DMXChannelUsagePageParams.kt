/*
 * Carries DMX channel usage settings between Android components as a Parcelable. The parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.britezo.cine.data.pageparams

import android.os.Parcel
import android.os.Parcelable

data class DMXChannelUsagePageParams(
    val isOnlyReadable: Boolean = true,
    // 使用到的总行数
    val usedLine: Int = 1,
    // 起始通道
    val startChannel: Int = 1,
    // 灯的id
    val fixtureNo: Int = 1,
    // 灯的名字
    val fixtureName: String? = "",
    // 所需灯的数量
    val fixtureNum: Int = 1,
    // 灯使用的通道数
    val modelChannelNum: Int = 1,
) : Parcelable {
    /**
     * Reads the fields back in write order; a zero byte becomes false and any other byte becomes
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes out as a single byte, 1 or 0.
        parcel.writeByte(if (isOnlyReadable) 1 else 0)
        parcel.writeInt(usedLine)
        parcel.writeInt(startChannel)
        parcel.writeInt(fixtureNo)
        // fixtureName is nullable, so a null can be written here and read back as null.
        parcel.writeString(fixtureName)
        parcel.writeInt(fixtureNum)
        parcel.writeInt(modelChannelNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a field named CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DMXChannelUsagePageParams> {
        override fun createFromParcel(parcel: Parcel): DMXChannelUsagePageParams {
            return DMXChannelUsagePageParams(parcel)
        }

        override fun newArray(size: Int): Array<DMXChannelUsagePageParams?> {
            return arrayOfNulls(size)
        }
    }
}
