package com.britezo.cine.utils

import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.tanh

/**
 * 曲线工具类
 *
 * 提供多种平滑映射算法，将输入 [xMin, xMax] 映射到 [yMin, yMax]，
 * 支持可选的渐近缓入缓出（edgeRatio）效果。
 *
 * 主要功能：
 * 1. tanh / logistic S型平滑映射
 * 2. exponentialPower 映射，支持任意次幂曲线
 * 3. adjustableCircularGrowth 可调节圆弧增长
 * 4. fractionalPowerGrowth 分数幂平滑增长
 *
 * 使用示例：
 * ```
 * val y = CurveUtils.tanhSmooth(5000f, 0f, 10000f, 10f, 90f)
 * val y2 = CurveUtils.logisticSmooth(500f, 0f, 1000f, 0f, 100f, edgeRatio = 0.15f)
 * val y3 = CurveUtils.exponentialPower(800f, 0f, 1000f, 0f, 100f, power = 3f)
 * val y4 = CurveUtils.adjustableCircularGrowth(400f, 0f, 1000f, 0f, 100f, curvature = 2.5f)
 * val y5 = CurveUtils.fractionalPowerGrowth(400f, 0f, 1000f, 0f, 100f, power = 0.5f)
 * ```
 */
object CurveUtils {

    /**
     * Tanh 平滑映射
     * @param x 输入值
     * @param xMin 输入下限
     * @param xMax 输入上限
     * @param yMin 输出下限
     * @param yMax 输出上限
     * @param k 曲线陡峭程度
     * @param edgeRatio 渐近缓入缓出比例 [0, 0.5]
     */
    fun tanhSmooth(
        x: Float, xMin: Float = 0f, xMax: Float = 10000f,
        yMin: Float = 0f, yMax: Float = 100f,
        edgeRatio: Float = 0.1f,
        k: Float = 1f
    ): Float {
        require(xMin < xMax) { "xMin must be < xMax" }
        require(edgeRatio in 0f..0.5f) { "edgeRatio must be in [0, 0.5]" }

        val xClamped = x.coerceIn(xMin, xMax)

        val edge = (xMax - xMin) * edgeRatio
        val edgeMin = xMin + edge

        // 缓入段
        if (xClamped <= edgeMin) {
            val ratio = if (edge > 0f) (xClamped - xMin) / edge else 0f
            // Example with the defaults: edge is 1000, tanhCore(1000) is about 0.034, so x = 500
            // maps to about 0.017.
            val yEdge = tanhCore(edgeMin, xMin, xMax, yMin, yMax, k)
            // At edgeMin, ratio is 1 and this returns yEdge, the same value the core segment gives
            // there, so the curve has no jump where the segments meet.
            return yMin + ratio * (yEdge - yMin)
        }

        val edgeMax = xMax - edge

        // 缓出段
        if (xClamped >= edgeMax) {
            val ratio = if (edge > 0f) (xClamped - edgeMax) / edge else 1f
            val yEdge = tanhCore(edgeMax, xMin, xMax, yMin, yMax, k)
            // At xMax, ratio is 1, so the output lands exactly on yMax, which the tanh core on its
            // own only approaches.
            return yEdge + ratio * (yMax - yEdge)
        }

        // 核心段
        return tanhCore(xClamped, xMin, xMax, yMin, yMax, k)
    }

    private fun tanhCore(x: Float, xMin: Float, xMax: Float, yMin: Float, yMax: Float, k: Float): Float {
        // Maps the input range onto t in [-5, 5]. With k = 1, tanh(-5) is about -0.9999, so the
        // core alone never quite reaches yMin or yMax.
        val t = ((x - xMin) / (xMax - xMin)) * 10f - 5f
        val tanhVal = tanh(k * t)
        return yMin + ((tanhVal + 1f) / 2f) * (yMax - yMin)
    }

    /**
     * Logistic 平滑映射
     */
    fun logisticSmooth(
        x: Float, xMin: Float = 0f, xMax: Float = 1000f,
        yMin: Float = 0f, yMax: Float = 100f,
        edgeRatio: Float = 0.1f,
        k: Float = 1f
    ): Float {
        require(xMin < xMax) { "xMin must be < xMax" }
        require(edgeRatio in 0f..0.5f) { "edgeRatio must be in [0, 0.5]" }

        val xClamped = x.coerceIn(xMin, xMax)

        val edge = (xMax - xMin) * edgeRatio
        val edgeMin = xMin + edge

        if (xClamped <= edgeMin) {
            val ratio = if (edge > 0f) (xClamped - xMin) / edge else 0f
            val yEdge = logisticCore(edgeMin, xMin, xMax, yMin, yMax, k)
            return yMin + ratio * (yEdge - yMin)
        }

        val edgeMax = xMax - edge

        if (xClamped >= edgeMax) {
            val ratio = if (edge > 0f) (xClamped - edgeMax) / edge else 1f
            val yEdge = logisticCore(edgeMax, xMin, xMax, yMin, yMax, k)
            return yEdge + ratio * (yMax - yEdge)
        }

        return logisticCore(xClamped, xMin, xMax, yMin, yMax, k)
    }

