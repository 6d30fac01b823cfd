/*
 * Rebuilds the preview colour of every scene fixture each time a Unit is emitted, and writes its
 * channel values into the DMX buffers. For each fixture that is not running a program and has a
 * library mode, emit walks the mode's channels. It turns each stored value into a DMX value
 * through DMXHelper, writes it into the shared BLE and network buffers on appVM, and keeps the
 * colour parts it meets. Those parts then become one ARGB colour per fixture, chosen by its
 * modeType, and are gathered in logic.presetBeans. When at least one colour was built, the BLE
 * buffer is sent for BLE scenes, the colours are posted through logic.updatePresetFixturesColor,
 * and the BLE buffer is copied into logic.tmpDmxDataBle.
 */
package com.britezo.cine.viewmodel.lightlayout.scenepreset

import android.graphics.Color
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.PresetBean
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.convertYxyToRGB
import com.britezo.cine.utils.modifyColorAlpha
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps no state of its own: every input and output goes through logic and appVM, so each pass
 * depends on the brightness maps and main putter value held there.
 */
class FixtureStateCollector(
    private val logic: ScenePresetLogicV2,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // Cleared first so that the list holds only this pass's colours, which are later posted as
        // an array.
        logic.presetBeans.clear()

        appVM.sceneJsonBean.fixtures.forEach { fixture ->
            if (logic.isFixtureRunningProgram(fixture)) {
                // 如果当前灯具正在运行 program ，则不生效场景预设
                return@forEach
            }

            // A fixture with no entry in fixtureLibraryMap gets neither DMX writes nor a preview
            // colour.
            val fixtureMode = logic.fixtureLibraryMap[fixture.id]
            if (fixtureMode != null) {
                // These locals are fresh for each fixture; a part whose channel type the mode
                // lacks keeps its start value, e.g. stValue 1000 and gm 0.
                var intensityValue = 0f
                var stValue = 1000
                var gm = 0
                var gmActualRange = 100f
                var redValue = 0f
                var greenValue = 0f
                var blueValue = 0f
                var hsiHueValue = 0f
                var hsiSatValue = 0f
                var xyXValue = 0f
                var xyYValue = 0f
                var tinyMixValue = 0

                // 遍历灯具的channels，解析对应的color数据
                fixtureMode.channels.forEachIndexed { index, sp ->
                    if (index >= fixture.channelValues.size) {
                        // Channels beyond the stored values are skipped, so they get no DMX write
                        // in this pass.
                        return@forEachIndexed
                    }

                    val fixtureCurrentValue = fixture.channelValues[index].toFloat()

                    val dmxValue = when (sp.type) {
                        18, 19 -> {
                            // Types 18 and 19 use the stored value as an index into subChannels
                            // and send that entry's beginDmxValue, e.g. value 2 picks the third
                            // entry; an index out of range sends 0. These types add nothing to the
                            // colour.
                            sp.subChannels.getOrNull(fixtureCurrentValue.toInt())?.beginDmxValue ?: 0
                        }

                        else -> {
                            when (sp.type) {
                                // Stored value and brightness are both percentages. A
                                // default-state fixture with brightness 80 and value 50 gives 80 ×
                                // 50 = 4000, so intensity is 40. Otherwise, putter 50, value 60
                                // and brightness 80 give 50 × 60 / 100 × 80 = 2400, so intensity
                                // is 24. A fixture missing from the map counts as 100.
                                1 -> {
                                    // 亮度、PWM等
                                    val masterBrightness = if (logic.defaultStateFixtureIds.contains(fixture.id)) {
                                        // 设定为默认亮度
                                        logic.fixtureBrightnessMap.getOrDefault(fixture.id, 100f) * fixtureCurrentValue
                                    } else {
                                        // 全局推杆值  && 单个灯具亮度
                                        logic.mainPutterValue * fixtureCurrentValue / 100f * logic.fixtureBrightnessMap.getOrDefault(
                                            fixture.id,
                                            100f
                                        )
                                    }

                                    intensityValue = masterBrightness / 100f
                                }

                                2 -> {
                                    // Colour temperature is beginActualValue plus the rounded
                                    // stored value, e.g. 2700 + 300.4 gives 3000.
                                    stValue = (sp.beginActualValue + fixtureCurrentValue.roundToInt()).toInt()
                                }

                                3 -> {
                                    // The range comes from endActualValue, and the stored value is
                                    // offset by it: with range 100, a stored 150 gives gm 50 and a
                                    // stored 0 gives −100.
                                    gmActualRange = sp.endActualValue.toFloat()
                                    gm = fixtureCurrentValue.toInt() - sp.endActualValue.toInt()
                                }

                                4 -> {
                                    // Percent to 0–255: 50 gives 127.5, which becomes 127 when it
                                    // is turned into an int later.
                                    redValue = fixtureCurrentValue / 100 * 255
                                }

                                5 -> {
                                    greenValue = fixtureCurrentValue / 100 * 255
                                }

                                6 -> {
                                    blueValue = fixtureCurrentValue / 100 * 255
                                }

                                13 -> {
                                    hsiHueValue = fixtureCurrentValue
                                }

                                14 -> {
                                    // Saturation goes from percent to the 0–1 range that
                                    // HSVToColor takes; hue is kept as stored and read in degrees.
                                    hsiSatValue = fixtureCurrentValue / 100
                                }

                                15 -> {
                                    xyXValue = fixtureCurrentValue
                                }

                                16 -> {
                                    xyYValue = fixtureCurrentValue
                                }

                                17 -> {
                                    // The percentage that the mixed colour of modes 10 to 15 takes
                                    // from the non-ST colour.
                                    tinyMixValue = fixtureCurrentValue.toInt()
                                }

                                else -> {

                                }
                            }

                            // 计算出通道DMX 值
                            if (sp.type == 1) {
                                // Only intensity reaches DMX scaled by putter and brightness;
                                // every other type goes from its raw stored value.
                                DMXHelper.getDmxValueForFixture(intensityValue, sp)
                            } else {
                                DMXHelper.getDmxValueForFixture(fixtureCurrentValue, sp)
                            }
                        }
                    }

                    // The value is written into both the BLE buffer and the network channel data
                    // at the fixture's line and start channel, whatever the scene's connection.
                    DMXHelper.setDmxValue(
                        sp,
                        fixture.line,
                        fixture.startChannel,
                        appVM.dmxDataBle,
                        appVM.dmxDataNet.mainDMXChannelData,
                        dmxValue
                    )
                }

                // 下列是根据不同模式刷新不同色系的颜色块
                when (fixture.modeType) {
                    // Alpha is intensity as a share of 255, e.g. 40 gives 102, so the result is
                    // 0x66FFFFFF, white whose opacity shows brightness. Mode types not listed here
                    // add no colour, though their DMX was still written above.
                    0 -> {
                        // 亮度模式
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no,
                                (intensityValue / 100f * 255).toInt() shl 24 or 0xFFFFFF
                            )
                        )
                    }

                    1 -> {
                        // ST 模式
                        val rgb = GetRGBByColorTemperatureAndGM(stValue, gm, gmActualRange)
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no,
                                Color.rgb(rgb.first, rgb.second, rgb.third)
                                    .modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }

                    // Uses colour temperature alone, with gm fixed at 0 and range 100, so a GM
                    // channel does not change this preview.
                    2 -> {
                        // Tinted 模式
                        val rgb = GetRGBByColorTemperatureAndGM(stValue, 0, 100f)
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no,
                                Color.rgb(
                                    rgb.first,
                                    rgb.second,
                                    rgb.third
                                ).modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }

                    // Only channel types 4, 5 and 6 shape this colour; other channels reach DMX
                    // but not the preview.
                    3, 4, 5, 6 -> {
                        // RGB\ RGBW\ RGBA
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no,
                                Color.rgb(
                                    redValue.toInt(),
                                    greenValue.toInt(),
                                    blueValue.toInt()
                                ).modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }

                    // Value is fixed at 1 so that hue and saturation alone set the RGB, and
                    // brightness goes only into alpha.
                    7 -> {
                        // HSI
                        val rgbInt = Color.HSVToColor(floatArrayOf(hsiHueValue, hsiSatValue, 1f))
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no,
                                rgbInt.modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }

                    // Luminance is fixed at 1 for the same reason.
                    8 -> {
                        // Yxy
                        val rgb = convertYxyToRGB(doubleArrayOf(xyXValue.toDouble(), xyYValue.toDouble(), 1.0))
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no, Color.rgb(
                                    rgb[0], rgb[1], rgb[2]
                                ).modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }

                    // Same white-with-alpha encoding as mode 0.
                    9 -> {
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no,
                                (intensityValue / 100f * 255).toInt() shl 24 or 0xFFFFFF
                            )
                        )
                    }

                    10 -> {
                        // HSI ST
                        val hsiColor = Color.HSVToColor(floatArrayOf(hsiHueValue, hsiSatValue, 1f))
                        val stRgb = GetRGBByColorTemperatureAndGM(stValue, gm, gmActualRange)
                        // Each part blends ST with the HSI colour by tinyMixValue percent: ST red
                        // 255, HSI red 0 and mix 30 give 255 × 70 / 100 = 178.5, which is sent as
                        // 178. A mix of 0 is pure ST. The shifts take the red, green and blue
                        // bytes out of the ARGB int.
                        val stMixRGBR = stRgb.first * (100 - tinyMixValue) / 100f + (hsiColor shr 16 and 0xFF) * tinyMixValue / 100f
                        val stMixRGBG = stRgb.second * (100 - tinyMixValue) / 100f + (hsiColor shr 8 and 0xFF) * tinyMixValue / 100f
                        val stMixRGBB = stRgb.third * (100 - tinyMixValue) / 100f + (hsiColor and 0xFF) * tinyMixValue / 100f
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no, Color.rgb(
                                    stMixRGBR.toInt(), stMixRGBG.toInt(), stMixRGBB.toInt()
                                ).modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }

                    11, 12, 13, 14 -> {
                        // RGB ST\ RGBW ST\ RGBA ST\ PIXEL ST
                        val stRgb = GetRGBByColorTemperatureAndGM(stValue, gm, gmActualRange)
                        // Same blend, using the channel RGB values, each cut to an int before
                        // weighting.
                        val stMixRGBR = stRgb.first * (100 - tinyMixValue) / 100f + redValue.toInt() * tinyMixValue / 100f
                        val stMixRGBG = stRgb.second * (100 - tinyMixValue) / 100f + greenValue.toInt() * tinyMixValue / 100f
                        val stMixRGBB = stRgb.third * (100 - tinyMixValue) / 100f + blueValue.toInt() * tinyMixValue / 100f
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no, Color.rgb(
                                    stMixRGBR.toInt(), stMixRGBG.toInt(), stMixRGBB.toInt()
                                ).modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }

                    15 -> {
                        // Yxy ST
                        val stRgb = GetRGBByColorTemperatureAndGM(stValue, gm, gmActualRange)
                        val rgb = convertYxyToRGB(doubleArrayOf(xyXValue.toDouble(), xyYValue.toDouble(), 1.0))
                        // Same blend, using the Yxy-derived RGB.
                        val stMixRGBR = stRgb.first * (100 - tinyMixValue) / 100f + rgb[0] * tinyMixValue / 100f
                        val stMixRGBG = stRgb.second * (100 - tinyMixValue) / 100f + rgb[1] * tinyMixValue / 100f
                        val stMixRGBB = stRgb.third * (100 - tinyMixValue) / 100f + rgb[2] * tinyMixValue / 100f
                        logic.presetBeans.add(
                            PresetBean(
                                fixture.no, Color.rgb(
                                    stMixRGBR.toInt(), stMixRGBG.toInt(), stMixRGBB.toInt()
                                ).modifyColorAlpha((intensityValue / 100f * 255).toInt())
                            )
                        )
                    }
                }
            }
        }

        // With no colour built, the method returns before the BLE send, the post and the copy, so
        // buffer writes made above are not sent from here.
        if (logic.presetBeans.isEmpty()) return

        // 颜色改变影响DMX 数据变化
        if (appVM.currentScene!!.connectWay == ConnectWay.BLE) {
            // 蓝牙场景
            appVM.sendBleDmxData(appVM.dmxDataBle)
        }

        // 更新数据
        logic.updatePresetFixturesColor.postValue(logic.presetBeans.toTypedArray())

        // 刷新中间临时值的变化
        logic.tmpDmxDataBle.copyDataFromOther(appVM.dmxDataBle)
    }
}
