package com.britezo.cine.data

/**
 * Auto is the default in both StrobeModeParam and StrobePlayStateParam.
 */
enum class StrobeMode {
    Manual,// 手动
    Auto// 自动
}
