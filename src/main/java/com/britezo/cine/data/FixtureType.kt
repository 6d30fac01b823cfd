package com.britezo.cine.data

/**
 * 灯光类型
 * **/
data class FixtureType(
    var fixtureType: Int,
    var isSelected: Boolean = false,
)
