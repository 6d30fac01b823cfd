/*
 * Holds one DMX channel of a channel mode: its DMX value span, the real-world value span and unit
 * it maps to, its bit width, its type, its current value and its sub-channels, and moves all of
 * them through Android Parcels. The Parcel constructor and writeToParcel must keep the same field
 * order, and actualRange and DMXRange give the widths of the two spans.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

data class DMXChannel(

    var name: String = "",

    var nameEn: String? = null,

    var beginDmxValue: Int = 0,

    var endDmxValue: Int = 0,
    /**
     * dmx 值为 0 时，应有的实际值。最小值
     * actual value when dmx begin value is 0
     */
    var beginActualValue: Double = 0.0,
    /**
     * dmx 值为 255/65535 时，应有的实际值。最大值
     * actual value when dmx end value is 255/65535
     */
    var endActualValue: Double = 0.0,

    /**
     * 在所选通道模式的顺序
     */
    var index: Int = 1,

    var actualUnit: String="",

    var is16Bit: Boolean = false,

    /**
     * 取值范围见 [com.britezo.cine.model.ChannelType]
     */
    var type: Int = 0,

    /**
     * 当前通道DMX值
     */
    var value: Float = 0f,

    var subChannels: MutableList<SubDMXChannel> = mutableListOf(),
) :Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. A null name becomes "", a missing
     * sub-channel list becomes an empty list, and a null actualUnit throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.createTypedArrayList(SubDMXChannel)?.toMutableList() ?: mutableListOf()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nameEn)
        parcel.writeInt(beginDmxValue)
        parcel.writeInt(endDmxValue)
        parcel.writeDouble(beginActualValue)
        parcel.writeDouble(endActualValue)
        parcel.writeInt(index)
        parcel.writeString(actualUnit)
        // The Boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (is16Bit) 1 else 0)
        parcel.writeInt(type)
        parcel.writeFloat(value)
        // Sub-channels are written last to match the createTypedArrayList call that ends the
        // constructor's reads.
        parcel.writeTypedList(subChannels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DMXChannel> {
        override fun createFromParcel(parcel: Parcel): DMXChannel {
            return DMXChannel(parcel)
        }

        override fun newArray(size: Int): Array<DMXChannel?> {
            return arrayOfNulls(size)
        }
    }

   /**
    * Width of the real-value span: begin 2.0 and end 10.0 give 8.0. It is negative when end is
    * below begin.
    */
   val actualRange : Float
         get() = (endActualValue -beginActualValue).toFloat()

   /**
    * Top DMX value for the channel width, 65535 for 16-bit and 255 otherwise, whatever
    * beginDmxValue and endDmxValue hold.
    */
   val DMXRange : Float
         get() =  if(is16Bit) 65535f else 255f
}
