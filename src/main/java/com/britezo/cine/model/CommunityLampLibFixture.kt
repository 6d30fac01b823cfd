/*
 * Community fixture library record that is stored as an ObjectBox entity and passed between
 * Android components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any added or reordered field must change both places together.
 * Neither channelModes nor isSelected travels through the parcel, so an unparcelled copy has
 * isSelected false and channelModes unset. Callers should test checkIfChannelModesInitialized
 * before reading channelModeData.
 */
package com.britezo.cine.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

@io.objectbox.annotation.Entity
data class CommunityLampLibFixture(
    @io.objectbox.annotation.Id var id: Long = 0,
    var communityId: String = "",
    var createDate: Long = 0,
    var modifyDate: Long = 0,
    var companyId: Long = -1,
    var companyName: String = "",
    var mode: String = "",
    var modeCount: Int = 0,
    var fixtureName: String = "",
    override var imgUrl: String = "",
    override var libraryId: String = "",
    override var fixtureType: Int = 0,
    override var updateTimestamp: Long = 0,
    override var source: Int = 1,
    var publishCode: Int = 0,
    var downloadCount: Int = 0,
    var operation: String = OPERATION.OPERATION_EMPTY.value,
    var failedMessage: String = "",
    var publishTime: String = "",
    var publisher: String = "",
    var isDownloaded: Boolean = true,
    var fixtureProfileId: String = "",
    var active: Boolean = true,
    var updatedTime: String = "",
    @Transient
    var isSelected: Boolean = false
) : LibraryFixture() {
    /**
     * The operation field stores the value string of one of these constants, not the constant
     * name.
     */
    enum class OPERATION(val value: String) {
        OPERATION_EMPTY(""),
        OPERATION_SAVE("SAVE"),
        OPERATION_DELETE("DELETE"),
        OPERATION_UPDATE("UPDATE")
    }

    /**
     * This list is set after construction. Reading it, or channelModeData, before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var channelModes: MutableList<DMXChannelMode>

    /**
     * Null strings from the parcel become empty strings. Fields that are not read, such as
     * isSelected, take their declared defaults.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        communityId = parcel.readString() ?: "",
        createDate = parcel.readLong(),
        modifyDate = parcel.readLong(),
        companyId = parcel.readLong(),
        companyName = parcel.readString() ?: "",
        mode = parcel.readString() ?: "",
        modeCount = parcel.readInt(),
        fixtureName = parcel.readString() ?: "",
        imgUrl = parcel.readString() ?: "",
        libraryId = parcel.readString() ?: "",
        fixtureType = parcel.readInt(),
        updateTimestamp = parcel.readLong(),
        source = parcel.readInt(),
        publishCode = parcel.readInt(),
        downloadCount = parcel.readInt(),
        operation = parcel.readString() ?: "",
        failedMessage = parcel.readString() ?: "",
        publishTime = parcel.readString() ?: "",
        publisher = parcel.readString() ?: "",
        isDownloaded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) parcel.readBoolean() else parcel.readInt() != 0,
        fixtureProfileId = parcel.readString() ?: "",
        active = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) parcel.readBoolean() else parcel.readInt() != 0,
        updatedTime = parcel.readString() ?: ""
    )

    /**
     * The sequence mirrors the parcel constructor field for field. For example, moving publisher
     * before publishTime here alone would make every later field read shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(communityId)
        parcel.writeLong(createDate)
        parcel.writeLong(modifyDate)
        parcel.writeLong(companyId)
        parcel.writeString(companyName)
        parcel.writeString(mode)
        parcel.writeInt(modeCount)
        parcel.writeString(fixtureName)
        parcel.writeString(imgUrl)
        parcel.writeString(libraryId)
        parcel.writeInt(fixtureType)
        parcel.writeLong(updateTimestamp)
        parcel.writeInt(source)
        parcel.writeInt(publishCode)
        parcel.writeInt(downloadCount)
        parcel.writeString(operation)
        parcel.writeString(failedMessage)
        parcel.writeString(publishTime)
        parcel.writeString(publisher)
        // writeBoolean exists only from API 29 (Q). Older devices write 1 or 0 as an int, and the
        // reader makes the same SDK check to decode it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeBoolean(isDownloaded)
        } else {
            parcel.writeInt(if (isDownloaded) 1 else 0)
        }
        parcel.writeString(fixtureProfileId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeBoolean(active)
        } else {
            parcel.writeInt(if (active) 1 else 0)
        }
        parcel.writeString(updatedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A blank fixtureName, empty or whitespace only, falls back to model from LibraryFixture. For
     * example, "  " yields model.
     */
    override val fixtureCompatName: String
        get() = if (fixtureName.isBlank()) model else fixtureName

    /**
     * Like fixtureCompatName, a blank companyName falls back to the inherited brand.
     */
    override val companyCompatName: String
        get() = if (companyName.isBlank()) brand else companyName

    /**
     * The library type is simply the source value, which defaults to 1.
     */
    override val libraryType: Int
        get() = source

    override val channelModeData: MutableList<DMXChannelMode>
        get() = channelModes

    /**
     * This returns false until channelModes is assigned, including on every copy rebuilt from a
     * parcel.
     */
    fun checkIfChannelModesInitialized(): Boolean {
        return this::channelModes.isInitialized
    }

    /**
     * Android finds this companion through the CREATOR name to rebuild instances and to size typed
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<CommunityLampLibFixture> {
        override fun createFromParcel(parcel: Parcel): CommunityLampLibFixture {
            return CommunityLampLibFixture(parcel)
        }

        override fun newArray(size: Int): Array<CommunityLampLibFixture?> {
            return arrayOfNulls(size)
        }
    }
}
