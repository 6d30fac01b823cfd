package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.FxConstant
import com.britezo.cine.data.GradualSegment
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.helper.DMXHelper
import kotlin.random.Random

class SystemFxProgram {
    companion object

    //设置参数
    private val fxParam: SystemFxParam = SystemFxParam()
    private val channelValueOfSinglePixelFxMap = HashMap<Int, Float>()
    /**
     * The inner maps use the same channel-type keys as the single-pixel map.
     */
    private val channelValueOfMultiPixelFxMap = HashMap<Int, HashMap<Int, Float>>()

    private fun sendDMXDataByCCTWithFire(brightness: Float, temp: Int, fixtureIndex: Int = -1) {
        val channelValueMap: HashMap<Int, Float> = getMap(fixtureIndex)

        //键为通道类型编号
        channelValueMap[17] = 0f
        channelValueMap[1] = brightness
        // temp is stored in hundreds, so 32 becomes 3200.
        channelValueMap[2] = (temp * 100).toFloat()
        val huiAndSat = DMXHelper.getHueAndSatFromFireTemp(temp)
        // Keys 13 and 14 take hue and saturation. They must be set before the map is passed to
        // convertColorFromHSI.
        channelValueMap[13] = huiAndSat.first.toFloat()
        channelValueMap[14] = huiAndSat.second.toFloat()

        DMXHelper.convertColorFromHSI(channelValueMap)
    }


