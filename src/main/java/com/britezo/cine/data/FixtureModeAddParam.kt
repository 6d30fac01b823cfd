package com.britezo.cine.data

import com.britezo.cine.model.DMXChannel

/**
 * 新增灯光模式信息
 * **/
data class FixtureModeAddParam(
    var modeName: String = "",
    var channelList: MutableList<DMXChannel> = mutableListOf(),
)
