/*
 * Binds one push-bar item of the device control panel to one channel of a fixture mode. Fx/Strobe
 * channels with sub-channels get a block of selectable buttons, and every other channel gets a
 * vertical drag bar. Both layouts store the chosen value in data.dmxChannelValue at
 * data.dmxChannelIndex and then call sendData. sendData detaches the fixtures from running Fx and
 * strobe programs, writes every mode channel into the app's DMX buffers and, over BLE, sends the
 * BLE buffer. After a touch change on a single fixture, updateFixtureLightColor rebuilds that
 * fixture's lightColor from its channel values.
 */
package com.britezo.cine.ui.homepage.devicecontrol

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ChannelPushBarBean2
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.databinding.ItemFragDeviceControlRightPanelPushBarBinding
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ui.homepage.LightControlFragment
import com.britezo.cine.utils.GetRGBByColorTemperatureAndGM
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.utils.convertYxyToRGB
import com.britezo.cine.utils.modifyColorAlpha
import com.britezo.cine.utils.reserveDecimals
import com.britezo.cine.view.CommonTip11Popup
import com.britezo.cine.view.VerticalDragProgressView2
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.utils.MyLanguageUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import kotlin.math.roundToInt

/**
 * getDimProgressBar receives the bar each time a brightness (type 1) item is bound.
 * stopBrightnessGradient receives the new bar value whenever the user changes brightness.
 */
