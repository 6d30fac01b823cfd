package com.britezo.cine.data

import com.britezo.cine.model.LibraryFixture

/**
 * 添加灯具时需要的设置项信息
 * @param usedLine 是否使用所有流水灯
 * @param usedMode 使用所有灯具模式
 * @param startChannel 起始通道
 * @param fixtureNo 灯具数目，默认为 1
 * @param fixtureNum 自动向后数目，默认为 1
 * @param fixtureName 灯具名称
 * */
data class AddFixtureInfoInLightLayoutBean(
    var fixture: LibraryFixture,
    var usedLine: Int = 1,
    var usedMode: Int = 1,
    var startChannel: Int = 1,
    var fixtureNo: Int = 1,
    var fixtureNum: Int = 1,
    var fixtureName: String = "",
    var selectColor: String = "#FFFFFF",

    var userChooseLine: Boolean = false,
    var isAllocationSuccessful: Boolean = false
)
