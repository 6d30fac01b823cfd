/*
 * Stores a locally defined fixture as an ObjectBox entity that also fulfils the LibraryFixture
 * contract and can travel through an Android Parcel. The compat and type getters map that contract
 * onto the stored model, brand and source fields. Parcel writing and the secondary constructor
 * must keep the same ten-field order. channelModes is not parcelled and must be assigned before
 * channelModeData is read.
 */
package com.britezo.cine.model

import android.os.Parcel
import android.os.Parcelable

@io.objectbox.annotation.Entity
data class LocalLibraryFixture(
    @io.objectbox.annotation.Id var id: Long = 0,
    var createDate: Long = 0,
    var modifyDate: Long = 0,
    override var model: String = "",
    override var brand: String = "",
    override var imgUrl: String = "/LOCAL_FIXTURE_IMG_URL",
    override var libraryId: String = "",
    override var fixtureType: Int = 0,
    override var updateTimestamp: Long = 0L,
    override var source: Int = 1,
) : LibraryFixture() {

    /**
     * Neither constructor sets this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channelModes: List<DMXChannelMode>

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt()
    )

    override val fixtureCompatName: String
        get() = this.model

    override val companyCompatName: String
        get() = this.brand

    override val libraryType: Int
        get() = this.source

    override val channelModeData: List<DMXChannelMode>
        get() = this.channelModes

    /**
     * The order of these writes must match the reads in the Parcel constructor, field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(createDate)
        parcel.writeLong(modifyDate)
        parcel.writeString(model)
        parcel.writeString(brand)
        parcel.writeString(imgUrl)
        parcel.writeString(libraryId)
        parcel.writeInt(fixtureType)
        parcel.writeLong(updateTimestamp)
        parcel.writeInt(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LocalLibraryFixture> {
        override fun createFromParcel(parcel: Parcel): LocalLibraryFixture {
            return LocalLibraryFixture(parcel)
        }

        override fun newArray(size: Int): Array<LocalLibraryFixture?> {
            return arrayOfNulls(size)
        }
    }
}
