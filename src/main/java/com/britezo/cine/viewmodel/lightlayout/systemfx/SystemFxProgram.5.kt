package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.FlashMode
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * Each effect is a step machine. Each call runs the current step of its SystemFxProgramTempParam,
 * and detectExecution ends the step once its planned time has passed.
 */
class SystemFxProgram {

    val fxParam : SystemFxParam

    /**
     * build in fx：闪光
     *
     */
    suspend fun doFlashFxStep() {
        when (fxParam.flash.mode) {
            FlashMode.Flash -> {
                when (fxProgramParam.currentStep) {
                    0 -> {
                        sendOff()
                        detectExecution(40L, onStepEnd = {
                            fxProgramParam.effectFlag = Random.nextInt(4)
                        })
                    }

                    // Jumps straight to a flash step, skipping step 2. Flag 1 lands on step 3
                    // (four flashes before step 10), flag 0 on step 5 (three), flag 2 on step 7
                    // (two) and flag 3 on step 9 (one).
                    1 -> {
                        //根据随机标记设置下一步骤序号
                        when (fxProgramParam.effectFlag) {
                            0 -> {
                                fxProgramParam.currentStep += 4
                            }
                            1 -> {
                                fxProgramParam.currentStep += 2
                            }
                            2 -> {
                                fxProgramParam.currentStep += 6
                            }
                            3 -> {
                                fxProgramParam.currentStep += 8
                            }
                        }
                    }

                    2 -> {
                        //设置当前步骤的结束时间
                        sendOff()
                        detectExecution(100L, 1000L, fxParam.flash.speed)
                    }

                    // Each 40 ms flash is followed by the off step with the next number, whose
                    // speed-scaled gap varies.
                    3,5,7,9 -> {
                        sendDMXDataByColorDef(fxParam.flash.colorDef)
                        detectExecution(40)
                    }

                    4 -> {
                        sendOff()
                        detectExecution(40L, 1500L, fxParam.flash.speed)
                    }

                    6 -> {
                        sendOff()
                        detectExecution(120L, 1300L, fxParam.flash.speed)
                    }

                    8 -> {
                        sendOff()
                        detectExecution(80L, 2200L, fxParam.flash.speed)
                    }

                    10 -> {
                        sendOff()
                        detectExecution(200L, 2800L, fxParam.flash.speed,
                            onStepEnd = {
                                fxProgramParam.currentStep = 0
                            })
                    }

                    else -> {
                        sendDMXDataByColorDef(fxParam.flash.colorDef)
                        detectExecution(40, onStepEnd = {
                            fxProgramParam.currentStep = 0
                        })
                    }
                }
            }

            FlashMode.Magnesium -> {
                    when (fxProgramParam.currentStep) {
                        0 -> {
                            sendOff()
                            detectExecution(40)
                        }
                        1 -> {
                            sendDMXDataByColorDef(fxParam.flash.colorDef)
                            fxProgramParam.stepPlanTime = 300L //衰减的平均时长
                            // The ratio is capped at 1 so brightness stops at 0 if the step
                            // overruns its plan. At 150 ms of 300 the ratio is 0.5.
                            val gradualRatio =
                                min(
                                    fxProgramParam.stepExecuteTime.toDouble() / fxProgramParam.stepPlanTime,
                                    1.0
                                ).toFloat()
                            val brightness = getGradualValue(fxParam.fxBrightness, 0, gradualRatio)
                            sendDMXDataByColorDef(fxParam.flash.colorDef, brightness)
                            detectExecution(fxProgramParam.stepPlanTime)

                        }
                        2 -> {
                            sendOff()
                            detectExecution(
                                500L, 2500L, fxParam.flash.speed,
                                onStepEnd = {
                                    fxProgramParam.currentStep = 0
                                })
                        }
                        else -> {
                            // Any unknown step restarts the flash, with its timer cleared.
                            fxProgramParam.currentStep = 0
                            fxProgramParam.stepExecuteTime = 0
                        }
                    }
            }

            else -> {
            }
        }
    }



