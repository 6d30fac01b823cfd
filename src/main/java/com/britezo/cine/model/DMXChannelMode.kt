/*
 * Groups a named channel mode with its channel count, model type, ordered channels and update
 * timestamp. It passes the whole tree through a Parcel, with each DMXChannel written by its own
 * writeToParcel.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

/**
 * DMX device channel mode
 *
 * 选择的通道模式
 */
data class DMXChannelMode(

    var name: String = "",

    var dmxChannelCount: Int = 0,

    /**
     * 取值范围见 [com.britezo.cine.model.DMXDeviceModelType]
     */
    var modelType: Int = 0,

    var channels: MutableList<DMXChannel> = mutableListOf(),

    var updateTimestamp:Long = 0
): Parcelable {
    /**
     * Reads fields in writeToParcel order. A null name becomes "" and an absent channel list
     * becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(DMXChannel)?.toMutableList() ?: mutableListOf(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // dmxChannelCount is stored on its own and is never checked against channels.size.
        parcel.writeInt(dmxChannelCount)
        parcel.writeInt(modelType)
        parcel.writeTypedList(channels)
        parcel.writeLong(updateTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DMXChannelMode> {
        override fun createFromParcel(parcel: Parcel): DMXChannelMode {
            return DMXChannelMode(parcel)
        }

        override fun newArray(size: Int): Array<DMXChannelMode?> {
            return arrayOfNulls(size)
        }
    }
}