class ChannelPushBarItemBinder(
    val fragment: LightControlFragment,
    val lightLayoutVM: LightLayoutViewModel,
    val getDimProgressBar: (VerticalDragProgressView2) -> Unit,
    val stopBrightnessGradient: (Float) -> Unit,
) : QuickViewBindingItemBinder<ChannelPushBarBean2, ItemFragDeviceControlRightPanelPushBarBinding>() {

    /**
     * Built on first use and then shared by every sub-channel button that convertForFxMode adds:
     * full width, size62 high, with a size15 top margin.
     */
    private val margin: ViewGroup.LayoutParams by lazy {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimension(com.lorreto.cine.R.dimen.size62).toInt()).apply {
            this.topMargin = context.resources.getDimension(com.lorreto.cine.R.dimen.size15).toInt()
        }
    }


    /**
     * A new drawable is built on every call, so no two buttons share a background instance;
     * selected and unselected differ only in fill color.
     */
    private fun getSubChannelBackground(enable: Boolean): Drawable =
        if (enable) {
            DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size5))
                .setSolidColor(ContextCompat.getColor(context, R.color.btn_enable))
                .build()
        } else {
            DrawableCreator.Builder()
                .setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size5))
                .setSolidColor(ContextCompat.getColor(context, R.color.color_151C21))
                .build()
        }

    /**
     * Pairs with getSubChannelBackground, so a button's text color and fill always switch
     * together.
     */
    private fun getSubChannelTextColor(enable: Boolean): Int =
        if (enable) {
            ContextCompat.getColor(context, R.color.color_white)
        } else {
            ContextCompat.getColor(context, R.color.font_color6)
        }

    /**
     * An item whose type is 18 or 19 but has no sub-channels falls through to the bar layout,
     * since the button block needs at least one option.
     */
    override fun convert(holder: BinderVBHolder<ItemFragDeviceControlRightPanelPushBarBinding>, data: ChannelPushBarBean2) {

        //channel类型为Fx/Strobe(18/19)，并且有子通道时，需显示Tab select界面
        val showOptions = (data.dmxChannel.type == 18 || data.dmxChannel.type == 19) && data.dmxChannel.subChannels.isNotEmpty()

        if (showOptions) {
            convertForFxMode(holder, data)

        } else {

            convertForOtherMode(holder, data)

        }

        //设置item的margin
        holder.itemView.layoutParams = (holder.itemView.layoutParams as ViewGroup.LayoutParams).apply {

            // Only the last item gets no right margin, so the gaps fall between items. For
            // example, with itemCount 3, positions 0 and 1 get size32 and position 2 gets 0.
            // Params that are not margin params are left unchanged.
            if (this is ViewGroup.MarginLayoutParams) {
                rightMargin = if (holder.adapterPosition != adapter.itemCount - 1) context.resources.getDimension(com.lorreto.cine.R.dimen.size32).toInt() else 0
            }

        }

    }

    /**
     * attachToParent is false because the adapter attaches the item view itself.
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemFragDeviceControlRightPanelPushBarBinding.inflate(layoutInflater, parent, false)


    /**
     * The stored value at dmxChannelIndex is used as the index of the selected sub-channel. For
     * example, 2.0 selects subChannels[2] and highlights the third button.
     */
    private fun convertForFxMode(holder: BinderVBHolder<ItemFragDeviceControlRightPanelPushBarBinding>, data: ChannelPushBarBean2) {

        holder.viewBinding.apply {


            clRootBar.visibility = View.GONE
            clRootBlock.visibility = View.VISIBLE


            ivBrightnessSetting.visibility = View.GONE

            tvTitle2.text = data.title


            // toInt truncates the stored float, and the result must be a valid index into
            // subChannels or this throws.
            val firstSelectedSubChannel = data.dmxChannel.subChannels[data.dmxChannelValue[data.dmxChannelIndex].toInt()]

            // In English, a blank nameEn falls back to name; every other language always shows
            // name.
            tvValue2.text = if (MyLanguageUtil.getCurrentLanguage(context) == "english") {
                firstSelectedSubChannel.nameEn.ifBlank { firstSelectedSubChannel.name }
            } else {
                firstSelectedSubChannel.name
            }

            // The buttons are rebuilt in a posted task, and removeAllViews runs first so a
            // recycled holder does not keep the previous item's buttons or get duplicates.
            llOptions.post {

                llOptions.removeAllViews()

                data.dmxChannel.subChannels.forEachIndexed { index, i ->


                    val subChannelTextView = BLTextView(context).apply {

                        this.text = if (MyLanguageUtil.getCurrentLanguage(fragment.requireContext()) == "english") {
                            i.nameEn.ifBlank { i.name }
                        } else {
                            i.name
                        }
                        this.gravity = Gravity.CENTER

                        // The same index rule as tvValue2 decides which button starts highlighted.
                        if (index == data.dmxChannelValue[data.dmxChannelIndex].toInt()) {
                            this.background = getSubChannelBackground(true)
                            this.setTextColor(getSubChannelTextColor(true))
                        } else {
                            this.background = getSubChannelBackground(false)
                            this.setTextColor(getSubChannelTextColor(false))
                        }

                        // The two-line limit with end ellipsis is applied in a later posted task
                        // rather than at construction.
                        post {
                            setLines(2)
                            ellipsize = TextUtils.TruncateAt.END
                        }

                        // The clicked view is found among its siblings by identity, and its
                        // position j becomes the new value. This relies on child order matching
                        // subChannels order, which holds because the buttons are added in
                        // forEachIndexed order to a freshly cleared layout.
                        setOnClickListener {

                            val llOptions = it.parent as LinearLayout


                            for (j in 0..<llOptions.childCount) {

                                val subChannelTextView = llOptions.getChildAt(j) as BLTextView

                                if (subChannelTextView == it) {


                                    // This must happen before sendData, because sendData reads
                                    // every channel's value from data.dmxChannelValue.
                                    data.dmxChannelValue[data.dmxChannelIndex] = j.toFloat()


                                    sendData(data, j.toFloat())

                                    tvValue2.text = if (MyLanguageUtil.getCurrentLanguage(fragment.requireContext()) == "english") {
                                        data.dmxChannel.subChannels[j].nameEn.ifBlank { data.dmxChannel.subChannels[j].name }
                                    } else {
                                        data.dmxChannel.subChannels[j].name
                                    }

                                    // Every other button is reset in the same loop, so exactly one
                                    // button stays highlighted.
                                    subChannelTextView.setTextColor(getSubChannelTextColor(true))
                                    subChannelTextView.background = getSubChannelBackground(true)

                                } else {

                                    subChannelTextView.setTextColor(getSubChannelTextColor(false))
                                    subChannelTextView.background = getSubChannelBackground(false)

                                }

                            }

                        }

                    }


                    llOptions.addView(subChannelTextView, margin)


                }

            }


        }

    }

    /**
     * The bar works in offsets from beginActualValue, so its range is 0 to end minus begin.
     */
    private fun convertForOtherMode(holder: BinderVBHolder<ItemFragDeviceControlRightPanelPushBarBinding>, data: ChannelPushBarBean2) {

        holder.viewBinding.apply {

            clRootBar.visibility = View.VISIBLE
            clRootBlock.visibility = View.GONE

            // 1: 亮度
            if (data.dmxChannel.type == 1) {
                // Both branches run on every bind, so a recycled holder never keeps the icon from
                // a brightness item.
                ivBrightnessSetting.visibility = View.VISIBLE
            } else {
                ivBrightnessSetting.visibility = View.GONE
            }

            tvTitle.text = data.title
            // For example, begin 2700 and end 6500 give a maximum of 3800.
            val barMaxProgress = (data.dmxChannel.endActualValue - data.dmxChannel.beginActualValue).toFloat()

            // 防止500ms内重复点击
            var lastClick = 0L
            // lastClick is captured per bind, so the 500 ms window applies to this item's value
            // label only.
            tvValue.setOnClickListener {

                if (System.currentTimeMillis() - lastClick < 500L) {
                    return@setOnClickListener
                }
                lastClick = System.currentTimeMillis()

                // Binding the popup to the fragment's view lifecycle ties its lifetime to that
                // view.
                CommonTip11Popup(fragment.requireContext()).apply {

                    this.setPopupGravity(Gravity.CENTER)
                    this.bindLifecycleOwner(fragment.viewLifecycleOwner)

                    initData(
                        title = data.title, content = when (data.dmxChannel.type) {

                            // Types 15 and 16 prefill "0." in the input, and only type 3 shows a
                            // range hint.
                            15,
                            16 -> "0."

                            else -> ""

                        }, contentTip = when (data.dmxChannel.type) {

                            3 -> context.getString(
                                R.string.input_range_text,
                                data.dmxChannel.beginActualValue,
                                data.dmxChannel.endActualValue
                            )

                            else -> ""

                        }, onConfirm = {
                            try {
                                // Non-numeric input throws here and is caught below, so the user
                                // sees the same range message as for out-of-range input.
                                val value = it.toDouble()
                                // Both bounds are inclusive. A valid type 2 value is then cut down
                                // to whole hundreds, so 5649 becomes 5600.
                                if (value < data.dmxChannel.beginActualValue || value > data.dmxChannel.endActualValue) {

                                    ToolUtil.show(fragment.getString(R.string.frag_device_control_tip0) + data.dmxChannel.beginActualValue + "-" + data.dmxChannel.endActualValue)

                                } else {

                                    // 色温按100取整
                                    val resValue = if (data.dmxChannel.type == 2) ((value / 100).toInt() * 100).toDouble() else value


                                    // The popup is created with dismissWhenConfirm = false, so it
                                    // closes only here, after a valid value; invalid input keeps
                                    // it open for correction.
                                    this@apply.dismiss()

                                    // The bar works in offsets, so the actual value is shifted
                                    // back. For example, begin 2700 and input 5600 give progress
                                    // 2900. The value is the user's, so the listener updates the
                                    // label and the stored value and sends it to the fixtures.
                                    holder.viewBinding.vgp.setProgress(
                                        (resValue - data.dmxChannel.beginActualValue).toFloat(), true, true
                                    )


                                }




                            } catch (e: Exception) {
                                // Reached for any exception raised while handling the input,
                                // including parse failures.
                                ToolUtil.show(fragment.getString(R.string.frag_device_control_tip0) + data.dmxChannel.beginActualValue + "-" + data.dmxChannel.endActualValue)

                            }
                        }, dismissWhenConfirm = false)

                    //显示
                    showPopupWindow()

                }

            }

            // 3: 绿品
            if (data.dmxChannel.type == 3) {

                // Only type 3 gets a three-stop gradient shader behind the bar.
                vgp.setBarBgShaderColors(
                    intArrayOf(
                        Color.parseColor("#00FF00"),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#CF0070")
                    )
                )

            } else {

                // The else branch resets the bar to a plain color, so a recycled holder does not
                // keep the type 3 gradient.
                vgp.setBarBgType(VerticalDragProgressView2.BarBgType.Color)

            }


            when (data.dmxChannel.type) {

                // Type 2 gets one mark per 100 units, so a range of 3800 gives 38 marks. Types 15
                // and 16 scale by 10000, so 0.8 gives 8000 marks, in line with their four-decimal
                // label. All other types get one mark per unit.
                2 -> vgp.setMarkCount((barMaxProgress / 100).toInt())

                15,
                16 -> vgp.setMarkCount(barMaxProgress.times(10000).toInt())


                else -> vgp.setMarkCount(barMaxProgress.roundToInt())

            }



            // The brightness bar is handed to the callback before its maximum and progress are
            // set.
            if (data.dmxChannel.type == 1) {
                getDimProgressBar(vgp)
            }

            vgp.setMaxProgress(barMaxProgress)
            // The stored value is an offset from beginActualValue, not the actual value.
            vgp.setProgress(data.dmxChannelValue[data.dmxChannelIndex])

            vgp.setOnProgressListener { progress, byUser, fromTouch ->


                val progressFixed = if (barMaxProgress > 0f) progress else 0f

                // Types 15 and 16 show begin plus progress, reduced to four decimals by
                // reserveDecimals. Every other type rounds the progress to a whole number first.
                // For example, begin 2700 and progress 2900.4 give "5600" plus the unit.
                when (data.dmxChannel.type) {

                    15,
                    16 -> {


                        // For example, begin 0 and progress 0.31234 give a label built from
                        // 0.31234 reduced to four decimals, followed by actualUnit.
                        val value = reserveDecimals(data.dmxChannel.beginActualValue + progressFixed, 4) + data.dmxChannel.actualUnit

                        holder.viewBinding.tvValue.text = value

                    }

                    else -> {


                        if (data.dmxChannel.type == 3) {

                            val value = (data.dmxChannel.beginActualValue + progressFixed.roundToInt()).toInt().toString() + data.dmxChannel.actualUnit
                            holder.viewBinding.tvValue.text = value


                        } else {

                            val value = (data.dmxChannel.beginActualValue + progressFixed.roundToInt()).toInt().toString() + data.dmxChannel.actualUnit
                            holder.viewBinding.tvValue.text = value

                        }


                    }

                }

                // The value is stored on every change, including programmatic ones, so a rebind
                // restores the last bar position.
                data.dmxChannelValue[data.dmxChannelIndex] = progressFixed



                // Only user changes reach the fixtures. Programmatic changes just update the label
                // and the stored value.
                if (byUser) {

                    if (fromTouch) {

                        //如果手指离开，则更新颜色
                        if (data.fixtures.size == 1) {
                            // Limited to one fixture because updateFixtureLightColor reads only
                            // fixtures[0].
                            updateFixtureLightColor(data)
                        }

                        //修改画布中的图标颜色
                        fragment.mVM.needClearCanvasStep = true

                    }

                    // Brightness (type 1) changes also pass the new offset value to
                    // stopBrightnessGradient, before the data is sent.
                    when (data.dmxChannel.type) {
                        1 ->
                            stopBrightnessGradient.invoke(
                                progressFixed
                            )
                    }


                    // sendData writes all mode channels, not only this one, from
                    // data.dmxChannelValue.
                    sendData(data, progressFixed)



                }

            }

        }

    }

    /**
     * Each fixture gets every mode channel's value from data.dmxChannelValue, matched by index and
     * converted by getDmxValueForFixture. The value is written at the fixture's line and
     * startChannel into both the BLE buffer and the network main buffer. The dmxValue argument is
     * not read below.
     */
    private fun sendData(data: ChannelPushBarBean2, dmxValue: Float) {

        // The fixtures are detached from Fx and strobe programs before their channels are written.
        lightLayoutVM.multiSystemFxLogic.detachFixtureFromFxProgram(data.fixtures)

        lightLayoutVM.modeControlLogic.multiStrobeLogic.detachFixtureFromStrobeProgram(data.fixtures)

        data.fixtures.forEach { fixture ->


            data.mode.channels.forEachIndexed { index, channel ->

                DMXHelper.setDmxValue(
                    channel,
                    fixture.line,
                    fixture.startChannel,
                    appVM.dmxDataBle,
                    appVM.dmxDataNet.mainDMXChannelData,
                    DMXHelper.getDmxValueForFixture(data.dmxChannelValue[index], channel)
                )

            }


        }


        // currentScene!! throws when no scene is set. Only BLE triggers a send here; for other
        // connect ways this method only updates the buffers.
        when (appVM.currentScene!!.connectWay) {

            ConnectWay.BLE -> appVM.sendBleDmxData(appVM.dmxDataBle)

            else -> {

            }

        }

    }

    /**
     * Reads fixtures[0].channelValues by mode channel index, not the bar's stored array (model
     * type 9 is the exception). It combines them by modelType into an ARGB color whose alpha comes
     * from brightness, so brightness 50 gives alpha 127. Unknown model types leave lightColor
     * unchanged.
     */
    private fun updateFixtureLightColor(data: ChannelPushBarBean2) {

        when (data.modelType) {

            1, 2 -> {


                // These defaults apply when the mode lacks a channel: full alpha, white point 100
                // and no offset.
                var w = 100f
                var ctoOffset = 0
                var temperature = 0
                var brightness = 100f
                data.mode.channels.forEachIndexed { index, channel ->
                    val dmxValueFromUI = data.fixtures[0].channelValues[index].toFloat()

                    when (channel.type) {

                        // 色温
                        2 -> {

                            // The stored value is an offset, so begin 2700 plus 2900 gives 5600.
                            temperature = (channel.beginActualValue + dmxValueFromUI).toInt()

                        }

                        // 亮度
                        1 -> {


                            brightness = dmxValueFromUI


                        }

                        // 绿品
                        3 -> {


                            // w takes the channel's end value, and the offset is the value minus
                            // that end. For example, end 100 and value 80 give an offset of -20.
                            w = channel.endActualValue.toFloat()
                            ctoOffset = dmxValueFromUI.toInt() - channel.endActualValue.toInt()


                        }

                    }


                }


                val rgb = GetRGBByColorTemperatureAndGM(temperature, ctoOffset, w)

                // For example, brightness 100 gives alpha 255 and brightness 40 gives 102.
                val aRGB = modifyColorAlpha(Color.rgb(rgb.first, rgb.second, rgb.third), (brightness / 100f * 255).toInt())

                data.fixtures[0].lightColor = aRGB


            }

            // For these model types, the color is recomputed only when the edited channel is red,
            // green, blue or brightness; edits to any other channel leave lightColor as it was.
            3, 4, 5, 6 -> {

                //todo 下面这种情况暂不处理
                if (data.dmxChannel.type != 4
                    && data.dmxChannel.type != 5
                    && data.dmxChannel.type != 6
                    && data.dmxChannel.type != 1
                ) {
                    return
                }

                var r = 0f
                var g = 0f
                var b = 0f
                var brightness = 100f
                data.mode.channels.forEachIndexed { index, channel ->
                    val dmxValueFromUI = data.fixtures[0].channelValues[index].toFloat()

                    when (channel.type) {

                        // 红
                        4 -> {


                            // Maps 0–100 onto 0–255: 50 gives 127.5, which toInt then makes 127.
                            r = dmxValueFromUI / 100 * 255f


                        }

                        // 绿
                        5 -> {

                            g = dmxValueFromUI / 100 * 255f

                        }

                        // 蓝
                        6 -> {

                            b = dmxValueFromUI / 100 * 255f

                        }

                        // 亮度
                        1 -> {


                            brightness = dmxValueFromUI


                        }

                    }


                }

                val aRGB =
                    modifyColorAlpha(Color.rgb(r.toInt(), g.toInt(), b.toInt()), (brightness / 100f * 255).toInt())

                data.fixtures[0].lightColor = aRGB
            }

            // Hue goes in as read, saturation is divided by 100 to fit 0–1, and the HSV value is
            // fixed at 1; brightness affects only the alpha.
            7 -> {


                var h = 0f
                var s = 0f
                var brightness = 100f
                data.mode.channels.forEachIndexed { index, channel ->
                    val dmxValueFromUI = data.fixtures[0].channelValues[index].toFloat()

                    when (channel.type) {

                        // 色相
                        13 -> {

                            h = dmxValueFromUI

                        }

                        // 饱和度
                        14 -> {

                            s = dmxValueFromUI / 100

                        }

                        // 亮度
                        1 -> {


                            brightness = dmxValueFromUI


                        }

                    }


                }


                // Android's HSVToColor takes hue in 0–360 and saturation and value in 0–1.
                val hsv = floatArrayOf(h, s, 1f)

                val aRGB = modifyColorAlpha(Color.HSVToColor(hsv), (brightness / 100f * 255).toInt())

                data.fixtures[0].lightColor = aRGB

            }

            // The x and y channel values go into convertYxyToRGB with Y fixed at 1.0, and
            // brightness again sets only the alpha.
            8 -> {


                var cx = 0f
                var cy = 0f
                var brightness = 100f
                data.mode.channels.forEachIndexed { index, channel ->
                    val dmxValueFromUI = data.fixtures[0].channelValues[index].toFloat()

                    when (channel.type) {

                        // x
                        15 -> {

                            cx = dmxValueFromUI

                        }

                        // y
                        16 -> {

                            cy = dmxValueFromUI

                        }

                        // 亮度
                        1 -> {


                            brightness = dmxValueFromUI


                        }

                    }


                }

                val xyy = doubleArrayOf(cx.toDouble(), cy.toDouble(), 1.0)

                val rgb = convertYxyToRGB(xyy)

                val aRGB = modifyColorAlpha(Color.rgb(rgb[0], rgb[1], rgb[2]), (brightness / 100f * 255).toInt())

                data.fixtures[0].lightColor = aRGB

            }

            // Only a brightness edit changes the color. It becomes white with alpha taken from the
            // bar's stored value, so 100 gives 255 shifted into the top byte, which is 0xFFFFFFFF.
            9 -> {


                if (data.dmxChannel.type == 1) {

                    val brightness = ((data.dmxChannelValue[data.dmxChannelIndex] / 100f * 255).toInt() shl 24) or 0xFFFFFF
                    data.fixtures[0].lightColor = brightness

                }


            }

            // Blends the color-temperature color with the HSV color, using the type 17 value as
            // the percentage of HSV. A ratio of 0 gives pure color-temperature color and 100 gives
            // pure HSV color.
            10 -> {


                var h = 0f
                var s = 0f
                var w = 100f
                var ctoOffset = 0
                var brightness = 100f
                var temperature = 0
                var rgbRatio = 0
                data.mode.channels.forEachIndexed { index, channel ->
                    val dmxValueFromUI = data.fixtures[0].channelValues[index].toFloat()

                    when (channel.type) {

                        // 亮度
                        1 -> {


                            brightness = dmxValueFromUI


                        }

                        // 色温
                        2 -> {

                            temperature = (channel.beginActualValue + dmxValueFromUI).toInt()

                        }

                        // 绿品
                        3 -> {


                            w = channel.endActualValue.toFloat()
                            ctoOffset = dmxValueFromUI.toInt() - channel.endActualValue.toInt()


                        }

                        // 色相
                        13 -> {

                            h = dmxValueFromUI

                        }

                        // 饱和度
                        14 -> {

                            s = dmxValueFromUI / 100

                        }

                        // 彩色与色温的混合比例
                        17 -> {

                            rgbRatio = dmxValueFromUI.toInt()

                        }

                    }


                }


                val hsv = floatArrayOf(h, s, 1f)
                val rgb = Color.HSVToColor(hsv)

                val rgb2 = GetRGBByColorTemperatureAndGM(temperature, ctoOffset, w)

                // Blended per component. For example, a temperature red of 200, an HSV red of 100
                // and a ratio of 25 give 150 + 25 = 175.
                val aRGB = modifyColorAlpha(
                    Color.rgb(
                        (rgb2.first * (100 - rgbRatio) / 100f + ((rgb shr 16) and 0xff) * rgbRatio / 100f).toInt(),
                        (rgb2.second * (100 - rgbRatio) / 100f + ((rgb shr 8) and 0xff) * rgbRatio / 100f).toInt(),
                        (rgb2.third * (100 - rgbRatio) / 100f + (rgb and 0xff) * rgbRatio / 100f).toInt()
                    ), (brightness / 100f * 255).toInt()
                )

                data.fixtures[0].lightColor = aRGB

            }

            // Uses the same percentage blend as model type 10, with the red, green and blue
            // channels in place of HSV.
            11, 12, 13, 14 -> {


                var r = 0f
                var g = 0f
                var b = 0f
                var temperature = 0
                var ctoOffset = 0
                var w = 100f
                var brightness = 100f
                // Despite its name, this holds the type 17 mix percentage, not a color.
                var rgb = 0
                data.mode.channels.forEachIndexed { index, channel ->
                    val dmxValueFromUI = data.fixtures[0].channelValues[index].toFloat()

                    when (channel.type) {

                        // 红
                        4 -> {

                            r = dmxValueFromUI / 100 * 255f

                        }

                        // 绿
                        5 -> {

                            g = dmxValueFromUI / 100 * 255f

                        }

                        // 蓝
                        6 -> {

                            b = dmxValueFromUI / 100 * 255f

                        }


                        // 亮度
                        1 -> {


                            brightness = dmxValueFromUI


                        }


                        // 色温
                        2 -> {

                            temperature = (channel.beginActualValue + dmxValueFromUI).toInt()

                        }

                        // 绿品
                        3 -> {


                            w = channel.endActualValue.toFloat()
                            ctoOffset = dmxValueFromUI.toInt() - channel.endActualValue.toInt()


                        }


                        // 彩色与色温的混合比例
                        17 -> {

                            rgb = dmxValueFromUI.toInt()

                        }

                    }


                }


                val rgb2 = GetRGBByColorTemperatureAndGM(temperature, ctoOffset, w)

                val aRGB = modifyColorAlpha(
                    Color.rgb(
                        (rgb2.first * (100 - rgb) / 100f + r.toInt() * rgb / 100f).toInt(),
                        (rgb2.second * (100 - rgb) / 100f + g.toInt() * rgb / 100f).toInt(),
                        (rgb2.third * (100 - rgb) / 100f + b.toInt() * rgb / 100f).toInt()
                    ), (brightness / 100f * 255).toInt()
                )

                data.fixtures[0].lightColor = aRGB


            }

            // Uses the same percentage blend, with the color from the x and y channels in place of
            // HSV.
            15 -> {

                // xyYY holds the x channel and xyYY2 the y channel; both default to 0 when the
                // mode lacks them.
                var xyYY = 0.0
                var xyYY2 = 0f


                var temperature = 0
                var ctoOffset = 0
                var w = 100f
                var brightness = 100f
                var rgb = 0


                data.mode.channels.forEachIndexed { index, channel ->
                    val dmxValueFromUI = data.fixtures[0].channelValues[index].toFloat()

                    when (channel.type) {

                        // x
                        15 -> {

                            xyYY = dmxValueFromUI.toDouble()

                        }

                        // y
                        16 -> {

                            xyYY2 = dmxValueFromUI

                        }

                        // 亮度
                        1 -> {


                            brightness = dmxValueFromUI


                        }


                        // 色温
                        2 -> {

                            temperature = (channel.beginActualValue + dmxValueFromUI).toInt()

                        }

                        // 绿品
                        3 -> {


                            w = channel.endActualValue.toFloat()
                            ctoOffset = dmxValueFromUI.toInt() - channel.endActualValue.toInt()


                        }


                        // 彩色与色温的混合比例
                        17 -> {

                            rgb = dmxValueFromUI.toInt()

                        }

                    }


                }


                val rgb2 = GetRGBByColorTemperatureAndGM(temperature, ctoOffset, w)

                val xyy = doubleArrayOf(xyYY, xyYY2.toDouble(), 1.0)

                // Y is fixed at 1.0 here too, so brightness acts only through the alpha.
                val rgb3 = convertYxyToRGB(xyy)

                val aRGB = modifyColorAlpha(
                    Color.rgb(
                        (rgb2.first * (100 - rgb) / 100f + rgb3[0] * rgb / 100f).toInt(),
                        (rgb2.second * (100 - rgb) / 100f + rgb3[1] * rgb / 100f).toInt(),
                        (rgb2.third * (100 - rgb) / 100f + rgb3[2] * rgb / 100f).toInt()
                    ), (brightness / 100f * 255).toInt()
                )

                data.fixtures[0].lightColor = aRGB
            }

            else -> {}

        }

    }

}