    /**
     * Lightning storm: a burst of short strikes (steps 4–5), then a pause (step 6) sized to the
     * strikes-per-minute setting.
     */
    suspend fun doStormFxStep() {
        when(fxProgramParam.currentStep) {
            0 ->{
                sendOff()
                detectExecution(40L)
            }
            1 ->{
                sendDMXDataByColorDef(fxParam.storm.colorDef)
                // effectTmp1 counts down the remaining strikes. effectTmp3 keeps the burst size
                // for the pause in step 6. Above 10, a random count from 1 to 10 is used.
                detectExecution(50L, onStepEnd = {
                    fxProgramParam.effectTmp1 = if(fxParam.storm.flashTimes > 10) Random.nextInt(10) +1 else fxParam.storm.flashTimes
                    fxProgramParam.effectTmp3 = fxProgramParam.effectTmp1
                })
            }
            2 ->{
                sendDMXDataByColorDef(fxParam.storm.colorDef)
                fxProgramParam.stepPlanTime = 600L
                val gradualRatio = min(fxProgramParam.stepExecuteTime.toDouble() / fxProgramParam.stepPlanTime, 1.0).toFloat()
                val brightness = getGradualValue(fxParam.fxBrightness,0,gradualRatio)
                sendDMXDataByColorDef(fxParam.storm.colorDef,brightness)
                detectExecution(fxProgramParam.stepPlanTime, onStepEnd = {
                    fxProgramParam.currentStep += 1
                    fxProgramParam.stepExecuteTime = 0
                })

            }
            3->{
                sendOff()
                detectExecution(200L)
            }
            4->{
                sendDMXDataByColorDef(fxParam.storm.colorDef)
                detectExecution(15L)
            }
            5->{
                sendOff()
                detectExecution(120L, onStepEnd = {
                    --fxProgramParam.effectTmp1
                    if (fxProgramParam.effectTmp1 > 0) {
                        // Goes back to step 4 for another strike while strikes remain.
                        --fxProgramParam.currentStep
                    } else {
                        if(fxParam.storm.frequency > 20) {
                            // A frequency over 20 is replaced by a random value from 2 to 19.
                            fxProgramParam.effectTmp2 = 2 + Random.nextInt(18)  //小于20的时候直接使用这个值，随机数是 2-19 之间的
                        }
                        ++fxProgramParam.currentStep
                    }
                    fxProgramParam.stepExecuteTime = 0
                })
            }
            6->{
                sendOff()
                if(fxParam.storm.frequency <= 20) {
                    fxProgramParam.effectTmp2 = fxParam.storm.frequency
                }
                if (fxProgramParam.effectTmp2 > 20) {
                    fxProgramParam.effectTmp2 = 20
                }
                // Strikes per minute are kept within 2..20, which also keeps the division below
                // from dividing by zero.
                fxProgramParam.effectTmp2 = max(fxProgramParam.effectTmp2, 2).coerceAtMost(20)
                // This is the time already used by the burst. For 3 strikes: 600 + 200 + 3 * 140 =
                // 1220 ms.
                fxProgramParam.stepPlanTime = 600L + if (fxProgramParam.effectTmp3 > 0) 200 + fxProgramParam.effectTmp3 * (120 + 20) else 0
                //修改到和参数相符合
                fxProgramParam.stepPlanTime =
                    if (60 * 1000 / fxProgramParam.effectTmp2 > fxProgramParam.stepPlanTime + 200) 60 * 1000 / fxProgramParam.effectTmp2 - fxProgramParam.stepPlanTime else 200
                // The pause fills the rest of one strike period. At 10 per minute: 6000 - 1220 =
                // 4780 ms. The pause is 200 ms when the period is not more than 200 ms longer than
                // the burst. Returns to step 1, skipping step 0.
                detectExecution(fxProgramParam.stepPlanTime, onStepEnd = {
                    fxProgramParam.currentStep = 1;
                    fxProgramParam.stepExecuteTime = 0
                })
            }
        }
    }

