/*
 * Runs one lighting effect as coroutines in the caller's scope. It may start a timer coroutine and
 * always starts a monitor coroutine. It then either launches per-fixture sub-programs and returns,
 * or runs a single step loop in the calling coroutine until the scope is cancelled. Each step
 * function on logic is called over and over while the scope is active, so stopping relies on
 * cancellation. The Ref holders are shared objects, so values the timer writes are visible to the
 * caller.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.base.appVM
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.data.SystemFxProgramTempParam
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.playFxLoop(
    param: SystemFxPlayControlParam,
    runMultiPixel: Boolean,
    useFixedCycleTime: Ref.BooleanRef,
    fxType: FxType,
    logic: SystemFxLogic,
    totalExecuteTime: Ref.LongRef,
    isExecuteOneCycle: Ref.BooleanRef,
) {
    // 如果是计次模式并且循环播放，时长由片段时长决定，不要限制时间
    if (param.playMode != SystemFxPlayMode.Count || !param.isLoop) {
        // The timer is skipped only when playMode is Count and isLoop is true. Every other
        // combination starts it.
        launch(Dispatchers.Default + CoroutineName("fx-timer")) {
            fxTimer(
                totalTime = totalExecuteTime,
                loopTime = isExecuteOneCycle,
                isExecuteOneCycle = useFixedCycleTime,
                params = param,
                logic = logic,
                fxType = fxType
            )
        }
    }
    // The monitor is launched in both modes and gets the same runMultiPixel flag.
    launch(Dispatchers.Default) {
        fxMonitor(
            logic = logic,
            runMultiPixel = runMultiPixel
        )
    }
    if (runMultiPixel) {
        val subFxMaxCount = 32
        val sceneInfoBean = appVM.sceneJsonBean
        // Sub-program count is the fixture count capped at 32. For example, 50 fixtures give 32
        // coroutines and 5 give 5. With no fixtures, none are launched.
        val subFxCount = min(sceneInfoBean.fixtures.size, subFxMaxCount)
        (0 until (subFxCount)).forEach {
            launch(Dispatchers.Default + CoroutineName("fx-sub-program$it")) {
                // Each sub-coroutine resets its own tempParam from the current effect parameters,
                // so fixtures never share step state.
                val tempParam = SystemFxProgramTempParam()
                tempParam.reset(fxType, logic.getFxParam())
                while (isActive) {
                    when (fxType) {
                        FxType.Candle -> {
                            logic.doCandleFxStep(it, tempParam)
                        }

                        FxType.Fire -> {
                            logic.doFireFxStep(it, tempParam)
                        }

                        FxType.FireWork -> {
                            logic.doFireWorkFxStep(it, tempParam)
                        }

                        else -> {
                            // Types other than Candle, Fire and FireWork cancel this
                            // sub-coroutine, so isActive turns false and its loop ends.
                            cancel()
                        }
                    }
                }
            }
        }
    } else {
        // 是否执行一个循环，无需停止
        val breakCondition = if (useFixedCycleTime.element) {
            { true }
        } else {
            {
                // 不是固定一个循环的效果
                // 表示接收到了停止指令
                // 需要把之前的正在播放的按钮可以点击
                param.playing = false
                // In the non-fixed-cycle case, the lambda marks the effect as not playing, posts
                // the type so the play controls refresh, and cancels doFxJob.
                logic.updatePlayControlUI.postValue(fxType)
                logic.doFxJob?.cancel()
                false
            }
        }
        // This loop runs in the calling coroutine, so the function does not return until the scope
        // is cancelled.
        while (isActive) {
            when (fxType) {
                FxType.Flash -> logic.doFlashFxStep()
                FxType.Storm -> logic.doStormFxStep()
                FxType.TV -> logic.doTvFxStep()
                FxType.Candle -> logic.doCandleFxStep()
                FxType.Fire -> logic.doFireFxStep()
                FxType.Bulb -> logic.doBulbFxStep()
                FxType.FireWork -> logic.doFireWorkFxStep()
                FxType.Explosion -> logic.doExplosionFxStep()
                FxType.CloudsPassing -> logic.doCloudsPassingFxStep()
                FxType.SOS -> logic.doSOSFxStep()
                FxType.Welding -> logic.doWeldingFXStep()
                FxType.HueCycle -> logic.doHueCycleFxStep()
                FxType.Disco -> logic.doDiscoFxStep()
                FxType.CopCar -> logic.doCopCarFxStep()
                // Only Sunrise, Sunset and Gradual receive breakCondition.
                FxType.Sunrise -> logic.doSunriseFxStep(breakCondition)
                FxType.Sunset -> logic.doSunsetFxStep(breakCondition)
                FxType.Gradual -> logic.doGradualFxStep(breakCondition)
                else -> {
                    // nothing to do
                }
            }
        }
    }
}
