package com.britezo.cine.data

/**
 * 功能：补光灯特效类型
 *
 */
enum class ExtFxType {
    //灯亮度渐变
    BrightnessGradual,
}
