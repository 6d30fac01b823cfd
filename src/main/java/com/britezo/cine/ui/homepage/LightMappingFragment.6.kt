package com.britezo.cine.ui.homepage

import android.graphics.Color
import com.britezo.cine.base.appVM
import com.britezo.cine.data.BleDMXDataBean
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ktx.asHue
import com.britezo.cine.ktx.asSat
import com.britezo.cine.ktx.limitMinAndMax
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.DMXChannel
import com.britezo.cine.model.DMXChannelMode
import com.britezo.cine.utils.rgbToColorTemperature
import com.britezo.cine.utils.rgbToYxy
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment

class LightMappingFragment : BaseAppFragment<MainViewModel, FragLightMappingBinding>(),
    BaseHandlerCallBack {

    private var mTmpDMXTreeMap: BleDMXDataBean? = null

    internal var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null

    /**
     * 根据采样点的平均RGB值, 向采样点的照明设备对应的DMX地址发送数据
     */
    private fun sendDMXDataForSamplePoint(
        samplePoint: CameraMappingSamplePoint,
        averageRed: Int,
        averageGreen: Int,
        averageBlue: Int,
        averageBrightness: Double,
        dmxChannelMode: DMXChannelMode
    ) {
        // Each branch below computes one value per channel of this mode and skips channel types it
        // does not handle.
        val channels = dmxChannelMode.channels
        // Mode types not listed below send nothing for this sample point.
        when (dmxChannelMode.modelType) {
            1, 2 -> {
                val averageColorTemperature =
                    rgbToColorTemperature(averageRed, averageGreen, averageBlue)

                channels.forEach {
                    // channel types: 1 intensity, 2 colour temperature, 3 green/magenta
                    val value = when (it.type) {
                        // Brightness is scaled onto the channel's DMX range and truncated, e.g.
                        // 0.5 × 255 gives 127.
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        // The temperature becomes an offset from the channel's starting value,
                        // shifted by the fine-tuning and clamped to 0..actualRange; e.g. 5600 −
                        // 2700 + 0 gives 2900.
                        2 -> DMXHelper.getDmxValueForFixture(
                            limitMinAndMax(
                                averageColorTemperature - it.beginActualValue.toInt() + samplePoint.fineTuningCCT,
                                0,
                                it.actualRange.toInt()
                            ), it
                        )
                        // only mode 1 carries a green/magenta channel
                        3 -> if (dmxChannelMode.modelType == 1) {
                            DMXHelper.getDmxValueForFixture(samplePoint.fineTuningGM, it)
                        } else {
                            -1
                        }
                        else -> -1
                    }

                    // -1 marks a channel this mode does not drive, so it is skipped rather than
                    // written.
                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            3, 4, 5, 6, 11, 12, 13, 14 -> {
                // RGBToHSV overwrites these initial values.
                val hsvArray = floatArrayOf(180f, 1f, 1f)
                Color.RGBToHSV(averageRed, averageGreen, averageBlue, hsvArray)

                val hue = asHue(hsvArray[0] + samplePoint.fineTuningHUE)
                // Saturation moves to a 0..100 scale so the fine-tuning offset applies in percent,
                // then returns to 0..1 for HSVToColor.
                val sat = asSat(hsvArray[1].times(100) + samplePoint.fineTuningSAT) / 100
                // Value is pinned at 1 so the red, green and blue channels carry only hue and
                // saturation, while brightness goes out on the intensity channel.
                val newColor = Color.HSVToColor(floatArrayOf(hue, sat, 1f))

                // Modes 11 to 14 also drive the type 17 channel at full scale before the colour
                // channels.
                if (sequenceOf(12, 11, 13, 14).contains(dmxChannelMode.modelType)) {
                    // channel type 17 is set to its maximum value
                    val fix =
                        dmxChannelMode.channels.firstOrNull { it.type == 17 }
                    fix?.let {
                        sendDMXData(
                            it,
                            samplePoint,
                            if (fix.is16Bit()) {
                                // Full scale for the channel's width is 0xffff for a 16-bit
                                // channel and 0xff otherwise.
                                0xffff
                            } else {
                                0xff
                            }
                        )
                    }
                }

                channels.forEach {
                    // channel types: 1 intensity, 4 red, 5 green, 6 blue
                    val value = when (it.type) {
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        4 -> DMXHelper.getColorComponentDMXValue(
                            Color.red(
                                newColor
                            ), it
                        ).toInt()
                        5 -> DMXHelper.getColorComponentDMXValue(
                            Color.green(
                                newColor
                            ), it
                        ).toInt()
                        6 -> DMXHelper.getColorComponentDMXValue(
                            Color.blue(
                                newColor
                            ), it
                        ).toInt()
                        else -> -1
                    }

                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            7, 10 -> {
                val hsvArray = floatArrayOf(180f, 1f, 1f)
                Color.RGBToHSV(averageRed, averageGreen, averageBlue, hsvArray)
                val hue = asHue(hsvArray[0] + samplePoint.fineTuningHUE)
                // Unlike the other HSV branches, saturation stays on the 0..100 scale, because it
                // is mapped through DMXRange / actualRange below.
                val sat = asSat(hsvArray[1].times(100) + samplePoint.fineTuningSAT)

                if (dmxChannelMode.modelType == 10) {
                    channels.firstOrNull { it.type == 17 }
                        ?.let {
                            sendDMXData(
                                it,
                                samplePoint,
                                if (it.is16Bit()) {
                                    0xffff
                                } else {
                                    0xff
                                }
                            )
                        }
                }

                channels.forEach {
                    // channel types: 1 intensity, 13 hue, 14 saturation
                    val value: Int = when (it.type) {
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        // Hue is rescaled from actualRange onto DMXRange and truncated, e.g. 180 ×
                        // 255 / 360 gives 127.
                        13 -> (it.DMXRange.times(hue) / it.actualRange).toInt()
                        14 -> (it.DMXRange.times(sat) / it.actualRange).toInt()
                        else -> -1
                    }

                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            8, 15 -> {
                val hsvArray = floatArrayOf(180f, 1f, 1f)
                Color.RGBToHSV(averageRed, averageGreen, averageBlue, hsvArray)

                val hue = asHue(hsvArray[0] + samplePoint.fineTuningHUE)
                val sat = asSat(hsvArray[1].times(100) + samplePoint.fineTuningSAT) / 100
                val newColor = Color.HSVToColor(floatArrayOf(hue, sat, 1f))

                if (dmxChannelMode.modelType == 15) {
                    channels.firstOrNull { it.type == 17 }
                        ?.let {
                            sendDMXData(
                                it,
                                samplePoint,
                                if (it.is16Bit()) {
                                    0xffff
                                } else {
                                    0xff
                                }
                            )
                        }
                }

                val newColorArray = rgbToYxy(
                    doubleArrayOf(
                        Color.red(newColor).toDouble(),
                        Color.green(newColor).toDouble(),
                        Color.blue(newColor).toDouble()
                    )
                )

                // Any NaN in the converted colour ends the whole call, so no intensity or colour
                // channel is written; the type 17 channel above has already been sent.
                newColorArray.forEach {
                    if (it.isNaN()) {
                        return
                    }
                }

                channels.forEach {
                    // channel types: 1 intensity, 15 x, 16 y
                    val value: Int = when (it.type) {
                        1 -> (averageBrightness * it.DMXRange).toInt()
                        15 -> (newColorArray[0].toFloat()
                            .times(it.DMXRange) / it.actualRange).toInt()
                        16 -> (newColorArray[1].toFloat()
                            .times(it.DMXRange) / it.actualRange).toInt()
                        else -> -1
                    }

                    if (value == -1) {
                        return@forEach
                    }

                    sendDMXData(it, samplePoint, value)
                }
            }
            else -> {

            }
        }
    }

    /**
     * 向DMX地址发送数据
     * @param  dmxValue  DMX值
     * @param  samplePoint  采样点
     */
    private fun sendDMXData(
        dmxChannel: DMXChannel,
        samplePoint: CameraMappingSamplePoint,
        dmxValue: Int
    ) {
        // The sample point's fixture must be non-null here, because the !! operator throws
        // otherwise.
        DMXHelper.setDmxValue(
            dmxChannel,
            samplePoint.fixture!!.line,
            samplePoint.fixture!!.startChannel,
            mTmpDMXTreeMap,
            appVM.dmxDataNet.lightMappingDMXChannelData,
            dmxValue
        )
    }

    private var showUseTipRunnable: Runnable? = null

    internal fun showFirstUseTip() {
        // This does nothing while the cover view binding or its bottom view is null.
        layoutCameraCoverViewBinding?.clBottom?.post(showUseTipRunnable)
    }
}