    /**
     *  模拟蜡烛效果
     *  步骤：
     *  0、1 初始化：现行亮度 = 100，温度 = 最高温度参数，随机选取模拟方式
     *  2 按模拟方式计算步骤时间，以现行亮度和温度输出
     *  3 亮度和温度渐变到目标值
     *  4 保持状态
     */
    suspend fun doCandleFxStep(fixtureNo:Int = -1,tempParam:SystemFxProgramTempParam = fxProgramParam) {
        // effectTmp3 温度
        // effectMode 模拟方式

        when(tempParam.currentStep) {
            // Runs no timer, so step 2 starts on the next call. effectTmp1 is brightness in
            // percent.
            0, 1 -> {
                // 当前亮度
                tempParam.effectTmp1 = 100
                tempParam.effectTmp3 = fxParam.candle.maxTemp
                tempParam.currentStep = 2
                tempParam.effectFlag = 0
                tempParam.effectMode = Random.nextInt(4)
            }

            2 -> {
                tempParam.stepPlanTime = getCandleStepPlanTime(tempParam.currentStep,tempParam.effectMode)

                // Brightness scales fxBrightness by the percentage, e.g. 80 at 50% gives 40.0.
                sendDMXDataByCCTWithFire(fxParam.fxBrightness * tempParam.effectTmp1 /100.0f,tempParam.effectTmp3,fixtureNo)

                // The target is drawn from 0..current inclusive, so brightness only dims within
                // one cycle. Step 1 restores 100.
                detectExecution(tempParam.stepPlanTime, programParam = tempParam, onStepEnd = {
                    // 选取渐变的目标亮度和温度
                    tempParam.effectTmp2 = Random.nextInt(tempParam.effectTmp1 + 1)
                    tempParam.effectTmp4 = fxParam.candle.maxTemp
                    tempParam.currentStep = 3
                    tempParam.stepExecuteTime = 0
                })
            }

            3 -> {
                tempParam.stepPlanTime = getCandleStepPlanTime(tempParam.currentStep,tempParam.effectMode)
                val gradualRatio =
                    min(
                        tempParam.stepExecuteTime.toDouble() / tempParam.stepPlanTime,
                        1.0
                    ).toFloat()
                val temp = getGradualValue(tempParam.effectTmp1,tempParam.effectTmp2,gradualRatio)
                // Start and end temperature are both candle.maxTemp here, so drift stays at that
                // value.
                val drift = getGradualValue(tempParam.effectTmp3,tempParam.effectTmp4,gradualRatio)
                sendDMXDataByCCTWithFire(fxParam.fxBrightness * temp /100.0f,drift,fixtureNo)
                // The reached brightness and temperature become the current values that step 4
                // holds.
                detectExecution(tempParam.stepPlanTime,autoToNextStep = false, tempParam, {
                    tempParam.effectTmp1 = tempParam.effectTmp2
                    tempParam.effectTmp3 = tempParam.effectTmp4
                    tempParam.currentStep = 4
                    tempParam.stepExecuteTime = 0
                })
            }

            4 -> {
                // Hold time uses 500 ms and 40 s as the bounds given to getStepTime for the speed
                // setting.
                tempParam.stepPlanTime = getStepTime(500L,40 * 1000L,fxParam.candle.speed)
                sendDMXDataByCCTWithFire(fxParam.fxBrightness * tempParam.effectTmp1 /100.0f,tempParam.effectTmp3,fixtureNo)
                detectExecution(tempParam.stepPlanTime, autoToNextStep = false, tempParam, {
                    tempParam.currentStep = 1
                    tempParam.stepExecuteTime = 0
                })
            }

            else -> {
                //保底，回退到步骤1
                tempParam.currentStep = 1
                // Step 1 reinitialises brightness, temperature and mode.
                tempParam.stepExecuteTime = 0
            }
        }
    }
    
}
