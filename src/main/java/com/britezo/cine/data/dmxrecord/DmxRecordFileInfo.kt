/*
 * Record file name, Short line and frame counts, per-line Shorts, optional frame bytes.
 */
package com.britezo.cine.data.dmxrecord

data class DmxRecordFileInfo(
    var fileName: String,
    var lineCount: Short,
    var frameCount: Short,
    var lineInfo: MutableList<Short>,
    var dmxFrames: List<List<ByteArray>>? = null
)
