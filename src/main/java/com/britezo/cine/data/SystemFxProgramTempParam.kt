/*
 * Mutable scratch state for running an effect program: the current step and its planned and
 * executed times, four generic temporaries, a flag and a mode. reset() zeroes the step state, flag
 * and mode, then seeds the temporaries by effect type, taking fire temperatures from the given
 * parameters.
 */
package com.britezo.cine.data

class SystemFxProgramTempParam(
    var currentStep: Int = 0,
    var stepPlanTime: Long = 0L,
    var stepExecuteTime: Long = 0L,

    var effectTmp1: Int = 0,
    var effectTmp2: Int = 0,
    var effectTmp3: Int = 0,
    var effectTmp4: Int = 0,
    // 特效标志(不同特效不同)
    var effectFlag: Int = 0,
    // 特效模式
    var effectMode: Int = 0,
) {
    /**
     * 重置程序编辑临时参数
     */
    fun reset(fxType: FxType, fxParam: SystemFxParam) {
        currentStep = 0
        stepPlanTime = 0L
        stepExecuteTime = 0L
        effectFlag = 0
        effectMode = 0
        when (fxType) {
            // 火焰
            FxType.Fire -> {
                effectTmp1 = 100  // 火焰实际功率
                effectTmp2 = 100  // 吹风机初始风率
                // 初始温度设置为最大温度
                effectTmp3 = fxParam.fire.maxTemp
                effectTmp4 = fxParam.fire.maxTemp
            }
            FxType.TV -> {
                effectTmp1 = 100
                effectTmp2 = 23
                effectTmp3 = 36
            }
            else -> {
                // Other types clear only effectTmp3, and the other temporaries keep their previous
                // values, just as TV leaves effectTmp4 untouched.
                effectTmp3 = 0
            }
        }
    }
}
