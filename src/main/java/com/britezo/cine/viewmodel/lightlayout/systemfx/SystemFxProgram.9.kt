package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.R
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxChooseCapCarColorParam
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPixelParam
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.data.SystemFxSectionParam
import com.britezo.cine.data.SystemFxSelectListParam
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter.ItemDataType
import kotlinx.coroutines.Job

/**
 * Builds the editable parameter list for each FxType from fxParam. It also tracks whether the
 * effect is visible and running, and owns the coroutine job that drives the effect.
 */
class SystemFxProgram(
    private val fxParam: SystemFxParam
) {

    companion object {
        /**
         * Each state occupies its own bit, so a screen can be visible and running at the same
         * time, and stateFlag 3 means both.
         */
        const val STATE_SCREEN_VISIBLE = 0x1
        const val STATE_IS_RUNNING = 0x2
    }

    /**
     * Whoever starts the effect coroutine stores it here so destroy can cancel it.
     */
    var doFxJob: Job? = null

    /**
     * This is a bitmask of the STATE_ constants. Zero means neither visible nor running.
     */
    private var stateFlag = 0

    /**
     * 创建效果参数列表模型
     */
    private fun createFxParamList(fxType: FxType): List<SystemFxParamBean> {
        val list = mutableListOf<SystemFxParamBean>()

        // Play control is always the first entry, and the type-specific items follow it in the
        // order their getters return them.
        list.add(
            SystemFxPlayControlParam(
                playState = this.fxParam.getFxPlayState(fxType),
                fxType = fxType
            ).apply {
                // Sunrise, Sunset and Gradual are forced into counted, non-looping play. The play
                // state object returned by getFxPlayState is changed in place, not only the copy
                // shown in this list.
                when (fxType) {
                    FxType.Sunrise, FxType.Sunset, FxType.Gradual -> {
                        playState.apply {
                            playMode = SystemFxPlayMode.Count
                            loop = false
                        }
                    }

                    else ->
                        Unit
                }
            }
        )

        // This when has no else branch. Adding a constant to FxType stops compilation until it is
        // mapped to a list here.
        list.addAll(
            when (fxType) {
                FxType.Sunrise -> getSunriseFxParamList()
                FxType.Sunset -> getSunsetFxParamList()
                FxType.Gradual -> getGradualFxParamList()
                FxType.Storm -> getStormFxParamList()
                FxType.Flash -> getFlashFxParamList()
                FxType.TV -> getTvFxParamList()
                FxType.Candle -> getCandleFxParamList()
                FxType.Bulb -> getBulbFxParamList()
                FxType.Fire -> getFireFxParamList()
                FxType.FireWork -> getFireWorkFxParamList()
                FxType.CopCar -> getCopCarFxParamList()
                FxType.Explosion -> getExplosionFxParamList()
                FxType.CloudsPassing -> getCloudsPassingFxParamList()
                FxType.SOS -> getSOSFxParamList()
                FxType.Welding -> getWeldingFxParamList()
                FxType.HueCycle -> getHueCycleFxParamList()
                FxType.Disco -> getDiscoFxParamList()
            }
        )

        return list
    }

    private fun getFlashFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.flash.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.flash.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxSelectListParam(
                title = R.string.system_fx_word4,
                param = fxParam.flash.mode.ordinal.toFloat(),
                itemDataType = ItemDataType.FlashMode,
                items = mutableMapOf(
                    R.string.system_fx_flash_mode1 to true,
                    R.string.system_fx_flash_mode2 to true
                )
            ),
        )
    }

    private fun getStormFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.storm.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_storm_word1,
                param = (fxParam.storm.flashTimes - 1).toFloat(),
                min = 1f,
                max = 11f,
                itemDataType = ItemDataType.FlashTimes,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_storm_word2,
                param = (fxParam.storm.frequency - 2).toFloat(),
                min = 2f,
                max = 21f,
                itemDataType = ItemDataType.Frequency,
                unit = ""
            )
        )
    }

    private fun getTvFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxSelectListParam(
                title = R.string.system_fx_word1,
                param = 0f,
                itemDataType = ItemDataType.ColorType,
                items = mutableMapOf(
                    R.string.system_fx_cct to true,
                    R.string.system_fx_hsi to true
                )
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.tv.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            )
        )
    }

    private fun getCandleFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxSelectListParam(
                title = R.string.system_fx_word1,
                param = fxParam.candle.tempModeIndex.toFloat(),
                itemDataType = ItemDataType.TempMode,
                items = mutableMapOf(
                    R.string.system_fx_word5 to true,
                    R.string.system_fx_word6 to true,
                    R.string.system_fx_word7 to true
                )
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.candle.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxPixelParam(
                title = R.string.system_fx_word27,
                pixelParam = fxParam.candle.runMultiPixel
            )
        )
    }

    private fun getFireFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxSelectListParam(
                title = R.string.system_fx_word1,
                param = fxParam.fire.tempModeIndex.toFloat(),
                itemDataType = ItemDataType.TempMode,
                items = mutableMapOf(
                    R.string.system_fx_word5 to true,
                    R.string.system_fx_word6 to true,
                    R.string.system_fx_word7 to true
                )
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.fire.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxPixelParam(
                title = R.string.system_fx_word27,
                pixelParam = fxParam.fire.runMultiPixel
            )
        )
    }

    private fun getBulbFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.bulb.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.bulb.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
        )
    }

    private fun getFireWorkFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.fireWork.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word3,
                param = (fxParam.fireWork.embers - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Eembers,
                unit = ""
            ),
            SystemFxPixelParam(
                title = R.string.system_fx_word27,
                pixelParam = fxParam.fireWork.runMultiPixel
            )
        )
    }

    private fun getExplosionFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.explosion.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.explosion.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word3,
                param = (fxParam.explosion.embers - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Eembers,
                unit = ""
            ),
        )
    }

    private fun getCloudsPassingFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.cloudsPassing.speed - 1).toFloat(),
                min = 1f,
                max = 101f,
                itemDataType = ItemDataType.SpeedWithRandom,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word14,
                param = fxParam.cloudsPassing.dimMinLevel.toFloat(),
                min = 30f,
                max = 90f,
                itemDataType = ItemDataType.DimLevel,
                unit = "%"
            )
        )
    }

    private fun getSOSFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.sos.colorDef
            ),
        )
    }

    private fun getWeldingFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.welding.colorDef
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.welding.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
        )
    }

    private fun getHueCycleFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.hueCycle.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.channel_type_name_14,
                param = fxParam.hueCycle.sat.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.Saturation,
                unit = "%"
            )
        )
    }

    private fun getDiscoFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word2,
                param = (fxParam.disco.speed - 1).toFloat(),
                min = 1f,
                max = 100f,
                itemDataType = ItemDataType.Speed,
                unit = ""
            ),
            SystemFxProgressBarParam(
                title = R.string.channel_type_name_14,
                param = fxParam.disco.sat.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.Saturation,
                unit = "%"
            )
        )
    }

    private fun getCopCarFxParamList(): List<SystemFxParamBean> {
        return listOf(
            getDIMFxParam(),
            SystemFxChooseCapCarColorParam(
                title = R.string.system_fx_word1,
                currentSystemFxMode = fxParam.copCar.colorMode
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word4,
                param = (fxParam.copCar.blinkMode - 1).toFloat(),
                min = 1f,
                max = 5f,
                itemDataType = ItemDataType.BliMode,
                unit = ""
            )
        )
    }

    private fun getSunriseFxParamList(): List<SystemFxParamBean> {
        return listOf(
            SystemFxProgressBarParam(
                title = R.string.system_fx_word17,
                param = fxParam.sunrise.minDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MinBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word16,
                param = fxParam.sunrise.maxDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MaxBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word15,
                param = (fxParam.sunrise.time - 1).toFloat(),
                min = 1f,
                max = 60f,
                itemDataType = ItemDataType.Time,
                unit = "s"
            )
        )
    }

    private fun getSunsetFxParamList(): List<SystemFxParamBean> {
        return listOf(
            SystemFxProgressBarParam(
                title = R.string.system_fx_word16,
                param = fxParam.sunset.maxDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MaxBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word17,
                param = fxParam.sunset.minDim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.MinBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word15,
                param = (fxParam.sunset.time - 1).toFloat(),
                min = 1f,
                max = 60f,
                itemDataType = ItemDataType.Time,
                unit = "s"
            )
        )
    }

    private fun getGradualFxParamList(): List<SystemFxParamBean> {
        return listOf(
            SystemFxSectionParam(
                title = R.string.system_fx_word18,
                itemDataType = ItemDataType.Section
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word19,
                param = fxParam.gradual.segments[0].dim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.FadeInBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word20,
                param = fxParam.gradual.segments[0].time.toFloat(),
                min = 0f,
                max = 60f,
                itemDataType = ItemDataType.FadeInTime,
                unit = "s"
            ),
            SystemFxSectionParam(
                title = R.string.system_fx_word21,
                itemDataType = ItemDataType.Section
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word22,
                param = fxParam.gradual.segments[1].dim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.ContinuousBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word23,
                param = fxParam.gradual.segments[1].time.toFloat(),
                min = 0f,
                max = 60f,
                itemDataType = ItemDataType.ContinuousTime,
                unit = "s"
            ),
            SystemFxSectionParam(
                title = R.string.system_fx_word24,
                itemDataType = ItemDataType.Section
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word25,
                param = fxParam.gradual.segments[2].dim.toFloat(),
                min = 0f,
                max = 100f,
                itemDataType = ItemDataType.FadeOutBrightness,
                unit = "%"
            ),
            SystemFxProgressBarParam(
                title = R.string.system_fx_word26,
                param = fxParam.gradual.segments[2].time.toFloat(),
                min = 0f,
                max = 60f,
                itemDataType = ItemDataType.FadeOutTime,
                unit = "s"
            ),
            SystemFxChooseColorParam(
                title = R.string.system_fx_word1,
                colorDef = fxParam.gradual.colorDef
            )
        )
    }

    /**
     * This shared brightness bar comes right after play control for every type except Sunrise,
     * Sunset and Gradual, which set brightness through their own bars.
     */
    private fun getDIMFxParam() =
        SystemFxProgressBarParam(
            title = R.string.channel_type_name_1,
            param = 500f,
            min = 0f,
            max = 100f,
            itemDataType = ItemDataType.Brightness,
            unit = "%"
        )

    /**
     * 设置效果亮度
     */
    fun setFxBrightness(value: Float) {
        // Brightness is stored in tenths. For example, 55.37 becomes 553, and the fractional tenth
        // is truncated toward zero.
        fxParam.fxBrightness = (value * 10).toInt()
    }

    /**
     * This is the inverse of setFxBrightness, so 553 reads back as 55.3, one decimal place finer
     * than an Int percentage.
     */
    private fun getFxBrightness() = fxParam.fxBrightness / 10f

    /**
     * 是否可见
     */
    fun isVisible() = (stateFlag and STATE_SCREEN_VISIBLE) != 0

    /**
     * 是否运行效果中
     */
    fun isRunning() = (stateFlag and STATE_IS_RUNNING) != 0

    /**
     * 执行效果
     */
    fun resume() {
        // This only sets the running bit. It does not start doFxJob.
        setFlag(STATE_IS_RUNNING, true)
    }

    /**
     * 暂停效果
     */
    fun pause() {
        // This only clears the running bit. doFxJob keeps running until destroy cancels it.
        setFlag(STATE_IS_RUNNING, false)
    }

    /**
     * 可视化
     */
    fun visible() {
        setFlag(STATE_SCREEN_VISIBLE, true)
    }

    /**
     * 不可视化
     */
    fun inVisible() {
        setFlag(STATE_SCREEN_VISIBLE, false)
    }

    private fun setFlag(flag: Int, added: Boolean) {
        stateFlag = if (added) {
            // Setting a bit that is already set leaves stateFlag unchanged, so repeated calls are
            // harmless.
            stateFlag or flag
        } else {
            // Clearing with the inverted mask removes only this bit. For example, stateFlag 3
            // cleared of STATE_SCREEN_VISIBLE becomes 2.
            stateFlag and flag.inv()
        }
    }

    /**
     * 销毁效果
     */
    fun destroy() {
        // Cancelling and then nulling the job makes a second destroy a no-op. The visibility and
        // running bits are left as they are.
        doFxJob?.cancel()
        doFxJob = null
    }

    /**
     * 渐变值
     */
    private fun getGradualValue(
        start: Int, end: Int, ratio: Float
    ): Int {
        // Linear interpolation truncated toward zero. For example, start 20, end 80 and ratio 0.5
        // give 50, and start 0, end 10 and ratio 0.25 give 2.5, which becomes 2. The ratio is not
        // clamped, so values outside 0..1 extrapolate past start or end.
        return (start + (end - start) * ratio).toInt()
    }

    /**
     * 根据进度设置步进时间
     */
    private fun getStepTimeWithEmbers(basicStepTime: Long, maxTime: Long, embers: Int): Long {
        // Dividing by 100.0 keeps the ratio fractional. Integer division would give 0 for any
        // embers below 100. For example, basic 50, max 200 and embers 30 give 50 + 200 * 0.3 =
        // 110. The sum is truncated toward zero.
        return (basicStepTime + maxTime * (embers / 100.0)).toLong()
    }
}
