package com.britezo.cine.data

/**
 * 亮度渐变模式
 */
enum class BrightnessGradientMode {
    Linear,  //线性Linear
    Curve,   //曲线Curve
    Exponent,  //指数Exponent
    Logarithm,  //对数Logarithm
}
