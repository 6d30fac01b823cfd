/*
 * Holds the mutable scratch state (step index, planned and elapsed step time, flag and mode) used
 * while an effect is being computed.
 */
package com.britezo.cine.data

/**
 * 功能：特效计算中使用的临时变量
 */
class ExtFxProgramTempParam(
    // 当前步骤序号，从0开始
    var currentStep: Int = 0,

    // 预计完成时间
    var stepPlanTime: Long = 0L,

    // 已经执行的时间
    var stepExecuteTime: Long = 0L,

    var effectTmp1: Int = 0,
    var effectTmp2: Int = 0,
    var effectTmp3: Int = 0,
    var effectTmp4: Int = 0,

    var effectFlag: Int = 0, // 中间变量
    var effectMode: Int = 0, // 模式
) {

    /**
     * Zeroes the step index, timings, flag and mode; effectTmp1 to effectTmp4 keep their values.
     */
    fun reset(fxType: ExtFxType, fxParam: ExtFxParam) {
        currentStep = 0
        stepPlanTime = 0L
        stepExecuteTime = 0L
        effectFlag = 0
        effectMode = 0
    }
}
