package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.CopCarColorMode
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.data.SystemFxProgramTempParam
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.from255To100
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.math.pow

class SystemFxProgram(private val fxParam: SystemFxParam) {

    /**
     * key: fixtureId
     * value: map<dmx_channel,value>
     */
    private val channelValueOfMultiPixelFxMap: HashMap<Int, HashMap<Int, Float>> = hashMapOf()

    // DMX channels: 1 dimmer, 2 colour temperature, 4-6 RGB, 13 hue, 14 saturation,
    // 17 colour mode (0 = CCT, 100 = HSI)
    private val channelValueOfSinglePixelFxMap: HashMap<Int, Float> = hashMapOf()

    /**
     * HSI
     * @param fixtureIndex -1 single target  other multi target
     */
    private fun sendDMXDataByHSI(
        brightness: Float,
        hue: Int,
        sat: Int,
        fixtureIndex: Int = -1
    ) {
        getMap(fixtureIndex).apply {
            put(17, 100f)
            put(1, brightness)
            put(13, hue.toFloat())
            put(14, sat.toFloat())
            // Conversion must run last because it reads the hue and saturation just written.
            DMXHelper.convertColorFromHSI(this)
        }
    }

    /**
     * CCT
     * @param fixtureIndex -1 single target  other multi target
     */
    private fun sendDMXDataByCCT(
        brightness: Float,
        temp: Int,
        fixtureIndex: Int
    ) {
        getMap(fixtureIndex).apply {
            put(1, brightness)
            // temp is in hundreds, so 56 stores 5600. This path sets only CCT channels and does no
            // colour conversion.
            put(2, (temp * 100).toFloat())
            put(17, 0f)
        }
    }


    /**
     * Index -1 selects the shared single-target map. Any other index gets its own map, created on
     * first use and never removed here.
     */
    private fun getMap(fixtureIndex: Int): HashMap<Int, Float> {
        if (fixtureIndex == -1)
            return channelValueOfSinglePixelFxMap
        else{
            val multiPixelMap = channelValueOfMultiPixelFxMap.getOrPut(fixtureIndex) { hashMapOf() }
            return multiPixelMap
        }
    }

    private fun sendDMXDataByColorDef(
        colorDefBean: ColorDefBean,
        brightness: Int = fxParam.fxBrightness,
    ) {
        // Brightness is written before the branch so both colour modes share it.
        channelValueOfSinglePixelFxMap[1] = brightness.toFloat()
        if (colorDefBean.mode == FXControlMode.CCT) {
            channelValueOfSinglePixelFxMap[17] = 0f
            // The colour definition's temp is stored as is, not multiplied by 100 as in the CCT
            // senders.
            channelValueOfSinglePixelFxMap[2] = colorDefBean.temp.toFloat()
            // RGB from 0-255 is rescaled to the 0-100 channel range before the RGB conversion
            // reads it.
            GetRGBByColorTemperatureAndGM(colorDefBean.temp, 0).apply {
                channelValueOfSinglePixelFxMap[4] = from255To100(first)
                channelValueOfSinglePixelFxMap[5] = from255To100(second)
                channelValueOfSinglePixelFxMap[6] = from255To100(third)
            }
            DMXHelper.convertColorFromRGB(channelValueOfSinglePixelFxMap)
        } else {
            channelValueOfSinglePixelFxMap.apply {
                put(17, 100f)
                put(13, colorDefBean.hue.toFloat())
                put(14, colorDefBean.sat.toFloat())
            }
            DMXHelper.convertColorFromHSI(channelValueOfSinglePixelFxMap)
        }
    }


    private fun sendDMXDataByCCTWithCloudsPassing(
        brightness: Float,
        temp: Int
    ) {
        channelValueOfSinglePixelFxMap[1] =
            brightness
        channelValueOfSinglePixelFxMap[17] =
            0f
        channelValueOfSinglePixelFxMap[2] =
            (temp * 100).toFloat()

        // The RGB channels follow the same multiplied temperature as channel 2, at a green-magenta
        // shift of 0.
        GetRGBByColorTemperatureAndGM((temp * 100), 0).apply {
            channelValueOfSinglePixelFxMap[4] = from255To100(first)
            channelValueOfSinglePixelFxMap[5] = from255To100(second)
            channelValueOfSinglePixelFxMap[6] = from255To100(third)
        }
        DMXHelper.convertColorFromRGB(channelValueOfSinglePixelFxMap)
    }

