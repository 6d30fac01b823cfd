/*
 * Device info reached through the TimeTwo connect way, adding a line, a CRMX mode, a power value
 * and a universe colour string to BleDeviceInfo. The four own fields are parceled before the
 * superclass data and read back in that order, followed by name, macAddress and one more int that
 * is read and not kept.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

class TimoTwoInfo(
    var line: Int = 1,
    var crmxMode: CRMXMode = CRMXMode.UNKNOWN,
    var power: Int = 0,
    var universeColor: String = "",
    var connected: Boolean = true
) : BleDeviceInfo(deviceConnectWay = DeviceConnectWay.TimeTwo) {
    /**
     * connected is not read from the parcel, so a restored object always takes its default of
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        CRMXMode.values()[parcel.readInt()],
        parcel.readInt(),
        parcel.readString() ?: ""
    ) {
        name = parcel.readString() ?: ""
        macAddress = parcel.readString() ?: ""
        // This int is read only to move past it and is not kept.
        parcel.readInt()
    }

    override fun toString(): String {
        // This label says TimeTwoInfo and leaves out power, universeColor and connected.
        return "TimeTwoInfo(name='$name', deviceConnectWay=$deviceConnectWay, macAddress='$macAddress', line=$line, crmxMode=$crmxMode)"
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(line)
        parcel.writeInt(crmxMode.ordinal)
        parcel.writeInt(power)
        parcel.writeString(universeColor)
        super.writeToParcel(parcel, flags)
    }

    override fun getBleLine(): Int? {
        return if (crmxMode == CRMXMode.TX) {
            line
        } else {
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimoTwoInfo> {
        override fun createFromParcel(parcel: Parcel): TimoTwoInfo {
            return TimoTwoInfo(parcel)
        }

        override fun newArray(size: Int): Array<TimoTwoInfo?> {
            return arrayOfNulls(size)
        }
    }

}