    private fun logisticCore(x: Float, xMin: Float, xMax: Float, yMin: Float, yMax: Float, k: Float): Float {
        // Maps the input range onto t in [-6, 6]. At the ends the sigmoid is still about 0.0025
        // away from 0 or 1, which is why logisticSmooth uses linear edge segments there.
        val t = ((x - xMin) / (xMax - xMin)) * 12f - 6f
        val sigmoid = 1f / (1f + exp(-k * t))
        return yMin + sigmoid * (yMax - yMin)
    }

    /**
     * 幂次平滑映射（任意正次幂）
     *
     * @param power 幂次，控制曲线陡峭程度，power > 1 平滑，power < 1 稍陡，2 是二次曲线，3 是三次曲线
     */
    fun exponentialPower(
        x: Float, xMin: Float = 0f, xMax: Float = 1000f,
        yMin: Float = 0f, yMax: Float = 100f,
        power: Float = 2f
    ): Float {
        require(xMin < xMax) { "xMin must be < xMax" }
        require(power > 0f) { "power must be > 0" }

        val xClamped = x.coerceIn(xMin, xMax)
        val t = (xClamped - xMin) / (xMax - xMin)
        // Example: x = 800 and power = 3 give t = 0.8, 0.8^3 = 0.512, so y = 51.2.
        val yVal = yMin + (yMax - yMin) * t.pow(power)
        // coerceIn throws when its minimum is above its maximum, so the bounds are swapped when
        // the range falls (yMax below yMin).
        return if (yMax > yMin) yVal.coerceIn(yMin, yMax) else yVal.coerceIn(yMax, yMin)
    }

    /**
     * 可调节圆弧增长
     *
     * 公式：
     * y_normalized = 1 - (1 - t^p)^(1/p)
     * y = yMin + (yMax - yMin) * y_normalized
     *
     * 参数 p 控制弯曲程度：
     * - p = 1 → 直线
     * - p = 2 → 标准 1/4 圆弧
     * - p = 2~5 → 更明显的缓慢起步然后快速上扬
     *
     * @param x 输入值
     * @param xMin 输入下限
     * @param xMax 输入上限
     * @param yMin 输出下限
     * @param yMax 输出上限
     * @param curvature 弯曲程度
     * @param clamp 是否将 x 限制在 [xMin, xMax] 并将结果限制在 [yMin, yMax]，默认为 true
     */
    fun adjustableCircularGrowth(
        x: Float,
        xMin: Float = 0f,
        xMax: Float = 1000f,
        yMin: Float = 0f,
        yMax: Float = 100f,
        curvature: Float = 2f,
        clamp: Boolean = true
    ): Float {
        require(xMin < xMax) { "xMin must be < xMax" }
        require(curvature > 0f) { "curvature must be > 0" }

        // With clamp off, t can fall outside [0, 1]. The pow bases can then go negative, and a
        // fractional exponent returns NaN.
        val xClamped = if (clamp) x.coerceIn(xMin, xMax) else x
        val t = (xClamped - xMin) / (xMax - xMin)

        // Example: curvature 2 and x = 400 give t = 0.4, 1 - sqrt(1 - 0.16) ≈ 0.0835, so y ≈ 8.35.
        val yNorm = 1f - (1f - t.pow(curvature)).pow(1f / curvature)
        val yRaw = yMin + (yMax - yMin) * yNorm

        return if (!clamp) yRaw else if (yMax > yMin) yRaw.coerceIn(yMin, yMax) else yRaw.coerceIn(yMax, yMin)
    }

    /**
     * 分数幂平滑增长
     *
     * 用幂函数 t^p 实现平滑过渡，power 越小起步上升越快
     *
     * @param power 幂次，控制曲线平滑程度，取值 [0, 1]
     */
    fun fractionalPowerGrowth(
        x: Float,
        xMin: Float = 0f,
        xMax: Float = 1000f,
        yMin: Float = 0f,
        yMax: Float = 100f,
        power: Float = 0.5f
    ): Float {
        require(xMin < xMax) { "xMin must be < xMax" }
        // Both ends pass this check. Power 1 is linear, and power 0 yields yMax for every x
        // because pow(t, 0) is 1, even at t = 0.
        require(power in 0f..1f) { "power must be in (0,1)" }

        val xClamped = x.coerceIn(xMin, xMax)
        val t = (xClamped - xMin) / (xMax - xMin)
        // Example: x = 400 and power 0.5 give t = 0.4, sqrt(0.4) ≈ 0.632, so y ≈ 63.2.
        val yVal = yMin + (yMax - yMin) * t.pow(power)
        return if (yMax > yMin) yVal.coerceIn(yMin, yMax) else yVal.coerceIn(yMax, yMin)
    }
}
