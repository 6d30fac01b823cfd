/*
 * Builds three 1001-entry lookup tables once, when the object is first initialized, by
 * interpolating 11-point control tables whose entries sit at inputs 0, 100, …, 1000. The public
 * map functions only clamp their input to 0–1000 and index the matching cache, so all
 * interpolation cost is paid up front.
 */
package com.britezo.cine.viewmodel.extsystemfx

/**
 * 映射器
 * 功能：提供了多种非线性亮度映射方法，每种都具有不同的渐变效果（S曲线、指数、对数）:
 *      ✔ 纯S曲线    → sCurveMap()
 *      ✔ 纯指数渐变  → exponentialMap()
 *      ✔ 纯对数渐变  → logarithmicMap()
 */

object NonlinearMapper {

    private val S_TAB = intArrayOf(0, 12, 41, 113, 263, 495, 728, 883, 956, 990, 1000)
    private val EXP_TAB = intArrayOf(0, 10, 30, 60, 120, 180, 280, 400, 560, 760, 1000)
    private val LOG_TAB = intArrayOf(0, 230, 430, 580, 710, 800, 880, 930, 970, 990, 1000)

    /**
     * These must stay below the control tables: object properties initialize in declaration order,
     * so a cache declared first would hand interpolate an unset table.
     */
    private val S_CURVE_CACHE = IntArray(1001) { i -> interpolate(i, S_TAB) }
    private val EXP_CACHE = IntArray(1001) { i -> interpolate(i, EXP_TAB) }
    private val LOG_CACHE = IntArray(1001) { i -> interpolate(i, LOG_TAB) }

    /**
     * S曲线映射
     * @param value 输入值（0~1000）
     * @return 映射结果（0~1000）
     */
    fun sCurveMap(value: Int): Int {
        return S_CURVE_CACHE[value.coerceIn(0, 1000)]
    }

    /**
     * 指数增长映射
     * @param value 输入值（0~1000）
     * @return 映射结果（0~1000）
     */
    fun exponentialMap(value: Int): Int {
        return EXP_CACHE[value.coerceIn(0, 1000)]
    }

    /**
     * 对数梯度映射
     * @param value 输入值（0~1000）
     * @return 映射结果（0~1000）
     */
    fun logarithmicMap(value: Int): Int {
        return LOG_CACHE[value.coerceIn(0, 1000)]
    }

    /**
     * 通用查表算法
     * @param value 输入值（0~1000）
     * @param table 11点控制表
     * @return 映射结果
     */
    private fun interpolate(value: Int, table: IntArray): Int {
        if (value == 0 || value == 1000) return value // 边界优化

        val v0 = (value / 100) * 100
        // Picks three control points 100 apart around the input, shifted inward at both ends so
        // x0..x2 stay within 0..1000; e.g. 250 uses 100, 200, 300 and 950 uses 800, 900, 1000.
        val (x0, y0, x2, y2) = when (v0) {
            0 -> arrayOf(0, table[0], 200, table[2])
            900 -> arrayOf(800, table[8], 1000, table[10])
            else -> {
                val base = v0 - 100
                arrayOf(
                    base, table[base/100],
                    base + 200, table[(base + 200)/100]
                )
            }
        }

        val x1 = x0 + 100
        val y1 = table[x1 / 100]
        return quadraticInterpolate(value, x0, y0, x1, y1, x2, y2)
            .coerceIn(1, 1000)
    }

    /** 线性插值 */
    private fun linearInterpolate(x: Int, x0: Int, y0: Int, x1: Int, y1: Int): Int {
        return if (x1 == x0) y0 else y0 + (y1 - y0) * (x - x0) / (x1 - x0)
    }

    /** 二次插值 */
    private fun quadraticInterpolate(
        x: Int,
        x0: Int, y0: Int,
        x1: Int, y1: Int,
        x2: Int, y2: Int,
    ): Int {
        val y01 = linearInterpolate(x, x0, y0, x1, y1)
        // Blends, from x1 toward x2, the chord x0–x1 at x with the chord x0–x2 at x, each step
        // truncating; with S_TAB at 250 these are 55 and 87, giving 55 + 32*50/100 = 71.
        return linearInterpolate(x, x1, y01, x2, linearInterpolate(x, x0, y0, x2, y2))
    }
}
