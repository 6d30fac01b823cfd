/*
 * Sets the next candle targets in the shared temp params, where effectFlag counts the flickers in
 * the current burst. CandleFxStepAdvance later reads effectFlag to decide whether to repeat this
 * step, and copies effectTmp2 and effectTmp4 into effectTmp1 and effectTmp3.
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

/**
 * One step of the candle flicker: either continues a burst of random flickers or ends it with a
 * final mode-4 flicker at 95 or 100 and maxTemp or maxTemp - 1.
 */
internal class CandleFxStepEffect(private val tempParam: SystemFxProgramTempParam, private val program: SystemFxProgram) :
    () -> Unit {
    override fun invoke() {
        tempParam.run {
            // A flag of 0 opens a new burst, with effectTmp2 drawn from 70 to 90.
            if (effectFlag == 0) {
                effectFlag++
                effectMode = Random.nextInt(4)    // 随机闪烁模式;
                effectTmp2 = Random.nextInt(21) + 70
                // nextInt(max - min + 1) + min gives min..max inclusive; for example, min 2700 and
                // max 6500 give 2700..6500. maxTemp must not be below minTemp, or nextInt throws.
                effectTmp4 = Random.nextInt(program.fxParam.candle.maxTemp - program.fxParam.candle.minTemp + 1) + program.fxParam.candle.minTemp
            } else {
                when {
                    // A 1-in-4 draw extends the burst only while effectFlag < 5, so a burst has at
                    // most five random flickers before the closing one.
                    effectFlag < 5 && (Random.nextInt(4)) == 0 -> {
                        effectFlag++
                        effectMode = Random.nextInt(4)    // 随机闪烁模式;
                        effectTmp2 = Random.nextInt(31) + 70
                        effectTmp4 = Random.nextInt(
                            program.fxParam.candle.maxTemp - program.fxParam.candle.minTemp + 1
                        ) + program.fxParam.candle.minTemp
                    }
                    else -> {
                        // A flag of 0 makes CandleFxStepAdvance move forward, and the next call
                        // here opens a new burst.
                        effectFlag = 0
                        effectMode = 4
                        effectTmp2 = if (Random.nextInt(2) == 0) 100 else 95
                        // effectTmp1 holds the last target; for example, a last target of 98 turns
                        // a drawn 95 into 100.
                        if (effectTmp2 < effectTmp1) {
                            effectTmp2 = 100
                        }
                        effectTmp4 =
                            if (Random.nextInt(2) == 0) program.fxParam.candle.maxTemp else program.fxParam.candle.maxTemp - 1
                    }
                }
            }
        }
    }
}
