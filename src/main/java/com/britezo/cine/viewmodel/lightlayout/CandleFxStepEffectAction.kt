/*
 * Chooses the next candle target on each call, with effectFlag counting consecutive flicker steps.
 * From zero it starts a flicker: a random mode, a level from 70 to 90 and a temperature anywhere
 * in the candle range. While the count is 1 to 4, each call has a one in four chance of another
 * flicker with a level from 70 to 100, and otherwise it settles. At 5 or more it always settles,
 * with mode 4, level 100 or 95, and a temperature at or one below the candle maximum.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

internal class CandleFxStepEffectAction(
    private val tempParam: SystemFxProgramTempParam,
    private val logic: SystemFxLogic
) : () -> Unit {

    override fun invoke() {
        if (tempParam.effectFlag == 0) {
            tempParam.effectFlag++
            tempParam.effectMode = Random.nextInt(4)
            tempParam.effectTmp2 = Random.nextInt(21) + 70
            // nextInt(max - min + 1) + min covers min to max inclusive, so min 30 and max 50 gives
            // nextInt(21) + 30, which is 30 to 50; nextInt throws if max is below min.
            tempParam.effectTmp4 = Random.nextInt(
                logic.fxParam.candle.maxTemp - logic.fxParam.candle.minTemp + 1
            ) + logic.fxParam.candle.minTemp
        } else if (tempParam.effectFlag < 5) {
            if (Random.nextInt(4) == 0) {
                tempParam.effectFlag++
                tempParam.effectMode = Random.nextInt(4)
                tempParam.effectTmp2 = Random.nextInt(31) + 70
                tempParam.effectTmp4 = Random.nextInt(
                    logic.fxParam.candle.maxTemp - logic.fxParam.candle.minTemp + 1
                ) + logic.fxParam.candle.minTemp
            } else {
                tempParam.effectFlag = 0
                tempParam.effectMode = 4
                tempParam.effectTmp2 = if (Random.nextInt(2) == 0) 100 else 95
                // A 95 becomes 100 when the previous level was higher, so settling never drops
                // below the last target: effectTmp1 98 with a pick of 95 gives 100.
                if (tempParam.effectTmp2 < tempParam.effectTmp1) {
                    tempParam.effectTmp2 = 100
                }
                tempParam.effectTmp4 = if (Random.nextInt(2) == 0) {
                    logic.fxParam.candle.maxTemp
                } else {
                    logic.fxParam.candle.maxTemp - 1
                }
            }
        } else {
            tempParam.effectFlag = 0
            tempParam.effectMode = 4
            tempParam.effectTmp2 = if (Random.nextInt(2) == 0) 100 else 95
            if (tempParam.effectTmp2 < tempParam.effectTmp1) {
                tempParam.effectTmp2 = 100
            }
            tempParam.effectTmp4 = if (Random.nextInt(2) == 0) {
                logic.fxParam.candle.maxTemp
            } else {
                logic.fxParam.candle.maxTemp - 1
            }
        }
    }
}