    private fun sendDMXDataByBrightness(
        colorDefBean: ColorDefBean,
        brightness: Int = fxParam.fxBrightness
    ) {
        // Only the dimmer changes, so colour channels keep whatever the last sender wrote.
        channelValueOfSinglePixelFxMap[1] = brightness.toFloat()
    }

    /**
     * Each call is one 20 ms tick. Elapsed time counts nominal ticks, not the clock, so a late
     * resume stretches the real step. With autoToNextStep false, elapsed time is not reset, so
     * onStepEnd fires on every later tick.
     */
    private suspend fun detectExecution(
        planTime: Long,
        autoToNextStep: Boolean = true,
        programParam: SystemFxProgramTempParam = getFxProgramParam(),
        onStepEnd: (() -> Unit)? = null) {
        delay(20)
        programParam.stepExecuteTime += 20
        if (programParam.stepExecuteTime >= planTime) {
            if (autoToNextStep) {
                programParam.currentStep++
                programParam.stepExecuteTime = 0
            }
            onStepEnd?.let { it() }
        }
    }

    private suspend fun detectExecution(
        baseTime: Long, canAddMaxTime: Long, speed: Int,
        autoToNextStep: Boolean = true,
        onStepEnd: (() -> Unit)? = null
    ) {
        delay(20)

        getFxProgramParam().stepExecuteTime += 20
        // The plan time is recomputed on every tick, so a speed change takes effect within the
        // running step.
        if (getFxProgramParam().stepExecuteTime >= getStepTime(baseTime, canAddMaxTime, speed)) {
            if (autoToNextStep) {
                getFxProgramParam().currentStep++
                getFxProgramParam().stepExecuteTime = 0
            }
            onStepEnd?.let { it() }
        }
    }

