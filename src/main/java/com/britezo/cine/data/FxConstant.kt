/*
 * Gathers fixed limits and defaults shared by the lighting effects: speed, embers and frequency
 * ranges, minimum and maximum dim levels, color temperature bounds and per-effect base values. All
 * are compile-time constants except the two firework arrays.
 */
package com.britezo.cine.data

class FxConstant {
    companion object {
        const val SEND_DMX_PERIOD = 20L
        const val EFFECT_SPEED_MINVAL = 1
        const val EFFECT_SPEED_MAXVAL = 100
        /**
         * Zero lies below EFFECT_SPEED_MINVAL, so it cannot clash with a real speed in 1..100.
         */
        const val EFFECT_SPEED_RANDOM = 0
        const val EFFECT_EMBERS_MINVAL = 1
        const val EFFECT_EMBERS_MAXVAL = 100
        const val EFFECT_STORM_MIN_FRESH_TIMES = 1 //风暴特效，闪电闪烁最小值 1次数
        const val EFFECT_STORM_MAX_FRESH_TIMES = 10 //风暴特效，闪电闪烁最大值 10次数

        const val TV_FX_MIN_DIM = 60
        const val TV_FX_SAT = 30
        const val TV_FX_MIN_TEMP = 47   // 最小色温
        const val TV_FX_MAX_TEMP = 70   // 最大色温
        const val CANDLE_FX_MIN_DIM = 70
        const val FIRE_FX_MIN_DIM = 80  //最小亮度
        const val FIRE_FX_MAX_DIM = 100  //最大亮度
        const val DEFAULT_DIM = 500f
        const val EFFECT_FREQUENCY_MINVAL =2   // 频率最小值
        const val EFFECT_FREQUENCY_MAXVAL =20   // 频率最大值

        const val WELDING_FX_DIM_LEVEL = 10   //焊接特效，闪动亮度基值
        const val DEFAULT_BEGIN_TEMP = 1000   //渐变 色温最小阈值
        const val DEFAULT_END_TEMP = 10000   //渐变  色温最大阈值

        const val CLOUDSPASSING_FX_SUNNY_TEMP = 56  //多云过境特效， 晴天色温
        const val CLOUDSPASSING_FX_CLOUDY_TEMP = 70  //多云过境特效， 多云色温

        /**
         * Arrays cannot be const, and their elements can still be changed at runtime.
         */
        val fireWorkHueArr = arrayOf(0, 120, 240, 30, 60, 90, 300, 180, 270, 330)
        val fireWorkTempArr = arrayOf(27, 32, 43, 56, 65 )
    }
}
