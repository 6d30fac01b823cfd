/*
 * Picks the next fire flicker as a level from 0 to 4, which scales both effectTmp2 (80..100) and
 * effectTmp4 (minTemp..maxTemp).
 */
package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.random.Random

internal class FireFxStepEffect(private val tempParam: SystemFxProgramTempParam,private val program: SystemFxProgram):()->Unit {
    override fun invoke() {
        var flag = Random.nextInt(5);
        tempParam.run {
            // A new burst uses level 3 when the first draw is 1, otherwise level 2.
            if (effectFlag == 0) {
                effectFlag++
                if (flag != 1) {
                    flag = 2;
                } else {
                    flag = 3;
                }
            } else {
                // A burst keeps its random level with a 3-in-4 chance while effectFlag < 3;
                // otherwise it closes at level 4.
                if (effectFlag < 3 && Random.nextInt(4) != 1) {
                    effectFlag++
                } else {
                    effectFlag = 0;
                    flag = 4;
                }
            }
            // This uses integer math; for example, level 2 with min 2700 and max 6500 gives 90 and
            // 4600.
            effectTmp2 = (flag * 20) / 4 + 80;
            effectTmp4 =
                (program.fxParam.fire.maxTemp - program.fxParam.fire.minTemp) * flag / 4 + program.fxParam.fire.minTemp
            effectMode = Random.nextInt(6)
            currentStep++
            stepExecuteTime = 0L
        }
    }
}
