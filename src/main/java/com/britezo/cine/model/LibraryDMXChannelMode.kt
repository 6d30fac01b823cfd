/*
 * ObjectBox entity linking a mode id to a channel mode.
 */
package com.britezo.cine.model

@io.objectbox.annotation.Entity
data class LibraryDMXChannelMode(
    @io.objectbox.annotation.Id var id: Long = 0,
    var modeId: String = "",
) {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var channelMode: DMXChannelMode
}
