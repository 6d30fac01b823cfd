/*
 * Numeric helpers: clamping, dp/sp/px conversion through ConvertUtils, fixed-width text formats,
 * and colour component scaling between percent and 0–255.
 */
package com.britezo.cine.ktx

import com.blankj.utilcode.util.ConvertUtils

fun Int.limitMinAndMax(min: Int, max: Int): Int {
    // Clamps into [min, max]; if min exceeds max, max wins.
    return Math.min(Math.max(this, min), max)
}

fun Float.limitMinAndMax(min: Float, max: Float): Float {
    return Math.min(Math.max(this, min), max)
}


fun Number.dp2px(): Int {
    return ConvertUtils.dp2px(this.toFloat())
}

fun Number.sp2px(): Int {
    return ConvertUtils.sp2px(this.toFloat())
}

fun Number.px2dp(): Int {
    return ConvertUtils.px2dp(this.toFloat())
}

fun Number.px2sp(): Int {
    return ConvertUtils.px2sp(this.toFloat())
}


fun Int.formatWithLeadingZero(): String {
    return if (this < 10) "0$this" else this.toString()
}

/**
 * 格式化16进制
 */
fun Int.toHexString(): String {
    return String.format("0x%X", this)
}

/**
 * 格式化2进制
 */
fun Int.toBinaryString(length: Int = 32): String {
    // padStart never trims, so longer strings keep their length.
    return this.toString(2).padStart(length, '0')
}


/**
 * 矫正色相为[0,360]
 */
fun Float.asHue(): Float {
    return when {
        // Shifts by 360 only once, e.g. -30 becomes 330.
        this < 0 -> this + 360
        this > 360 -> this - 360
        else -> this
    }
}

/**
 * 矫正饱和度为[0,100]
 */
fun Float.asSat(): Float {
    return when {
        this <= 0 -> 0F
        this >= 100 -> 100F
        else -> this
    }
}

fun Float.from100To255(): Int {
    // Truncates toward zero, e.g. 50 gives 127.5 then 127.
    return (this / 100 * 255).toInt()
}

fun Int.from255To100(): Float {
    return this / 255F * 100
}
