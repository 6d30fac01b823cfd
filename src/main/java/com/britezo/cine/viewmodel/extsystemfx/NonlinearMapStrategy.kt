/*
 * Closed set of curve shapes, each turning a progress value on the 0–1000 scale into a mapped
 * value on the same scale through NonlinearMapper's precomputed lookups.
 */
package com.britezo.cine.viewmodel.extsystemfx

// 定义映射策略接口
sealed interface NonlinearMapStrategy {
    /**
     * Inputs outside 0–1000 are clamped by the mapper rather than rejected.
     */
    fun map(value: Int): Int

    // 线性策略：实际使用 sCurveMap()
    object Linear : NonlinearMapStrategy {
        override fun map(value: Int) = NonlinearMapper.sCurveMap(value)
    }

    // 纯指数映射策略：exponentialMap()
    object Exponential : NonlinearMapStrategy {
        override fun map(value: Int) = NonlinearMapper.exponentialMap(value)
    }

    // 纯对数映射策略：logarithmicMap()
    object Logarithmic : NonlinearMapStrategy {
        override fun map(value: Int) = NonlinearMapper.logarithmicMap(value)
    }

    // 采用 S 曲线映射策略：sCurveMap()
    object SCurve : NonlinearMapStrategy {
        override fun map(value: Int) = NonlinearMapper.sCurveMap(value)
    }
}