    private fun doClrMode(clrMode: CopCarColorMode) {
        when (clrMode) {
            CopCarColorMode.Red -> {
                // In single-colour modes, a flag of 1 counts one cycle and resets to 0.
                if (getFxProgramParam().effectFlag == 1) {
                    getFxProgramParam().effectFlag = 0
                    getFxProgramParam().effectTmp1++
                }
                // Hue runs on the 0-360 wheel: 0 is red, 60 is yellow, and 240 is blue. Saturation
                // 0 in the white modes drops the hue.
                sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
            }

            CopCarColorMode.Blue -> {
                if (getFxProgramParam().effectFlag == 1) {
                    getFxProgramParam().effectFlag = 0
                    getFxProgramParam().effectTmp1++
                }
                sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
            }

            CopCarColorMode.Yellow -> {
                if (getFxProgramParam().effectFlag == 1) {
                    getFxProgramParam().effectFlag = 0
                    getFxProgramParam().effectTmp1++
                }
                sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 60, 100)
            }

            CopCarColorMode.RedBlue -> {
                when (getFxProgramParam().effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    else -> {
                        getFxProgramParam().effectFlag = 0
                        getFxProgramParam().effectTmp1++
                    }
                }
            }

            CopCarColorMode.BlueWhite -> {
                when (getFxProgramParam().effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 0)
                    }
                    else -> {
                        getFxProgramParam().effectFlag = 0
                        getFxProgramParam().effectTmp1++
                    }
                }
            }

            CopCarColorMode.BlueYellow -> {
                when (getFxProgramParam().effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 60, 100)
                    }
                    else -> {
                        getFxProgramParam().effectFlag = 0
                        getFxProgramParam().effectTmp1++
                    }
                }
            }

            CopCarColorMode.RedBlueWhite -> {
                when (getFxProgramParam().effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    2 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 0)
                    }
                    else -> {
                        getFxProgramParam().effectFlag = 0
                        getFxProgramParam().effectTmp1++
                    }
                }
            }

            CopCarColorMode.RedYellowBlue -> {
                when (getFxProgramParam().effectFlag) {
                    0 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 0, 100)
                    }
                    1 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 60, 100)
                    }
                    2 -> {
                        sendDMXDataByHSI(fxParam.fxBrightness.toFloat(), 240, 100)
                    }
                    else -> {
                        getFxProgramParam().effectFlag = 0
                        getFxProgramParam().effectTmp1++
                    }
                }
            }

            else -> {}
        }
    }

    private fun getFireStepPlanTime(
        step: Int, stepPlanTimeComputeWay: Int,
    ): Long = when (step) {
        3 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(100, 800, fxParam.fire.speed)
            2 -> getStepTime(80, 700, fxParam.fire.speed)
            3 -> getStepTime(40, 400, fxParam.fire.speed)
            4 -> getStepTime(60, 500, fxParam.fire.speed)
            5 -> getStepTime(40, 300, fxParam.fire.speed)
            else -> getStepTime(
                120,
                1000,
                fxParam.fire.speed
            )
        }
        2 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(70, 600, fxParam.fire.speed)
            2 -> getStepTime(40, 300, fxParam.fire.speed)
            3 -> getStepTime(100, 800, fxParam.fire.speed)
            4 -> getStepTime(40, 400, fxParam.fire.speed)
            else -> getStepTime(
                20,
                200,
                fxParam.fire.speed
            )
        }
        else -> 0
    }.toLong()

    private fun getCandleStepPlanTime(
        step: Int, stepPlanTimeComputeWay: Int,
    ): Long = when (step) {
        3 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(200, 200, fxParam.candle.speed)
            2 -> getStepTime(150, 150, fxParam.candle.speed)
            3 -> getStepTime(100, 100, fxParam.candle.speed)
            else -> getStepTime(
                150,
                200,
                fxParam.candle.speed
            )
        }
        2 -> when (stepPlanTimeComputeWay) {
            1 -> getStepTime(150, 200, fxParam.candle.speed)
            2 -> getStepTime(100, 150, fxParam.candle.speed)
            3 -> getStepTime(150, 150, fxParam.candle.speed)
            else -> getStepTime(
                100,
                100,
                fxParam.candle.speed
            )
        }
        else -> 0
    }.toLong()

    /**
     * The curve is split at half and three quarters of the step and meets itself at both joins.
     * With t as the remaining fraction, the remaining share of (start - end) is t³ until the half,
     * where t = 0.5 gives 0.125. The middle part runs linearly from 0.125 down to 0.04 at t =
     * 0.25, and the last quarter falls from 0.04 to 0. For example, start 100, end 0, plan 1000
     * and 250 ms elapsed give 0.75³ * 100 = 42.
     */
    private fun getGradualValueWithDecay(start: Int, end: Int, stepPlanTime: Long, stepExecuteTime: Long): Int {
        // Elapsed time is capped at the plan so the first two parts never run past the end value.
        val executeTime = min(stepExecuteTime, stepPlanTime)
        return when { // 前半段平滑渐变
            executeTime < stepPlanTime / 2 -> (end + (start - end) * (stepPlanTime - executeTime).toFloat().div(stepPlanTime).pow(3))
            // 0.5 ~ 0.75
            executeTime < stepPlanTime / 2 + stepPlanTime / 4 -> {
                val t = (stepPlanTime - executeTime).toFloat().div(stepPlanTime)
                end + (start - end) * (0.04f + (t - 0.25f) * 0.34f)
            }
            // 0.75 ~ 1
            else -> {
                val t = (stepPlanTime - stepExecuteTime).toFloat().div(stepPlanTime)
                end + (start - end) * t * 0.16f
            }
        }.toInt()
    }


    /**
     * Step length shrinks quadratically with speed: scale = (100 - speed) / 100, and time =
     * baseTime + canAddMaxTime * scale². For example, base 100, max 800 and speed 50 give 100 +
     * 800 * 0.25 = 300 ms. Speed 100 gives baseTime alone, and speed 0 gives baseTime +
     * canAddMaxTime.
     */
    private fun getStepTime(baseTime: Long, canAddMaxTime: Long, speed: Int): Long {
        val scale = (100 - speed) / 100.0
        return (baseTime + canAddMaxTime * scale.pow(2)).toLong()
    }


}
