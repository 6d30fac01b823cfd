package com.britezo.cine.viewmodel.lightlayout.systemfx

import com.britezo.cine.R
import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxChooseCapCarColorParam
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxParam
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPixelParam
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.data.SystemFxSectionParam
import com.britezo.cine.data.SystemFxSelectListParam
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter.ItemDataType
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import com.britezo.lib.livedata.QLiveData

class SystemFxProgram(private val viewModel: LightLayoutViewModel,
                      internal val updatePlayControlUI: QLiveData<FxType>,
                      private val fxParam: SystemFxParam) {

    internal var runMultiPixel: Boolean = false

    private var fxParamMap: MutableMap<FxType, List<SystemFxParamBean>> = mutableMapOf()

    private val channelValueOfSinglePixelFxMap = hashMapOf<Int, Float>()
    private val channelValueOfMultiPixelFxMap = hashMapOf<Int, HashMap<Int, Float>>()

    fun getFxParamList(fxType: FxType, isFromPreset: Boolean): List<SystemFxParamBean> {
        var paramList = fxParamMap[fxType]
        // Lists are built once per type and cached, so the same bean instances come back on every
        // call. The branches below refresh them in place from current brightness, fixture support
        // and fxParam.
        if (paramList == null) {
            AppLogger.logMultiFx("createFxParamList")
            paramList = createFxParamList(fxType)
            fxParamMap[fxType] = paramList
        }
        when (fxType) {
            FxType.Flash -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.flash.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.Storm -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.storm.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.FireWork -> {
                val brightnessParam =
                    paramList.find { it.dataType == ItemDataType.Brightness }
                brightnessParam?.value = getFxBrightness()

                // A preset supplies its own mode. Otherwise the mode follows the fixtures: HSI
                // when the colour bit is set, else CCT.
                if (!isFromPreset) {
                    val fixtureGroupType =
                        viewModel.modeControlLogic.selectFixtureResultInfo.tagFlag
                    fxParam.fireWork.mode =
                        if (fixtureGroupType and ModeControlLogic.TabFlag.COLOUR.hex != 0) {
                            FXControlMode.HSI
                        } else {
                            FXControlMode.CCT
                        }
                }
            }

            FxType.Explosion -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.explosion.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.Disco -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        else -> {}
                    }
                }
            }

            FxType.Gradual -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.gradual.colorDef)
                            }
                        }
                        else -> {}
                    }
                }
            }

            FxType.Candle -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.TempMode -> {
                            if (param is SystemFxSelectListParam) {
                                param.value = fxParam.candle.tempModeIndex
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.Fire -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.TempMode -> {
                            if (param is SystemFxSelectListParam) {
                                param.value = fxParam.fire.tempModeIndex
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.HueCycle -> {
                paramList.find { it.dataType == ItemDataType.Brightness }?.value =
                    getFxBrightness()
            }

            FxType.Welding -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.welding.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.TV -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ColorType -> {
                            if (param is SystemFxSelectListParam) {
                                val fixtureGroupType =
                                    viewModel.modeControlLogic.selectFixtureResultInfo.tagFlag
                                // data maps each option's string id to whether the selected
                                // fixtures support it.
                                param.data[R.string.system_fx_cct] =
                                    fixtureGroupType and ModeControlLogic.TabFlag.CCT.hex != 0
                                param.data[R.string.system_fx_hsi] =
                                    fixtureGroupType and ModeControlLogic.TabFlag.COLOUR.hex != 0
                                // value 0 is CCT and 1 is HSI. The stored mode is kept when
                                // supported, otherwise the other option is chosen. With neither
                                // supported, value and mode stay as they were.
                                if ((param.data[R.string.system_fx_cct] == true) or
                                    (param.data[R.string.system_fx_hsi] == true)) {
                                    if (fxParam.tv.mode == FXControlMode.CCT) {
                                        param.value = 0f
                                        if (param.data[R.string.system_fx_cct] != true) {
                                            param.value = 1f
                                        }
                                    } else {
                                        param.value = 1f
                                        if (param.data[R.string.system_fx_hsi] != true) {
                                            param.value = 0f
                                        }
                                    }
                                    // The stored mode is written back so it matches the option
                                    // shown.
                                    fxParam.tv.mode = if (param.value == 0f) {
                                        FXControlMode.CCT
                                    } else {
                                        FXControlMode.HSI
                                    }
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            FxType.CopCar -> {
                paramList.find { it.dataType == ItemDataType.Brightness }?.value =
                    getFxBrightness()
            }

            FxType.Bulb -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.bulb.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }
            FxType.SOS -> {
                paramList.forEach { param ->
                    when (param.dataType) {
                        ItemDataType.Brightness -> {
                            param.value = getFxBrightness()
                        }

                        ItemDataType.ChooseColor -> {
                            if (param is SystemFxChooseColorParam) {
                                correctColorDef(param, fxParam.sos.colorDef)
                            }
                        }

                        else -> {}
                    }
                }
            }
            FxType.CloudsPassing ->{
                paramList.find { it.dataType == ItemDataType.Brightness }?.value =
                    getFxBrightness()
            }
            else -> {}
        }
        return paramList
    }

    private fun correctColorDef(paramBean: SystemFxChooseColorParam, colorDef: ColorDefBean) {
        val fixtureGroupType = viewModel.modeControlLogic.selectFixtureResultInfo.tagFlag
        paramBean.tagFlag = fixtureGroupType
        val hasCCT = fixtureGroupType and ModeControlLogic.TabFlag.CCT.hex != 0
        val hasColour = fixtureGroupType and ModeControlLogic.TabFlag.COLOUR.hex != 0
        // With neither the CCT nor the colour bit, the colour and temperature range are left
        // untouched, though tagFlag above is still updated.
        if (!hasColour && !hasCCT) {
            return
        }
        if (hasCCT) {
            // If no channel info is stored under key 2, the temperature range keeps its current
            // bounds.
            val channelParamsInfo = viewModel.modeControlLogic.cctModeChannelInfoMap[2]
            channelParamsInfo?.let {
                colorDef.apply {
                    adjustTempRangeOfColorDef(this, it.beginValue.toInt(),
                        it.endValue.toInt())
                }
            }
        } else {
            colorDef.apply {
                adjustTempRangeOfColorDef(this, 1000, 10000)
            }
        }
        // Fixtures without colour support can only show CCT, so any other mode is forced to CCT.
        if (!hasColour && colorDef.mode != FXControlMode.CCT) {
            colorDef.mode = FXControlMode.CCT
        }
        // colorDef is the object held in fxParam and is changed in place, so these corrections
        // persist after this call.
        paramBean.color = colorDef
    }

    private fun adjustTempRangeOfColorDef(
        colorDef: ColorDefBean, beginTemp: Int,
        endTemp: Int,
    ) {
        colorDef.beginTemp = beginTemp
        colorDef.endTemp = endTemp
        // A temp of 0 counts as unset and takes the midpoint: 1000..10000 gives 5500. A set temp
        // is clamped into range, so 12000 becomes 10000. If beginTemp exceeds endTemp, beginTemp
        // wins.
        if (colorDef.temp == 0) {
            colorDef.temp = beginTemp + (endTemp - beginTemp) / 2
        } else {
            colorDef.temp = maxOf(minOf(colorDef.temp, endTemp), beginTemp)
        }
    }

    /**
     * isFollow copies play state across. Otherwise every effect on the copy starts stopped.
     */
    fun clone(isFollow: Boolean): SystemFxProgram {
        val program = SystemFxProgram(viewModel, updatePlayControlUI, fxParam.deepCopy())
        if (isFollow) {
            // Only the first playing effect is started on the copy
            for (type in FxType.entries) {
                val fxPlayState = program.fxParam.getFxPlayState(type)
                if (fxPlayState.isPlaying) {
                    program.start(type, fxPlayState)
                    break
                }
            }
        } else {
            program.fxParam.resetFxPlayState()
        }
        // Brightness is carried over in both cases.
        program.setFxBrightness(getFxBrightness())
        // Each bean is copied so editing the copy's list never changes this program's beans.
        val fxParamMap: MutableMap<FxType, List<SystemFxParamBean>> = mutableMapOf()
        this.fxParamMap.forEach {
            val paramList = mutableListOf<SystemFxParamBean>()
            it.value.forEach { param ->
                when (param) {
                    is SystemFxPlayControlParam -> {
                        // The play-control bean must point at the copy's own play state, not this
                        // program's.
                        paramList.add(
                            param.copy(fxPlayState = program.fxParam.getFxPlayState(it.key))
                        )
                    }

                    is SystemFxSectionParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxSelectListParam -> {
                        // A data class copy is shallow, so the data map is copied too; TV
                        // capability updates would otherwise write into both programs.
                        paramList.add(param.copy(data = param.data.toMutableMap()))
                    }

                    is SystemFxProgressBarParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxChooseColorParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxChooseCapCarColorParam -> {
                        paramList.add(param.copy())
                    }

                    is SystemFxPixelParam -> {
                        paramList.add(param.copy())
                    }
                }
            }
            fxParamMap[it.key] = paramList
        }
        program.fxParamMap = fxParamMap
        return program
    }

    fun getConvertResultMap(fixtureId: Long): HashMap<Int, Float> {
        if (runMultiPixel) {
            // With no per-pixel values yet, every fixture gets the single-pixel values, which also
            // avoids a modulo by zero below.
            if (channelValueOfMultiPixelFxMap.size == 0) {
                return channelValueOfSinglePixelFxMap
            }
            val fixtureIndex = fxParam.fixtureIdList.indexOf(fixtureId)
            // indexOf gives -1 for an unknown fixture, clamped to 0, and the modulo wraps extra
            // fixtures round the pixel maps. With 5 fixtures and 3 pixel maps, index 4 reads map
            // 1. Keys are taken to run 0 until size, and a missing key falls back to the
            // single-pixel values.
            return channelValueOfMultiPixelFxMap[maxOf(fixtureIndex, 0) %
                    channelValueOfMultiPixelFxMap.size] ?: channelValueOfSinglePixelFxMap
        } else {
            return channelValueOfSinglePixelFxMap
        }
    }
}
