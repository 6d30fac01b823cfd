package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxParam
import kotlin.random.Random

/**
 * 系统特效程序：按步骤驱动灯泡、爆炸、过云和 SOS 灯光特效
 */
class SystemFxProgram(
    val fxParam: SystemFxParam
) {

    /**
     * 灯泡帧步骤
     */
    private suspend fun doBulbFxStep() {
        when (fxProgramParam.currentStep) {
            1 -> {
                sendOff()
                detectExecution(planTime = 100L) {
                    fxProgramParam.effectTmp3 = Random.nextInt(5)
                }
            }

            2 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                detectExecution(planTime = 40)
            }

            3 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                detectExecution(planTime = 40)
            }

            4 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                fxProgramParam.stepPlanTime = 200L
                if (fxProgramParam.effectTmp3 > 0) {
                    // effectTmp3 is 0 to 4 here, so the hold is 200 to 1000 ms.
                    fxProgramParam.stepPlanTime += 200 * fxProgramParam.effectTmp3
                }

                detectExecution(fxProgramParam.stepPlanTime, autoToNextStep = false) {
                    // While repeats remain in effectTmp1, steps 1 to 4 replay; the last pass picks
                    // 0 to 2 for the step 5 stretch.
                    if (fxProgramParam.effectTmp1 > 0) {
                        fxProgramParam.currentStep = 1
                        fxProgramParam.effectTmp1--
                    } else {
                        fxProgramParam.currentStep++
                        fxProgramParam.effectTmp3 = Random.nextInt(3)
                    }
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            5 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                fxProgramParam.effectTmp2 = fxParam.bulb.speed
                fxProgramParam.stepPlanTime =
                    getStepTime(1000L, 7 * 1000L, fxProgramParam.effectTmp2)

                if (fxProgramParam.effectTmp3 > 0) {
                    // Shifting right by effectTmp3 lengthens the hold by a half (1) or a quarter
                    // (2), e.g. 4000 ms becomes 6000 or 5000 ms. After a flicker burst effectTmp3
                    // is 0, so the plain time applies.
                    fxProgramParam.stepPlanTime += fxProgramParam.stepPlanTime shr fxProgramParam.effectTmp3
                }

                detectExecution(fxProgramParam.stepPlanTime, autoToNextStep = false) {
                    // Step 0 has no branch of its own, so the else step runs next and decides the
                    // following cycle.
                    fxProgramParam.currentStep = 0
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            // Steps 6 and 7 alternate off and on for 40 ms each. effectTmp1 counts the remaining
            // blinks, and at zero step 6 drops back to step 5 instead of going on to 7.
            6 -> {
                sendOff()
                detectExecution(40L, autoToNextStep = false) {
                    if (fxProgramParam.effectTmp1 > 0) {
                        fxProgramParam.currentStep += 1
                    } else {
                        fxProgramParam.currentStep -= 1
                    }
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            7 -> {
                sendDMXDataByColorDef(fxParam.bulb.colorDef)
                detectExecution(40L, autoToNextStep = false) {
                    fxProgramParam.effectTmp1--
                    fxProgramParam.currentStep -= 1
                    fxProgramParam.stepExecuteTime = 0L
                }
            }

            else -> {
                sendOff()
                detectExecution(40L, autoToNextStep = false) {
                    // Three times in four a normal flash cycle starts at step 1 with 0 to 4 extra
                    // repeats. effectFlag caps this at five cycles in a row; otherwise a flicker
                    // burst of 20 to 100 blinks starts at step 7.
                    if (Random.nextInt(4) != 0 && fxProgramParam.effectFlag < 5) {
                        fxProgramParam.effectTmp1 = Random.nextInt(5)
                        fxProgramParam.currentStep += 1
                        fxProgramParam.effectFlag += 1
                    } else {
                        fxProgramParam.effectTmp1 = Random.nextInt(5) * 20 + 20
                        fxProgramParam.currentStep = 7
                        fxProgramParam.effectTmp3 = 0
                        fxProgramParam.effectFlag = 0
                    }
                    fxProgramParam.stepExecuteTime = 0L
                }
            }
        }
    }

    /**
     * 爆炸帧步骤
     */
    private suspend fun doExplosionFxStep() {
        when (fxProgramParam.currentStep) {
            1 -> {
                /** 开始爆炸，燃放烟火 **/
                sendDMXDataByColorDef(fxParam.explosion.colorDef)
                detectExecution(planTime = 20)
            }

            2 -> {
                /** 亮度随余烬衰减 **/
                fxProgramParam.stepPlanTime =
                    getStepTimeWithEmbers(500L, 4000L, fxParam.explosion.embers)
                // Brightness falls from fxBrightness to 0 over a time between the 500 and 4000 ms
                // bounds, set by embers.
                val brightness = getGradualValueWithDecay(
                    fxParam.fxBrightness,
                    0,
                    fxProgramParam.stepPlanTime,
                    fxProgramParam.stepExecuteTime
                )
                sendDMXDataByColorDef(fxParam.explosion.colorDef, brightness)
                detectExecution(planTime = fxProgramParam.stepPlanTime)
            }

            3 -> {
                /** 一个爆炸特效单元结束 **/
                sendOff()
                // Off gap between bursts: the 1 s base plus up to 29 s chosen by speed.
                detectExecution(1 * 1000L, 29 * 1000L, fxParam.explosion.speed)
            }

            else -> {
                // Step 0 and any step past 3 restart the burst at step 1 after 50 ms off.
                fxProgramParam.currentStep = 1
                sendOff()
                detectExecution(planTime = 50)
            }
        }
    }

    /**
     * 过云帧步骤
     */
    private suspend fun doCloudsPassingFxStep() {
        // effectFlag 0 is the dimming half, with colour temperature going from 56 to 70; any other
        // value is the return half, going from 70 back to 56. The end of each half's step 2 flips
        // the flag.
        if (fxProgramParam.effectFlag == 0) {
            /** 从正常亮灯开始 */
            when (fxProgramParam.currentStep) {
                0 -> {
                    /** 开始往下渐暗调色温；发起随机过云时间间隔 **/
                    /** 调色温**/
                    sendDMXDataByCCTWithCloudsPassing(fxParam.fxBrightness.toFloat(), 56)

                    detectExecution(planTime = 500L) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            // A speed above 100 means random: each step end draws a fresh
                            // effectTmp1 from 1 to 100. At 100 or below, the speed itself is used.
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                1 -> {
                    /** 正在渐暗降低亮度 **/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    fxProgramParam.stepPlanTime =
                        getStepTime(5 * 1000L, 15 * 1000L, fxProgramParam.effectTmp1)

                    // Capped at 1.0 so the fade stops at its target if stepExecuteTime overruns
                    // the planned time.
                    val progress = (fxProgramParam.stepExecuteTime.toDouble() /
                            fxProgramParam.stepPlanTime).coerceAtMost(1.0).toFloat()
                    val brightness = getGradualValue(
                        fxParam.fxBrightness,
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100,
                        progress
                    )

                    val temp = getGradualValue(
                        56,
                        70,
                        progress
                    )

                    sendDMXDataByCCTWithCloudsPassing(
                        (fxParam.fxBrightness * brightness) / 100.0f, temp
                    )

                    detectExecution(planTime = fxProgramParam.stepPlanTime) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                // The held level uses float division, e.g. fxBrightness 80 with dimMinLevel 30
                // gives 24.0.
                2 -> {
                    /** 正在过云 **/
                    sendDMXDataByCCTWithCloudsPassing(
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100.0f, 70
                    )
                    /** 决策云层经过时间**/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        /** 规划云过时间 **/
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    // Hold time is baseTime 20 s plus up to 60 s chosen by effectTmp1. The step
                    // then returns to 0 and raises effectFlag so the return half runs next.
                    detectExecution(
                        baseTime = 20 * 1000L,
                        canAddMaxTime = 60 * 1000L,
                        speed = fxProgramParam.effectTmp1,
                        autoToNextStep = false,
                        onStepEnd = {
                            fxProgramParam.stepExecuteTime = 0L
                            fxProgramParam.currentStep = 0
                            fxProgramParam.effectFlag += 1
                        }
                    )

                }
            }
        } else {
            when (fxProgramParam.currentStep) {
                0 -> {
                    /** 开始渐变调色温；发起随机过云时间间隔 **/
                    /** 调色温**/
                    sendDMXDataByCCTWithCloudsPassing(
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100.0f, 70
                    )

                    detectExecution(planTime = 500L) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                1 -> {
                    /** 正在渐变调色温 **/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    fxProgramParam.stepPlanTime =
                        getStepTime(5 * 1000L, 15 * 1000L, fxProgramParam.effectTmp1)

                    val progress = (fxProgramParam.stepExecuteTime.toDouble() /
                            fxProgramParam.stepPlanTime).coerceAtMost(1.0).toFloat()
                    val brightness = getGradualValue(
                        fxParam.fxBrightness,
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100,
                        progress
                    )

                    val temp = getGradualValue(
                        70,
                        56,
                        progress
                    )

                    sendDMXDataByCCTWithCloudsPassing(
                        (fxParam.fxBrightness * brightness) / 100.0f, temp
                    )

                    detectExecution(planTime = fxProgramParam.stepPlanTime) {
                        /** 规划下一个随机时间 **/
                        if (fxParam.cloudsPassing.speed > 100) {
                            fxProgramParam.effectTmp1 = Random.nextInt(100) + 1
                        }
                    }
                }

                2 -> {
                    /** 正在过云 **/
                    sendDMXDataByCCTWithCloudsPassing(
                        fxParam.fxBrightness * fxParam.cloudsPassing.dimMinLevel / 100.0f, 56
                    )
                    /** 决策云层经过时间**/
                    if (fxParam.cloudsPassing.speed <= 100) {
                        /** 规划云过时间 **/
                        fxProgramParam.effectTmp1 = fxParam.cloudsPassing.speed
                    }

                    detectExecution(
                        baseTime = 20 * 1000L,
                        canAddMaxTime = 60 * 1000L,
                        speed = fxProgramParam.effectTmp1,
                        autoToNextStep = false,
                        onStepEnd = {
                            fxProgramParam.stepExecuteTime = 0L
                            fxProgramParam.currentStep = 0
                            fxProgramParam.effectFlag = 0
                        }
                    )

                }
            }
        }
    }


    /**
     * SOS帧步骤
     */
    private suspend fun doSOSFxStep() {
        when (fxProgramParam.currentStep) {
            // Morse SOS: three 200 ms flashes, three 400 ms flashes, three 200 ms flashes. Gaps
            // are 200 ms inside a letter and 500 ms between letters.
            1, 3, 7, 9, 13, 15 -> {
                sendOff()
                detectExecution(planTime = 200L)
            }

            0, 2, 4, 12, 14, 16 -> {
                sendDMXDataByColorDef(fxParam.sos.colorDef)
                detectExecution(planTime = 200L)
            }

            5, 11 -> {
                sendOff()
                detectExecution(planTime = 500L)
            }

            6, 8, 10 -> {
                sendDMXDataByColorDef(fxParam.sos.colorDef)
                detectExecution(planTime = 400L)
            }

            else -> {
                // Step 17 and beyond give a 1300 ms dark pause, then the pattern restarts at step
                // 0.
                sendOff()
                detectExecution(planTime = 1300L) {
                    fxProgramParam.currentStep = 0
                    fxProgramParam.stepExecuteTime = 0L
                }
            }
        }
    }

}
