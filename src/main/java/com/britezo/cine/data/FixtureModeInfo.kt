package com.britezo.cine.data

/**
 * 灯具所选的模式信息，某些情况下会用到
 *
 * @param libraryId 灯具 Id
 * @param modeName 灯具模式名称
 * @param libraryDMXChannelModeId DMX 通道模式 Id
 * */
data class FixtureModeInfo(
    var libraryId: String = "",
    var modeName: String = "",
    var libraryDMXChannelModeId: Long = 0L
)
