/*
 * Device info for a link box on Ethernet. On top of BleDeviceInfo it carries two line numbers with
 * their universes, a battery text, a linking key and a connection status. The parcel constructor
 * reads the seven own fields in writeToParcel's order, then name, macAddress and one more int, so
 * both methods must change together. connectStatus travels as its ordinal.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

class TimoLinkBoxEthernetInfo(

    var firstLine: Int = 1,
    var secondLine: Int = 2,
    var battery: String = "",
    var linkingKey:String = "",

    var firstLineUniverse:Int = 1,
    var secondLineUniverse:Int = 2,

    var connectStatus: TimoLinkBoxEthernetConnectStatus = TimoLinkBoxEthernetConnectStatus.Disconnected
) : BleDeviceInfo(deviceConnectWay = DeviceConnectWay.TimoLinkBoxEthernet) {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?:"",
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readInt(),
        TimoLinkBoxEthernetConnectStatus.values()[parcel.readInt()],
    ) {
        name = parcel.readString() ?: ""
        macAddress = parcel.readString() ?: ""
        // This int is read only to move past it and is not kept.
        parcel.readInt()
    }

    /**
     * This class's fields are written in declaration order, then the superclass fields, the order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(firstLine)
        parcel.writeInt(secondLine)
        parcel.writeString(battery)
        parcel.writeString(linkingKey)
        parcel.writeInt(firstLineUniverse)
        parcel.writeInt(secondLineUniverse)
        parcel.writeInt(connectStatus.ordinal)
        super.writeToParcel(parcel, flags)
    }

    /**
     * connectStatus is not part of this text.
     */
    override fun toString(): String {
        return "TimoLinkBoxEthernetInfo(name='$name', deviceConnectWay=$deviceConnectWay, macAddress='$macAddress', firstLine=$firstLine, secondLine=$secondLine, battery='$battery', linkingKey='$linkingKey', firstLineUniverse=$firstLineUniverse, secondLineUniverse=$secondLineUniverse)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimoLinkBoxEthernetInfo> {
        override fun createFromParcel(parcel: Parcel): TimoLinkBoxEthernetInfo {
            return TimoLinkBoxEthernetInfo(parcel)
        }

        override fun newArray(size: Int): Array<TimoLinkBoxEthernetInfo?> {
            return arrayOfNulls(size)
        }
    }
}
