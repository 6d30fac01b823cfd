/*
 * Device info for a link box reached over BLE, adding a line number and a CRMX mode to
 * BleDeviceInfo. writeToParcel writes line and the mode ordinal before the superclass data, and
 * the parcel constructor reads them back in that order, then reads name and macAddress and one
 * more int. connected is not parceled, so a restored object reports false.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

class TimoLinkBoxBLEInfo(
    var line: Int = 1,
    var crmxMode: CRMXMode = CRMXMode.UNKNOWN,
    var connected: Boolean = false
) : BleDeviceInfo(deviceConnectWay = DeviceConnectWay.TimoLinkBoxBLE) {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        CRMXMode.values()[parcel.readInt()],
        connected= false
    ) {
        name = parcel.readString() ?: ""
        macAddress = parcel.readString() ?: ""
        // This int is read only to move past it and is not kept.
        parcel.readInt()
    }

    override fun toString(): String {
        return "TimoLinkBoxBLEInfo(name='$name', deviceConnectWay=$deviceConnectWay, macAddress='$macAddress', line=$line, crmxMode=$crmxMode)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(line)
        parcel.writeInt(crmxMode.ordinal)
        super.writeToParcel(parcel, flags)
    }

    /**
     * A line is reported only in TX mode; UNKNOWN or any other mode gives null even when line is
     * 1.
     */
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

    companion object CREATOR : Parcelable.Creator<TimoLinkBoxBLEInfo> {
        override fun createFromParcel(parcel: Parcel): TimoLinkBoxBLEInfo {
            return TimoLinkBoxBLEInfo(parcel)
        }

        override fun newArray(size: Int): Array<TimoLinkBoxBLEInfo?> {
            return arrayOfNulls(size)
        }
    }
}
