/*
 * A system-library fixture record that ObjectBox stores and that travels between Android
 * components as a Parcelable. It maps its stored columns onto the compatibility properties of
 * LibraryFixture, so model is returned as the fixture name, brand as the company name and source
 * as the library type. The parcel constructor reads the nine constructor fields in the same order
 * that writeToParcel writes them. channelModes is never written to a parcel, so it must be set
 * again after the object is restored.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

@io.objectbox.annotation.Entity
data class SystemLibraryFixture(
    /** database table id */
    @io.objectbox.annotation.Id var id: Long = 0L,
    /** model name */
    override var model: String = "",
    /** brand name (manufacturer name) */
    override var brand: String = "",
    /** fixture img url */
    override var imgUrl: String = "",
    /** library id */
    override var libraryId: String = "",
    /** fixture type */
    override var fixtureType: Int = 0,
    /** last update timestamp, current device timestamp */
    override var updateTimestamp: Long = 0L,
    /** library source type */
    override var source: Int = 2,

    /** whether the system fixture is active */
    var active: Boolean = false,
) : LibraryFixture(), Parcelable {
    /**
     * This is lateinit, so reading channelModeData before it is assigned makes Kotlin throw
     * UninitializedPropertyAccessException. It is declared outside the primary constructor, so the
     * data class's equals, hashCode and copy ignore it.
     */
    lateinit var channelModes: List<DMXChannelMode>


    /**
     * This reads the fields in writeToParcel's order. A null string becomes "", and any nonzero
     * byte means active.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override val fixtureCompatName: String get() = model

    override val companyCompatName: String get() = brand

    override val libraryType: Int get() = source

    override val channelModeData: List<DMXChannelMode> get() = channelModes

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(model)
        parcel.writeString(brand)
        parcel.writeString(imgUrl)
        parcel.writeString(libraryId)
        parcel.writeInt(fixtureType)
        parcel.writeLong(updateTimestamp)
        parcel.writeInt(source)
        // active is stored as the byte 1 or 0.
        parcel.writeByte(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemLibraryFixture> {
        override fun createFromParcel(parcel: Parcel): SystemLibraryFixture {
            return SystemLibraryFixture(parcel)
        }

        override fun newArray(size: Int): Array<SystemLibraryFixture?> {
            return arrayOfNulls(size)
        }
    }


}
