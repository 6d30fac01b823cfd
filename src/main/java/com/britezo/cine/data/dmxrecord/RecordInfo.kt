/*
 * Holds a named entry's time, selection, source, optional record details and selected line index.
 */
package com.britezo.cine.data.dmxrecord

import com.britezo.cine.model.DmxRecordInfo

data class RecordInfo(
    var name: String,
    var time: Long = 0,
    var selected: Boolean = false,
    val itemType: Int = TYPE_ITEM,
    val recordSource: RecordSource = RecordSource.Local,
    var recordInfo: DmxRecordInfo? = null,
    var selectedLineIndex: Int = 0
){

    /**
     * Values for itemType; the constructor defaults it to TYPE_ITEM.
     */
    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_ADD = 2
    }
}
