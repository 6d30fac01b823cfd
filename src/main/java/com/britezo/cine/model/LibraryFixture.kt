/*
 * Parcelable base for fixture library entries. Shared descriptive fields are open constructor
 * properties, while subclasses supply the library type, DMX channel modes and compat names.
 */
package com.britezo.cine.model

import android.os.Parcelable

abstract class LibraryFixture(
    open var model: String = "",
    open var brand: String = "",
    open var imgUrl: String = "",
    open var libraryId: String = "",
    open var fixtureType: Int = 0,
    open var source: Int = 0,
    open var updateTimestamp: Long = 0,
) : Parcelable {
    abstract val libraryType: Int
    abstract val channelModeData: List<DMXChannelMode>
    abstract val companyCompatName: String
    abstract val fixtureCompatName: String
}