    /**
     * 焊接
     * effectMode > 0 时执行亮暗闪烁，否则按 currentStep 执行各步骤
     */
    internal suspend fun doWeldingFXStep() {

        //闪烁阶段：effectMode 在亮(1)与暗(2)之间切换，effectTmp1 为剩余次数
        if(fxProgramParam.effectMode > 0) {
            if(fxProgramParam.effectMode == 1) {
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                detectExecution(20, false, onStepEnd = {
                    if(fxProgramParam.effectTmp1  > 0 ) {
                        // Mode 1 ends by switching to the dim phase and spending one flash. With
                        // effectTmp1 at 0 the burst ends and normal steps resume. For example, a
                        // burst set to 3 gives 4 bright and 3 dim phases.
                        fxProgramParam.effectMode++
                        fxProgramParam.effectTmp1--
                    } else {
                        fxProgramParam.effectMode = 0
                    }
                    fxProgramParam.stepExecuteTime = 0
                })
            } else {
                // The dim phase runs at a tenth of fxBrightness, so 80 gives 8.
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(20, false, onStepEnd = {
                    fxProgramParam.effectMode--
                    fxProgramParam.stepExecuteTime = 0
                })
            }
            // The step sequence below is skipped for as long as a burst runs.
            return
        }


        when (fxProgramParam.currentStep) {
            0 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                detectExecution(40)
            }
            1, 3, 7, 9 -> {
                //第1步根据 effectFlag 跳过部分步骤
                if (fxProgramParam.currentStep == 1) {
                    if (fxProgramParam.effectFlag == 0) {
                        fxProgramParam.currentStep += 4
                    }
                    if (fxProgramParam.effectFlag == 1) {
                        fxProgramParam.currentStep += 2
                    }
                }
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                detectExecution(40, onStepEnd = {
                    if(Random.nextInt(8) == 0 ) {
                        fxProgramParam.effectMode = 1
                        // There is a one-in-eight chance of a burst, and effectTmp1 becomes 3 to
                        // 5.
                        fxProgramParam.effectTmp1 = Random.nextInt(3) + 3
                    }
                })
            }
            2, 6 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(20)
            }
            4 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(20, 100, fxParam.welding.speed)
            }
            5, 11 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef)
                detectExecution(70, onStepEnd = {
                    if(Random.nextInt(8) == 0 ) {
                        fxProgramParam.effectMode = 1
                        // These steps give longer bursts, with effectTmp1 becoming 5 to 7.
                        fxProgramParam.effectTmp1 = Random.nextInt(3) + 5
                    }
                })
            }
            8, 10 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(40, 150, fxParam.welding.speed)
            }
            12 -> {
                sendDMXDataByColorDef(fxParam.welding.colorDef, fxParam.fxBrightness * 10 / 100)
                detectExecution(100, 2900, fxParam.welding.speed, false, onStepEnd = {
                    fxProgramParam.currentStep = 1
                    fxProgramParam.stepExecuteTime = 0
                    fxProgramParam.effectFlag = Random.nextInt(3)
                })
            }
        }
    }

    /**
     * 色环
     */
    internal suspend fun doHueCycleFxStep() {

        fxProgramParam.stepPlanTime = getStepTime(3000, 6000, fxParam.hueCycle.speed)
        // Clamping keeps rate within 0 to 360 when the elapsed time has overshot the plan.
        if(fxProgramParam.stepExecuteTime > fxProgramParam.stepPlanTime) {
            fxProgramParam.stepExecuteTime  = fxProgramParam.stepPlanTime
        }
        // Hue runs across the plan time, so 1500 of 3000 gives 180.
        val rate = (360 * fxProgramParam.stepExecuteTime ) / fxProgramParam.stepPlanTime
        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), rate.toInt(), fxParam.hueCycle.sat)
        detectExecution(fxProgramParam.stepPlanTime, onStepEnd = {
            fxProgramParam.stepExecuteTime = 0
        })
    }

    /**
     * disco步骤
     */
    internal suspend fun doDiscoFxStep()  {
        when (fxProgramParam.currentStep) {
            0, 1 -> {
                if (fxProgramParam.currentStep == 0) {
                    // The hue index is drawn only on step 0, so the fade-in, hold and fade-out of
                    // one flash share a hue. Step 4 returning to 0 draws a new one.
                    fxProgramParam.effectTmp3 = Random.nextInt(FxConstant.fireWorkHueArr.size)
                    fxProgramParam.currentStep++
                }

                sendOff()
                detectExecution(40)
            }
            2 -> {
                fxProgramParam.stepPlanTime = getStepTime(100, 400, fxParam.disco.speed)
                val gradualVal = getGradualValue(
                    0,
                    100,
                    minOf(fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(), 1.0).toFloat()
                )
                sendDMXDataByHSI(
                    fxParam.fxBrightness * 1.0f * gradualVal / 100,
                    FxConstant.fireWorkHueArr[fxProgramParam.effectTmp3],
                    fxParam.disco.sat
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            3 -> {
                sendDMXDataByHSI(
                    fxParam.fxBrightness.toFloat(),
                    FxConstant.fireWorkHueArr[fxProgramParam.effectTmp3],
                    fxParam.disco.sat
                )
                detectExecution(100, 100, fxParam.disco.speed)
            }
            4 -> {
                fxProgramParam.stepPlanTime = getStepTime(40, 200, fxParam.disco.speed)
                val gradualVal = getGradualValue(
                    100,
                    0,
                    minOf(fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(), 1.0).toFloat()
                )
                sendDMXDataByHSI(
                    fxParam.fxBrightness * 1.0f * gradualVal / 100,
                    FxConstant.fireWorkHueArr[fxProgramParam.effectTmp3],
                    fxParam.disco.sat
                )
                detectExecution(fxProgramParam.stepPlanTime, false, onStepEnd = {
                    fxProgramParam.currentStep = 0
                    fxProgramParam.stepExecuteTime = 0
                })
            }
        }
    }

    /**
     * 日出步骤
     */
    internal suspend fun doSunriseFxStep(isContinue: () -> Boolean) {
        when (fxProgramParam.currentStep) {
            0 -> {
                sendDMXDataByCCT(fxParam.sunrise.minDim * 10.00f, 25)
                detectExecution(20)
            }
            1 -> {
                // time is scaled by 1000, so 30 gives 30000.
                fxProgramParam.stepPlanTime = fxParam.sunrise.time * 1000L
                //步骤渐变比率,步骤执行时间占总步骤执行时间毕业
                val gradualRate = minOf(
                    fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(),
                    1.0
                ).toFloat()

                //灯光亮度=步骤渐变*亮度上下限
                val brightnessInt = getGradualValue(fxParam.sunrise.minDim, fxParam.sunrise.maxDim, gradualRate)
                // Brightness and the temperature value (25 rising to 65) follow the same rate, so
                // both finish together.
                sendDMXDataByCCT(
                    brightnessInt * 10.00f,
                    getGradualValue(25, 65, gradualRate)
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            2 -> {
                //保持最终状态，需要继续时重新开始
                detectExecution(
                    20,
                    false,
                    onStepEnd = {
                        if (isContinue()) {
                            // If isContinue returns false, the step stays at 2 and keeps holding
                            // the final state in rounds of 20.
                            fxProgramParam.currentStep = 0
                        }
                        fxProgramParam.stepExecuteTime = 0
                    }
                )
            }
        }
    }
    /**
     * 日落步骤
     */
    internal suspend fun doSunsetFxStep(isContinue: () -> Boolean) {
        when (fxProgramParam.currentStep) {
            0 -> {
                // This mirrors sunrise: it starts at maxDim and 65, then falls to minDim and 25.
                sendDMXDataByCCT(fxParam.sunset.maxDim * 10.00f, 65)
                detectExecution(20)
            }
            1 -> {
                fxProgramParam.stepPlanTime = fxParam.sunset.time * 1000L
                //步骤渐变比率
                val gradualRate = minOf(
                    fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(),
                    1.0
                ).toFloat()

                //灯光亮度=灯光亮度上下班*渐变步骤
                val brightnessInt = getGradualValue(fxParam.sunset.maxDim, fxParam.sunset.minDim, gradualRate)
                sendDMXDataByCCT(
                    brightnessInt * 10.00f,
                    getGradualValue(65, 25, gradualRate)
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            2 -> {
                //保持最终状态，需要继续时重新开始
                detectExecution(
                    20,
                    false,
                    onStepEnd = {
                        if (isContinue()) {
                            fxProgramParam.currentStep = 0
                        }
                        fxProgramParam.stepExecuteTime = 0
                    }
                )
            }
        }
    }
    /**
     * 渐变步骤
     */
    internal suspend fun doGradualFxStep(isContinue: () -> Boolean) {
        when (fxProgramParam.currentStep) {
            0 -> {
                // segments needs at least three GradualSegment entries. A shorter list or another
                // element type throws here or in a later step.
                val gs = (fxParam.gradual.segments[0] as GradualSegment)
                fxProgramParam.stepPlanTime = gs.time * 1000L
                //步骤渐变比率
                val gradualRate = minOf(
                    fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(),
                    1.0
                ).toFloat()

                //灯光亮度=步骤渐变*亮度上下限
                val brightnessInt = getGradualValue(gs.dim, (fxParam.gradual.segments[1] as GradualSegment).dim, gradualRate)
                // Multiplying by 1000 and dividing by 100 scales by 10, so 35 gives 350.
                sendDMXDataByColorDef(
                    fxParam.gradual.colorDef,
                    brightnessInt * 1000 / 100
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            1 -> {
                val gs = (fxParam.gradual.segments[1] as GradualSegment)
                fxProgramParam.stepPlanTime = gs.time * 1000L
                sendDMXDataByColorDef(
                    fxParam.gradual.colorDef,
                    gs.dim * 1000 / 100
                )
                detectExecution(fxProgramParam.stepPlanTime)
            }
            2 -> {
                val gs = (fxParam.gradual.segments[2] as GradualSegment)
                fxProgramParam.stepPlanTime = gs.time * 1000L;
                //步骤渐变比率
                val gradualRate = minOf(fxProgramParam.stepExecuteTime / fxProgramParam.stepPlanTime.toDouble(), 1.0).toFloat()

                //灯光亮度=灯光亮度上下班*渐变步骤
                val brightnessInt = getGradualValue((fxParam.gradual.segments[1] as GradualSegment).dim, gs.dim, gradualRate)

                sendDMXDataByColorDef(fxParam.gradual.colorDef, brightnessInt * 1000 / 100)

                //需要继续时重新开始
                detectExecution(fxProgramParam.stepPlanTime, false, onStepEnd = {
                    if (isContinue()) {
                        fxProgramParam.currentStep = 0
                    }
                    fxProgramParam.stepExecuteTime = 0
                })
            }
        }
    }

    private fun sendOff() {
        // Key 1 holds brightness, as in sendDMXDataByCCTWithFire. Only brightness is zeroed, in
        // the single map and in every inner map of the multi map.
        channelValueOfSinglePixelFxMap[1] = 0f
        channelValueOfMultiPixelFxMap.forEach {
            it.value[1]  = 0f
        }
    }

}
