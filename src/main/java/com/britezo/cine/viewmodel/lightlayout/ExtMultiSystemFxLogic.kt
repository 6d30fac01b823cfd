/*
 * Plays brightness-gradient system effects on the fixtures of a light layout and keeps the UI in
 * step with them. On each pass, sendFxDmxData finds the running program for every scene fixture
 * through its extFxProgramId. It turns the program's results, keyed by channel type, into DMX
 * values written to the BLE and network buffers, and records them in the shared channelValueMap
 * and fixtureColorMap. The dimmer value and the colors are then posted to the mode control logic,
 * and BLE data is sent once after the loop. updateProgress and updateOnSelect edit the current
 * program's gradient segments or mode, then reattach it.
 */
package com.britezo.cine.viewmodel.lightlayout

import com.britezo.cine.base.appVM
import com.britezo.cine.data.BrightnessGradientMode
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.DimGradientFxParam
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxProgressBarParam
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.ItemDataType
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.limitMinAndMax
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureLibrary
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.cine.viewmodel.extsystemfx.BaseFxLogic
import com.britezo.cine.viewmodel.extsystemfx.ExtFxProgram
import kotlin.math.roundToInt

class ExtMultiSystemFxLogic(
    private val vm: LightLayoutViewModel
) : BaseFxLogic(vm) {

    fun getFxParamListInLightControl(
        extFxType: ExtFxType = ExtFxType.BrightnessGradual
    ): List<ExtFxParamBean> {
        // The page type is stored on the base logic before the request is built; the callback is
        // empty, so only the returned parameter list matters.
        pageType = BaseFxLogic.PageType.LightControl
        return handleFxProgramRequest(extFxType, null, vm.selectedFixtureList) { fxProgram ->

        }
    }

    override fun sendFxDmxData() {
        // Set only when a running program's fixture has a matching library; it gates both the
        // color post and the BLE send.
        var isSendData = false
        // The return in this forEach lambda leaves the whole method, so an interception mid-loop
        // also skips the color post and the send.
        appVM.sceneJsonBean.fixtures.forEach { fx ->
            if (isIntercept()) return
            fx.extFxProgramId.let { programId ->
                programIdToProgramMap[programId]?.let { fxProcess ->
                    if (fxProcess.isRunning) {
                        // DMX Data
                        val fxLib =
                            appVM.sceneJsonBean.fixtureLibs.firstOrNull { it.id == fx.libId }
                        // A fixture whose libId matches no library is skipped without setting
                        // isSendData.
                        fxLib?.let {
                            isSendData = true
                            processFixtureChannels(fx, it, fxProcess)

                            // Must run after processFixtureChannels, because it reads the dimmer
                            // entry that call just wrote into channelValueMap for this fixture.
                            processChannelData(fxProcess, programId)

                        }
                    }
                }
            }
        }

        if (!isIntercept() && isSendData) {
            // fixtureColorMap is not cleared here, so it holds colors from earlier passes as well
            // as this one.
            vm.modeControlLogic.updateFixtureColorEvent.postValue(fixtureColorMap)
        }

        sendDmxDataIfNeeded(isSendData)
    }

    private fun processFixtureChannels(
        fx: Fixture,
        lib: FixtureLibrary,
        fxProgram: ExtFxProgram,
        updateColor: Boolean = true,
    ) {
        // Dimmer scale is 0 to 1000; if the mode has no type 1 channel, the color stays fully
        // opaque.
        var colorAlpha = 1000F
        val fxMode = lib.dmxModes[fx.dmxModeIndex]
        // Cleared for each fixture, so the map only describes the fixture being processed.
        channelValueMap.clear()
        fxMode.channels.forEachIndexed { index, channel ->
            // channel type 3 is held at the middle of its range
            val value = if (channel.type == 3) {
                channel.actualRange / 2F
            } else {
                fxProgram.getConvertResultMap(fx.id).let {
                    if (it[channel.type] != null) {
                        // The dimmer result is used as is, while other types are made relative and
                        // clamped to 0..actualRange, e.g. begin 100, result 350, range 200 gives
                        // 200.
                        if (channel.type == 1) {
                            it[channel.type]!!
                        } else {
                            ((it[channel.type]!! - channel.beginActualValue).toFloat()).limitMinAndMax(
                                0F,
                                channel.actualRange
                            )
                        }
                    } else {
                        // A channel type the program does not produce keeps the fixture's stored
                        // value.
                        fx.channelValues[index]
                    }
                }
            }

            // Stored as an absolute value keyed by type, so a later channel of the same type
            // overwrites an earlier one.
            channelValueMap[channel.type] = (value!! + channel.beginActualValue).toFloat()

            val dmxValue: Int

            // dimming
            if (channel.type == 1) {
                colorAlpha = value
                // On the 0 to 1000 scale, dividing by 10 gives 0 to 100: 500 is stored as 50. The
                // same 500 scales to DMX 128 on 8 bit (127.5 rounded) and 32768 on 16 bit.
                fx.channelValues[index] = value / 10
                dmxValue = ((if (channel.is16Bit) 65535F else 255F) * value / 1000F).roundToInt()
            } else {
                dmxValue = DMXHelper.getDmxValueForFixture(value, channel)
            }

            DMXHelper.setDmxValue(
                channel,
                fx.line,
                fx.startChannel,
                appVM.dmxDataBle,
                appVM.dmxDataNet.mainDMXChannelData,
                dmxValue
            )
        }


        // The alpha comes from the dimmer: 1000 maps to 255, 500 to 127.
        if (updateColor) {
            // fixture color
            DMXHelper.getLightColorByDMXChannelMode(fxMode, channelValueMap).let { fxColor ->
                fx.lightColor =
                    fxColor.modifyColorAlpha((colorAlpha / 1000F * 255).toInt())

                fixtureColorMap[fx.no] = fx.lightColor
            }
        }

    }

    private fun processChannelData(
        fxProcess: ExtFxProgram,
        programId: String
    ) {
        // Only BrightnessGradual yields a value, the absolute dimmer divided by 10, e.g. 500 gives
        // 50; other types post nothing.
        val value = when (fxProcess.fxParam.selectedFxType) {
            ExtFxType.BrightnessGradual -> {
                // dimmer channel value
                channelValueMap[1]?.div(10)
            }

            else -> null
        }
        if (value != null) {
            // Only updated when the first selected fixture runs this same program.
            vm.selectedInfo.fixtures?.firstOrNull()
                ?.takeIf { programId == it.extFxProgramId }?.run {
                    vm.modeControlLogic.brightness = value.toInt()
                    vm.modeControlLogic.syncBrightnessGradient.postValue(
                        Pair(
                            programId,
                            value
                        )
                    )
                }

            vm.selectedFixtureList.firstOrNull()
                .takeIf { it != null && it.extFxProgramId == programId }?.let {
                    vm.modeControlLogic.updateBrightnessOfLightControl.postValue(
                        Pair(
                            programId,
                            value
                        )
                    )
                }
        }
    }

    private fun sendDmxDataIfNeeded(needSendData: Boolean) {
        if (needSendData) {
            // Only BLE scenes are sent here; the network buffer is filled but not sent by this
            // method.
            if (appVM.currentScene?.connectWay == ConnectWay.BLE && !isIntercept()) {
                appVM.sendBleDmxData(appVM.dmxDataBle)
            }
        }
    }

    fun updateProgress(
        extFxType: ExtFxType, bean: ExtFxProgressBarParam,
        isTouchEnd: Boolean
    ) {

        // The bar position plus its start, each truncated, e.g. 30.7 and 10.2 give 40.
        val value = bean.value.toInt() + bean.beginValue.toInt()
        when (val param = currentFxProgram?.fxParam) {
            is DimGradientFxParam -> {
                val brightnessStateMachine = param.playState
                when (bean.dataType) {
                    ItemDataType.FadeInBrightness -> {
                        // segments[0] is the fade-in and segments[1] the continuous phase, so the
                        // list needs at least two entries.
                        brightnessStateMachine.segments[0].dim = value
                    }

                    ItemDataType.FadeInTime -> {
                        brightnessStateMachine.segments[0].time = value
                    }

                    ItemDataType.ContinuousBrightness -> {
                        brightnessStateMachine.segments[1].dim = value
                    }

                    ItemDataType.ContinuousTime -> {
                        brightnessStateMachine.segments[1].time = value
                    }

                    else -> {}
                }

                // isTouchEnd is passed through, so the caller controls whether the drag counts as
                // finished.
                attachToCurrentFxProgram(isTouchEnd)
            }
            else -> {}
        }
    }

    fun updateOnSelect(
        fxType: ExtFxType, bean: ExtFxParamBean,
        selectIndex: Int
    ) {
        currentFxProgram?.fxParam?.let { param ->
            when (param) {
                is DimGradientFxParam -> {
                    val brightnessStateMachine = param.playState
                    when (bean.dataType) {
                        ItemDataType.GradientMode -> {
                            if (fxType == ExtFxType.BrightnessGradual) {
                                // Indexes outside 0 to 3 fall back to Linear.
                                val value = when (selectIndex) {
                                    0 -> BrightnessGradientMode.Linear
                                    1 -> BrightnessGradientMode.Curve
                                    2 -> BrightnessGradientMode.Exponent
                                    3 -> BrightnessGradientMode.Logarithm
                                    else -> BrightnessGradientMode.Linear
                                }
                                brightnessStateMachine.mode = value
                                // The bean records the ordinal of the chosen mode, not the raw
                                // selectIndex.
                                bean.value = value.ordinal.toFloat()
                                if (brightnessStateMachine.isPlaying) {
                                    // A playing effect is restarted so the new curve applies at
                                    // once.
                                    startCurrentSystemFxProgram(ExtFxType.BrightnessGradual)
                                }
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            // Runs for any parameter type, not only DimGradientFxParam, and always as a finished
            // touch.
            attachToCurrentFxProgram(true)
        }
    }
}
