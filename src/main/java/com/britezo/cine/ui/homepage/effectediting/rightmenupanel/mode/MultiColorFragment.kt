/*
 * Builds the multi-colour mode page as a RecyclerView of slider rows filled from
 * ModeControlLogic's stored channel values, and sends slider and FX changes back through
 * ModeControlLogic. After each local change, and after sync events from other tabs,
 * computeLightColor reads the rows and mixes a colour-temperature colour with a second colour
 * taken from hue/saturation, RGB or CIE x/y sliders. The type-17 slider sets the weight of that
 * mix. The result is stored as lightColorNoBrightness and shown in the combined-colour row.
 * loadChannelAdapterData rebuilds the whole list whenever updatePageDataLiveData fires.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeCombinedColorViewData
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.convertYxyToRGB
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic

/**
 * Describe: Multi Color
 */
class MultiColorFragment : BaseModeFragment<FragBaseModeBinding>() {

    /**
     * Reports this page as the MultiColor page type to BaseModeFragment.
     */
    override fun getCurrentModePageType(): ModeControlLogic.ExtModePageType{
        return ModeControlLogic.ExtModePageType.MultiColor
    }

    override fun lazyInitData() {
        super.lazyInitData()

        loadChannelAdapterData()
        // Each slider change passes through here, carrying the slider's raw value and its
        // actualValue.
        channelAdapter.setModeChannelListener(object : ModeChannelListener {
            override fun onModeChannelChange(bean: ModeChannelData, isTouchEnd: Boolean) {
                // Rows with a DMX channel go straight to sendExtraChannelDmxData and never affect
                // the preview colour or changeChannel.
                if (bean.dmxChannel != null) {
                    lightLayoutVM.modeControlLogic
                        .sendExtraChannelDmxData(bean.value, bean.index, bean.dmxChannel, isTouchEnd)
                    return
                }

                //stop brightness change
                if (bean.type == 1) {
                    // Brightness (type 1) stops any running brightness gradient first, and is
                    // stored as a whole number on ModeControlLogic. It is not part of the mixed
                    // colour.
                    stopBrightnessGradient(bean.actualValue)
                    lightLayoutVM.modeControlLogic.brightness = bean.actualValue.toInt()
                }
                // Recomputes the preview from the row values as they are, without reloading from
                // channelConvertResultMap, so the sliders the user is dragging are not
                // overwritten.
                computeLightColor(false)

                // Tagging the change with TabType.MultiColor lets the sync observer below skip the
                // echo of this page's own change.
                lightLayoutVM.modeControlLogic
                    .changeChannel(
                        bean.type,
                        bean.actualValue,
                        ModeControlLogic.TabType.MultiColor,
                        isTouchEnd
                    )

            }
        })

        // FX picks are always sent as finished changes, with isTouchEnd true.
        channelAdapter.setFxSelectedListener { type, index, dmxChannel -> //dmx command
            lightLayoutVM.modeControlLogic.sendFxChannelDmxData(type, index, dmxChannel, true)
        }

        setShowTierListener()
        setStrobeParamListener()

        vBinding.rvBars.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvBars.adapter = channelAdapter
        // No item animator, so the frequent notifyItemChanged calls while dragging rebind rows
        // without a change animation.
        vBinding.rvBars.itemAnimator = null

        initObserver()
    }


