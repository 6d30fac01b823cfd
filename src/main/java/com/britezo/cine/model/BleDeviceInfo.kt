/*
 * Holds a device's name, MAC address and connect way, and makes it Parcelable. The parcel
 * constructor must read fields in the same order that writeToParcel writes them.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

open class BleDeviceInfo(
    var name: String = "",
    var macAddress: String = "",
    val deviceConnectWay: DeviceConnectWay = DeviceConnectWay.TimeTwo,
): Parcelable {

	/**
	 * A null string reads back as empty, and the int is used as an index into
	 * DeviceConnectWay.entries.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.readString() ?: "",
		DeviceConnectWay.entries[parcel.readInt()]
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(macAddress)
		// Stored by ordinal, so the enum's declaration order decides how it reads back.
		parcel.writeInt(deviceConnectWay.ordinal)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The base class has no line; subclasses may override this.
	 */
	open fun getBleLine(): Int? {
		return null
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BleDeviceInfo> = object : Parcelable.Creator<BleDeviceInfo> {
			override fun createFromParcel(parcel: Parcel): BleDeviceInfo {
				return BleDeviceInfo(parcel)
			}

			override fun newArray(size: Int): Array<BleDeviceInfo?> {
				return arrayOfNulls(size)
			}
		}
	}
	override fun toString(): String {
		return "BleDeviceInfo(name='$name', deviceConnectWay=$deviceConnectWay, macAddress='$macAddress')"
	}
}
