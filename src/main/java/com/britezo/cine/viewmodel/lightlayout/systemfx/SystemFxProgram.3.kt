package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.FxConstant
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.data.SystemFxProgramTempParam
import com.britezo.cine.helper.AppLogger
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.random.Random

// Step routines for the TV, fire and firework effects, which advance an effect by one step
// and wait between steps.
class SystemFxProgram(
    private val fxParam: SystemFxParam,
) {
    companion object

    private suspend fun doTvFxStep() {
        when (fxProgramParam.currentStep) {
            1, 2, 4, 7, 9 -> {
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                fxProgramParam.stepPlanTime = getStepTime(1000L, 10000L, fxParam.tv.speed)
            }
            3, 8 -> {
                // Pins steps 3 and 8 to 60, the bottom of the 60 to 99 random range, so each cycle
                // has two dim steps.
                fxProgramParam.effectTmp1 = 60
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                fxProgramParam.stepPlanTime = getStepTime(1000L, 10000L, fxParam.tv.speed)
            }
            5, 10 -> {
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                fxProgramParam.stepPlanTime = getStepTime(600L, 6000L, fxParam.tv.speed)
            }
            6, 11 -> {
                if (fxParam.tv.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp2 + 47
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness * fxProgramParam.effectTmp1 / 100f,
                        fxProgramParam.effectTmp3 * 10, 30
                    )
                }
                fxProgramParam.stepPlanTime = getStepTime(800L, 8000L, fxParam.tv.speed)
            }
            else -> {
                // Steps outside 1 to 11, including the first call, restart the cycle. The reset
                // values sit one past the random ranges below: 11 + 47 = 58 for colour temperature
                // and 36 * 10 = 360 for hue, so the first step differs from every later one.
                fxProgramParam.currentStep = 1
                fxProgramParam.effectTmp1 = 100
                fxProgramParam.effectTmp2 = 11
                fxProgramParam.effectTmp3 = 36
            }
        }

        // One tick is 20 ms and stepExecuteTime counts ticks, so a plan time is reached on a whole
        // tick: 1000 ms takes 50 ticks and 1010 ms takes 51.
        delay(20L)
        fxProgramParam.stepExecuteTime += 20L
        if (fxProgramParam.stepExecuteTime >= fxProgramParam.stepPlanTime) {
            fxProgramParam.currentStep++
            fxProgramParam.stepExecuteTime = 0
            // nextInt(40) gives 0 to 39, so brightness runs from 60 to 99 percent of fxBrightness.
            fxProgramParam.effectTmp1 = Random.nextInt(40) + 60
            if (fxParam.tv.mode == FXControlMode.CCT) {
                // 0 to 10, sent as 47 to 57 because every step adds 47.
                fxProgramParam.effectTmp2 = Random.nextInt(11)
                AppLogger.logSystemFx("Step=${fxProgramParam.currentStep},tvTemp=${fxProgramParam.effectTmp2},tvLightDarkRatio=${fxProgramParam.effectTmp1}")
            } else {
                // 0 to 35, sent as hue 0 to 350 in steps of 10.
                fxProgramParam.effectTmp3 = Random.nextInt(36)
                AppLogger.logSystemFx("Step=${fxProgramParam.currentStep},tvHue=${fxProgramParam.effectTmp3},tvLightDarkRatio=${fxProgramParam.effectTmp1}")
            }
        }
    }


    /**
     * 篝火灯效
     */
    private suspend fun doFireFxStep(
        fixtureIndex: Int = -1,
        programParam2: SystemFxProgramTempParam = fxProgramParam
    ) {
        when (programParam2.currentStep) {
            0 -> {
                programParam2.currentStep = 1
                programParam2.effectFlag = 0
                programParam2.effectMode = Random.nextInt(5)
            }

            1 -> {
                programParam2.stepPlanTime = getFireStepPlanTime(
                    programParam2.currentStep,
                    programParam2.effectMode
                )
                sendDMXDataByCCTWithFire(
                    fxParam.fxBrightness * programParam2.effectTmp1 / 100f,
                    programParam2.effectTmp3,
                    fixtureIndex
                )

                detectExecution(
                    programParam2.stepPlanTime, false, programParam2
                ) {
                    programParam2.currentStep = 2
                }
            }

            2 -> {
                programParam2.stepPlanTime = getFireStepPlanTime(
                    programParam2.currentStep,
                    programParam2.effectMode
                )
                // Ticks can run past the plan time, so the ratio is capped at 1 and the fade never
                // overshoots its target. For example, 300 ms into a 600 ms plan gives 0.5.
                val ratio =
                    min(
                        programParam2.stepExecuteTime.toDouble() / programParam2.stepPlanTime,
                        1.0
                    )
                        .toFloat()
                // The fade is computed into locals so that the stored start values stay fixed
                // until the step ends.
                val effectTmp1 = getGradualValue(
                    programParam2.effectTmp1,
                    programParam2.effectTmp2,
                    ratio
                )
                val effectTmp3 = getGradualValue(
                    programParam2.effectTmp3,
                    programParam2.effectTmp4,
                    ratio
                )
                sendDMXDataByCCTWithFire(
                    fxParam.fxBrightness * effectTmp1 / 100f,
                    effectTmp3,
                    fixtureIndex
                )

                detectExecution(
                    programParam2.stepPlanTime, false, programParam2
                ) {
                    // the fade has reached its targets, which become the current values
                    programParam2.effectTmp1 = programParam2.effectTmp2
                    programParam2.effectTmp3 = programParam2.effectTmp4
                    programParam2.currentStep = 3
                }
            }

            3 -> {  //画面stop
                // A short hold on the final values. Returning to step 0 then rolls a new
                // effectMode for the next flicker.
                programParam2.stepPlanTime = getStepTime(200L, 1000L, fxParam.fire.speed)
                sendDMXDataByCCTWithFire(
                    fxParam.fxBrightness * programParam2.effectTmp1 / 100f,
                    programParam2.effectTmp3,
                    fixtureIndex
                )

                detectExecution(
                    programParam2.stepPlanTime, false, programParam2
                ) {
                    programParam2.currentStep = 0
                }
            }

            else -> {}
        }
    }

    /**
     * 烟花灯效
     */
    private suspend fun doFireWorkFxStep(
        fixtureNo: Int = -1,
        programParam2: SystemFxProgramTempParam = fxProgramParam
    ) {
        when (programParam2.currentStep) {
            0 -> {
                if (fxParam.fireWork.mode == FXControlMode.CCT) {
                    programParam2.effectTmp3 = Random.nextInt(FxConstant.fireWorkTempArr.size)
                } else {
                    programParam2.effectTmp3 = Random.nextInt(FxConstant.fireWorkHueArr.size)
                }

                // Used as a shift amount in step 2, so it must stay between 0 and 3.
                programParam2.effectTmp1 = Random.nextInt(4)

                // 借用effectTmp2，做二次(两次)叠加闪烁
                programParam2.effectTmp2 = if (Random.nextInt(5) == 0) 1 else 0
                programParam2.currentStep++
            }

            1 -> {
                if (fxParam.fireWork.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        fxParam.fxBrightness.toFloat(),
                        FxConstant.fireWorkTempArr[programParam2.effectTmp3],
                        fixtureNo
                    )
                } else {
                    sendDMXDataByHSI(
                        fxParam.fxBrightness.toFloat(),
                        FxConstant.fireWorkHueArr[programParam2.effectTmp3], 100, fixtureNo
                    )
                }

                detectExecution(100, programParam = programParam2)
            }

            2 -> {
                programParam2.stepPlanTime = getStepTimeWithEmbers(500L, 1000L, fxParam.fireWork.embers)
                // The fade ratio uses only the embers time, before the additions below, so light
                // reaches 0 early and the rest of the step stays dark.
                val ratio =
                    min(
                        programParam2.stepExecuteTime.toDouble() / programParam2.stepPlanTime,
                        1.0
                    )
                        .toFloat()

                val effectTmp1 = getGradualValue(
                    fxParam.fxBrightness.toInt(), 0,
                    ratio
                )
                if (fxParam.fireWork.mode == FXControlMode.CCT) {
                    sendDMXDataByCCT(
                        effectTmp1.toFloat(),
                        FxConstant.fireWorkTempArr[min(programParam2.effectTmp3, FxConstant.fireWorkTempArr.size - 1)],
                        fixtureNo
                    )
                } else {
                    sendDMXDataByHSI(
                        effectTmp1.toFloat(),
                        FxConstant.fireWorkHueArr[programParam2.effectTmp3], 100, fixtureNo
                    )
                }
                // A repeat burst replaces the whole plan with a shorter 350 to 700 time.
                // effectFlag allows at most 3 of these in a row.
                if (programParam2.effectTmp2 == 1 && programParam2.effectFlag < 3) {
                    programParam2.stepPlanTime =
                        getStepTimeWithEmbers(350L, 700L, fxParam.fireWork.embers)
                    if (programParam2.effectTmp1 == 1) {
                        // A shift of 1 adds half, for example 400 becomes 600.
                        programParam2.stepPlanTime += (programParam2.stepPlanTime shr programParam2.effectTmp1)
                    }
                } else {
                    programParam2.stepPlanTime += getStepTime(300L, 1000L, fxParam.fireWork.speed)
                    if (programParam2.effectTmp1 > 1) {
                        // A shift of 2 or 3 adds a quarter or an eighth, for example 800 becomes
                        // 1000 or 900.
                        programParam2.stepPlanTime += (programParam2.stepPlanTime shr programParam2.effectTmp1)
                    }
                }
                if (programParam2.stepExecuteTime >= programParam2.stepPlanTime) {
                    programParam2.stepExecuteTime = 0
                    programParam2.currentStep = 0
                    // effectTmp2 is rolled again in step 0, so effectFlag counts consecutive short
                    // gaps and resets on any normal gap.
                    if (programParam2.effectTmp2 == 1 && programParam2.effectFlag < 3) {
                        programParam2.effectFlag++ //叠加闪烁次数
                    } else {
                        programParam2.effectFlag = 0
                    }
                }
                // The delay follows the check, so a step ends one tick after stepExecuteTime
                // reaches the plan.
                delay(20L)
                programParam2.stepExecuteTime += 20L
            }
        }
    }


}