    /**
    Initialize list data, according to combined type
     */
    private fun loadChannelAdapterData() {
        // The order of rows is fixed: combined-colour preview, optional FX row, brightness, CCT,
        // GM, type 17, the colour sliders for the current mode type, then extraChannelData.
        val itemList = mutableListOf<ModeAdapterBean>()

        //1.Combine Colors
        itemList.add(
            ModeAdapterBean(
                ModeAdapterItemType.CombinedColorView,
                ModeCombinedColorViewData(lightLayoutVM.modeControlLogic.coloramaColor)
            )
        )

        //2.FX
        val fxDmxChannel = lightLayoutVM.modeControlLogic.extraChannelOfFX
        // The FX row appears only when ModeControlLogic has an FX extra channel.
        if (fxDmxChannel != null) {
            itemList.add(
                ModeAdapterBean(
                    ModeAdapterItemType.FXView,
                    ModeFXViewData(fxDmxChannel)
                )
            )
        }

        //3.Content
        //brightness
        run {
            // Brightness is a plain 0 to 100 % slider with no offset, so the stored value is used
            // unchanged.
            val type = 1
            val title = resources.getString(R.string.channel_type_name_1)
            // A missing map entry starts the slider at 0.
            val progress =
                lightLayoutVM.modeControlLogic.channelConvertResultMap[type] ?: 0f
            itemList.add(
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = type,
                        name = title,
                        actualUnit = "%",
                        beginValue = 0f,
                        endValue = 100f,
                        value = progress
                    )
                )
            )
        }

        //cct
        lightLayoutVM.modeControlLogic.cctModeChannelInfoMap[2]?.let {
            // CCT and GM rows appear only if cctModeChannelInfoMap has an entry for them. A
            // missing stored value defaults to beginValue, so the slider offset starts at 0. For
            // example, beginValue 2700 with a stored 5600 gives a slider value of 2900.
            val progress =
                lightLayoutVM.modeControlLogic.channelConvertResultMap[2]
                    ?: it.beginValue
            val type = 2
            val title = resources.getString(R.string.channel_type_name_2)
            itemList.add(
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = type,
                        name = title,
                        actualUnit = "K",
                        beginValue = it.beginValue,
                        endValue = it.endValue,
                        value = progress - it.beginValue,
                    )
                )
            )
        }

        //gm
        lightLayoutVM.modeControlLogic.cctModeChannelInfoMap[3]?.let {
            // Same offset scheme as CCT, but measured against the GM range from
            // cctModeChannelInfoMap[3].
            val progress =
                lightLayoutVM.modeControlLogic.channelConvertResultMap[3]
                    ?: it.beginValue
            val type = 3
            val title = resources.getString(R.string.channel_type_name_3)
            itemList.add(
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = type,
                        name = title,
                        actualUnit = "%",
                        beginValue = it.beginValue,
                        endValue = it.endValue,
                        value = progress - it.beginValue,
                    )
                )
            )
        }


        //speed
        run {
            // Type 17 is 0 to 100 %, and computeLightColor uses it as the percentage weight of the
            // mode colour against the CCT colour.
            val type = 17
            val title = resources.getString(R.string.channel_type_name_17)
            val progress =
                lightLayoutVM.modeControlLogic.channelConvertResultMap[type] ?: 0f
            itemList.add(
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = type,
                        name = title,
                        actualUnit = "%",
                        beginValue = 0f,
                        endValue = 100f,
                        value = progress
                    )
                )
            )
        }

        // multiModeModeType picks the colour sliders. 10 adds hue (0 to 360°) and saturation. 11
        // to 14 add RGB-based sets. 15 adds CIE x/y. Any other value adds none.
        when (lightLayoutVM.modeControlLogic.multiModeModeType) {
            //Hue and saturation
            10 -> {
                //hue
                run {
                    val type = 13
                    val title = resources.getString(R.string.channel_type_name_13)
                    val progress =
                        lightLayoutVM.modeControlLogic.channelConvertResultMap[type] ?: 0f
                    itemList.add(
                        ModeAdapterBean(
                            data = ModeChannelData(
                                type = type,
                                name = title,
                                actualUnit = "°",
                                beginValue = 0f,
                                endValue = 360f,
                                value = progress
                            )
                        )
                    )
                }

                //saturation
                run {
                    val type = 14
                    val title = resources.getString(R.string.channel_type_name_14)
                    val progress =
                        lightLayoutVM.modeControlLogic.channelConvertResultMap[type] ?: 0f
                    itemList.add(
                        ModeAdapterBean(
                            data = ModeChannelData(
                                type = type,
                                name = title,
                                actualUnit = "%",
                                beginValue = 0f,
                                endValue = 100f,
                                value = progress
                            )
                        )
                    )
                }
            }
            // Only types 4, 5 and 6 (red, green, blue) feed computeLightColor. The other listed
            // rows are only passed on through changeChannel.
            11 -> {
                loadChannelValue(listOf(4, 5, 6,7), itemList)
            }
            12 -> {
                loadChannelValue(listOf(4, 5, 6), itemList)
            }
            13 -> {
                loadChannelValue(listOf(4, 5, 6, 8, 9), itemList)
            }
            14 -> {
                loadChannelValue(listOf(4, 5, 6,10, 11,12), itemList)
            }
            //CIE x y
            15 -> {
                // CIE x and y have no unit and run from 0 to 0.85.
                loadChannelValue(listOf(15, 16), itemList, "", 0.85f)
            }
        }

        // Extra-channel rows go last. Any of them carrying a dmxChannel are handled by the DMX
        // branch of the slider listener.
        itemList.addAll(lightLayoutVM.modeControlLogic.extraChannelData)

        // On the first call from lazyInitData the adapter is not attached yet, so it is attached
        // here before the list is submitted.
        if (vBinding.rvBars.adapter == null) {
            vBinding.rvBars.adapter = channelAdapter
        }
        submitList(itemList)
    }

    /**
     * Every row made here starts at 0, with the given unit and end value. The stored value is used
     * as is, and a type outside the title table gets an empty name.
     */
    private fun loadChannelValue(
        channels: List<Int>,
        itemList: MutableList<ModeAdapterBean>,
        unit: String = "%",
        endValue: Float = 100f
    ) {
        for (type in channels) {
            val title = when (type) {
                4 -> resources.getString(R.string.channel_type_name_4)
                5 -> resources.getString(R.string.channel_type_name_5)
                6 -> resources.getString(R.string.channel_type_name_6)
                7 -> resources.getString(R.string.channel_type_name_7)
                8 -> resources.getString(R.string.channel_type_name_8)
                9 -> resources.getString(R.string.channel_type_name_9)
                10 -> resources.getString(R.string.channel_type_name_10)
                11 -> resources.getString(R.string.channel_type_name_11)
                12 -> resources.getString(R.string.channel_type_name_12)
                15 -> resources.getString(R.string.channel_type_name_15)
                16 -> resources.getString(R.string.channel_type_name_16)
                else -> ""
            }
            val progress =
                lightLayoutVM.modeControlLogic.channelConvertResultMap[type] ?: 0f
            itemList.add(
                ModeAdapterBean(
                    data = ModeChannelData(
                        type = type,
                        name = title,
                        actualUnit = unit,
                        beginValue = 0f,
                        endValue = endValue,
                        value = progress
                    )
                )
            )
        }
    }


    /**
     * Rebinds every row on each resume so the sliders show the current bean values.
     */
    override fun onResume() {
        super.onResume()
        channelAdapter.notifyAllData()
    }

    /**
     * observeSticky hands over the latest sync event when the observer registers, so the colours
     * are recomputed right after the view is created.
     */
    override fun initObserver() {
        super.initObserver()

        //Synchronize brightness or color value changes
        lightLayoutVM
            .modeControlLogic
            .syncBrightnessAndColorChannels
            .observeSticky(viewLifecycleOwner) {
                // Changes made by another tab reload every row from channelConvertResultMap before
                // mixing. This page's own MultiColor events are skipped.
                if (it != ModeControlLogic.TabType.MultiColor) {
                    computeLightColor(true)
                }
            }

        // A page-data update throws away and rebuilds the whole row list, including which sliders
        // exist.
        lightLayoutVM
            .modeControlLogic
            .updatePageDataLiveData.observe(viewLifecycleOwner) {
                loadChannelAdapterData()
            }
    }


    /**
     * Reads the current slider rows, optionally refreshing them from channelConvertResultMap
     * first, then blends the CCT/GM colour with the mode colour using type 17 as the percentage
     * weight. It stores the result and repaints the preview row.
     */
    private fun computeLightColor(useConvertData: Boolean) {
        var cct = 0
        var gm = 0
        // Stays 100 when there is no GM row. Otherwise it is set to the GM row's endValue and
        // passed as the third argument of GetRGBByColorTemperatureAndGM.
        var cctBeginValue = 100f
        var hue = 0f
        var saturation = 0f
        var red = 0f
        var green = 0f
        var blue = 0f
        var speed = 0

        var extraX = 0f
        var extraY = 0f

        // Skips the preview, the FX row and any DMX row, so only the built-in channel sliders feed
        // the mix.
        for (bean in channelAdapter.items) {
            if (bean.data !is ModeChannelData) continue
            if (bean.data.dmxChannel != null) {
                continue
            }
            if (useConvertData) {
                // Rows keep their value as an offset from beginValue, so a converted absolute
                // value has beginValue taken off. A missing entry gives 0 -
                // beginValue.
                bean.data.value =
                    (lightLayoutVM.modeControlLogic.channelConvertResultMap[bean.data.type]
                        ?: 0f) - bean.data.beginValue
            }
            when (bean.data.type) {
                17 -> {
                    speed = bean.data.value.toInt()
                }
                // CCT and GM are turned back into absolute values by adding beginValue to the
                // stored offset. The CCT is also written to ModeControlLogic.
                2 -> {
                    cct = (bean.data.value + bean.data.beginValue).toInt()
                    lightLayoutVM.modeControlLogic.cct = cct
                }

                3 -> {
                    cctBeginValue = bean.data.endValue
                    gm = bean.data.value.toInt() + bean.data.beginValue.toInt()
                }

                13 -> {
                    hue = bean.data.value
                }

                // Saturation goes from 0 to 100 % down to the 0 to 1 range that HSVToColor
                // expects, while hue stays in degrees.
                14 -> {
                    saturation = bean.data.value / 100f
                }

                4 -> {
                    // Percent to an 8-bit level. For example, 50 becomes 127.5, which is truncated
                    // to 127 when the colour is built.
                    red = bean.data.value / 100 * 255f
                }

                5 -> {
                    green = bean.data.value / 100 * 255f
                }

                6 -> {
                    blue = bean.data.value / 100 * 255f
                }
                15 -> {
                    extraX = bean.data.value
                }
                16 -> {
                    extraY = bean.data.value
                }
            }
        }

        // With no CCT or GM row, cct and gm stay 0 but are still converted and mixed in.
        val ccd = GetRGBByColorTemperatureAndGM(cct, gm, cctBeginValue)
        var ccdRed = ccd.first
        var ccdGreen = ccd.second
        var ccdBlue = ccd.third

        // Each branch mixes in the form ccd × (100 − speed)/100 + mode × speed/100. For example,
        // speed 25 with a CCT red of 200 and a mode red of 255 gives 150 + 63.75, which truncates
        // to 213.
        val mixRgb = when (lightLayoutVM.modeControlLogic.multiModeModeType) {
            10 -> {
                // Full-brightness HSV colour from the hue and saturation sliders. This pure
                // colour, not the mix, becomes coloramaColor.
                val hsvColor = (Color.HSVToColor(floatArrayOf(hue, saturation, 1f)))
                lightLayoutVM.modeControlLogic.coloramaColor = hsvColor

                // Shifting and masking with 0xFF takes the red, green and blue bytes out of the
                // packed colour int.
                val red =
                    (ccdRed * (100 - speed) / 100f) + (((hsvColor shr 16) and 0xFF) * speed / 100f)
                val green =
                    (ccdGreen * (100 - speed) / 100f) + (((hsvColor shr 8) and 0xFF) * speed / 100f)
                val blue =
                    (ccdBlue * (100 - speed) / 100f) + ((hsvColor and 0xFF) * speed / 100f)
                Color.rgb(red.toInt(), green.toInt(), blue.toInt())
            }

            // coloramaColor is set to the unmixed slider RGB first. In the mix lines that follow,
            // red, green and blue on the right-hand side still refer to the slider values, since
            // each new local is not yet declared in its own initializer.
            11, 12, 13, 14 -> {
                lightLayoutVM.modeControlLogic.coloramaColor = Color.rgb(
                    red.toInt(),
                    green.toInt(),
                    blue.toInt()
                )
                val red = (ccdRed * (100 - speed) / 100f) + (red.toInt() * speed / 100f)
                val green = (ccdGreen * (100 - speed) / 100f) + (green.toInt() * speed / 100f)
                val blue = (ccdBlue * (100 - speed) / 100f) + (blue.toInt() * speed / 100f)
                Color.rgb(red.toInt(), green.toInt(), blue.toInt())
            }

            15 -> {
                // When x and y are both 0, a fixed full-saturation HSV colour is used instead of
                // converting.
                val rgb = if (extraX == 0f && extraY == 0f) {
                    Color.HSVToColor(floatArrayOf(227f, 1f, 1f))
                } else {
                    // Converts with luminance Y fixed at 1.0 and uses the first three elements of
                    // the result as the red, green and blue channels.
                    val rgb = convertYxyToRGB(doubleArrayOf(extraX.toDouble(), extraY.toDouble(), 1.0))
                    Color.rgb(rgb[0], rgb[1], rgb[2])
                }

                lightLayoutVM.modeControlLogic.coloramaColor = rgb
                val red = (ccdRed * (100 - speed) / 100f) + (Color.red(rgb) * speed / 100f)
                val green = (ccdGreen * (100 - speed) / 100f) + (Color.green(rgb) * speed / 100f)
                val blue = (ccdBlue * (100 - speed) / 100f) + (Color.blue(rgb) * speed / 100f)
                Color.rgb(red.toInt(), green.toInt(), blue.toInt())
            }
            else -> null
        }

        // Mode types outside 10 to 15 yield null, and in that case no colour is sent and the preview
        // row is left unchanged.
        if (mixRgb != null) {
            // Stored without brightness applied, since brightness is kept separately in
            // ModeControlLogic.brightness.
            lightLayoutVM.modeControlLogic.lightColorNoBrightness = mixRgb
            // Only the first combined-colour row is updated and redrawn.
            for ((index, _mode) in channelAdapter.items.withIndex()) {
                if (_mode.data is ModeCombinedColorViewData) {
                    _mode.data.color = mixRgb
                    channelAdapter.notifyItemChanged(index)
                    break
                }
            }
        }



        // A converted reload may have changed every row's value, so all rows are rebound, not just
        // the preview.
        if (useConvertData) {
            channelAdapter.notifyAllData()
        }
    }

}
