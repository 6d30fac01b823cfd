/*
 * Hue/saturation editing page of a light's mode panel. It builds a list of brightness, hue and
 * saturation channel rows, an HSI colour-picker row, an optional FX row and extra channel rows,
 * and keeps the picker and sliders in step both ways. Picker drags write hue and saturation into
 * the sliders and channelConvertResultMap, then ask modeControlLogic to convert. Slider changes
 * rebuild the picker's hsv through computeLightColor. Observers pull converted values when another
 * tab syncs and rebuild the list when a page refresh is signalled.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.data.ModeHSIViewData
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.view.ColorPieView
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic
import kotlin.math.roundToInt

class HSIModeFragment : BaseModeFragment<FragBaseModeBinding>() {

    override fun lazyInitData() {
        super.lazyInitData()

        /*- 初始化颜色、通道的数据 -*/
        loadChannelAdapterData()
        /*- end -*/

        /*- 绑定监听器 -*/
        channelAdapter.setHsiColorListener(object : ColorPieView.OnColorChangedListener {
            override fun onColorChanged(
                gradientView: ColorPieView,
                hsv: FloatArray,
                color: Int,
                r: Int,
                g: Int,
                b: Int,
                w: Float,
                isFromUser: Boolean,
                isTouchEnd: Boolean,
            ) {
                // Colours applied from code arrive with isFromUser false and stop here, so they do
                // not start another conversion.
                if (!isFromUser) return
                val h = hsv[0]
                // The picker gives saturation as 0..1, but the slider and map hold a whole
                // percent. For example, 0.456 becomes 46f.
                val s = (hsv[1] * 100).roundToInt().toFloat()
                lightLayoutVM.modeControlLogic.changeColoramaColorWithLightColor(color)
                channelAdapter.items.forEachIndexed f1@{ i, item ->
                    if (item.data is ModeChannelData) {
                        val channelBean = item.data
                        // Rows bound to a DMX channel are extra channels, so only this page's own
                        // hue (13) and saturation (14) rows are written.
                        if (channelBean.dmxChannel != null) return@f1
                        when (channelBean.type) {
                            13 -> {
                                channelBean.value = h
                                channelAdapter.notifyItemChanged(i)
                                lightLayoutVM.modeControlLogic.channelConvertResultMap[channelBean.type] =
                                    h
                            }

                            14 -> {
                                channelBean.value = s
                                channelAdapter.notifyItemChanged(i)
                                lightLayoutVM.modeControlLogic.channelConvertResultMap[channelBean.type] =
                                    s
                            }
                        }
                    } else if (item.data is ModeHSIViewData) {
                        val hsiViewData = item.data
                        // The picker row keeps the delivered array itself, including whatever
                        // value component it carries.
                        hsiViewData.hsi = hsv
                    }
                }

                // Conversion runs after the map holds the new hue and saturation, so it reads the
                // current pair.
                lightLayoutVM.modeControlLogic.convertColor(ModeControlLogic.TabType.HSI, isTouchEnd)
            }
        })

        channelAdapter.setModeChannelListener(object : ModeChannelListener {
            override fun onModeChannelChange(bean: ModeChannelData, isTouchEnd: Boolean) {
                // A null dmxChannel marks a built-in row (type 1, 13 or 14). Any other row is sent
                // straight out as extra-channel DMX.
                if (bean.dmxChannel == null) {
                    if (bean.type == 1) {
                        // For brightness, any running gradient is stopped and the value is
                        // truncated to Int, so 37.8 is stored as 37.
                        stopBrightnessGradient(bean.value)
                        lightLayoutVM.modeControlLogic.brightness = bean.value.toInt()
                    }
                    // Passing false reads the sliders as they stand and updates the preview colour
                    // before the channel change is applied.
                    computeLightColor(false)
                    lightLayoutVM.modeControlLogic.changeChannel(bean.type,bean.value,ModeControlLogic.TabType.HSI, isTouchEnd)
                } else {
                    lightLayoutVM.modeControlLogic.sendExtraChannelDmxData(
                        bean.value,
                        bean.index,
                        bean.dmxChannel,
                        isTouchEnd
                    )
                }
            }
        })

        // An FX pick is a single choice, so it is always sent with isTouchEnd set to true.
        channelAdapter.setFxSelectedListener { value, rangeIndex, dmxChannel ->
            lightLayoutVM.modeControlLogic.sendFxChannelDmxData(
                value,
                rangeIndex,
                dmxChannel,
                true
            )
        }
        setShowTierListener()
        setStrobeParamListener()
        /*- end -*/

        /*- 初始化RV -*/
        vBinding.rvBars.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = channelAdapter
            // With no animator, the many notifyItemChanged calls made during a drag do not play
            // change animations.
            itemAnimator = null
        }
        /*- end -*/

        initObserver()
    }

    /**
     * Rows are built in a fixed order, and each value missing from the map defaults to 0. The
     * picker takes saturation as a fraction, so a map value of 50 becomes 0.5, while brightness is
     * fixed at 1.
     */
    private fun loadChannelAdapterData() {
        val dataList = mutableListOf(
            /*- [0] HSI 调色器-*/
            ModeAdapterBean(
                ModeAdapterItemType.HSIView,
                ModeHSIViewData(
                    floatArrayOf(
                        lightLayoutVM.modeControlLogic.channelConvertResultMap[13] ?: 0f,
                        (lightLayoutVM.modeControlLogic.channelConvertResultMap[14]
                            ?: 0f) / 100f,
                        1f // 明度固定为1
                    )
                )
            ),
            /*- end -*/

            /*- [1] 亮度 -*/
            ModeAdapterBean(
                data = ModeChannelData(
                    type = 1,
                    name = resources.getString(R.string.channel_type_name_1),
                    actualUnit = "%",
                    beginValue = 0F,
                    endValue = 100F,
                    value = lightLayoutVM.modeControlLogic.channelConvertResultMap[1] ?: 0F,
                ),
            ),
            /*- end -*/

            /*- [2] H 色相 -*/
            ModeAdapterBean(
                data = ModeChannelData(
                    type = 13,
                    name = resources.getString(R.string.channel_type_name_13),
                    actualUnit = "°",
                    beginValue = 0F,
                    endValue = 360F,
                    value = lightLayoutVM.modeControlLogic.channelConvertResultMap[13] ?: 0F,
                ),
            ),
            /*- end -*/

            /*- [3] S 饱和度 -*/
            ModeAdapterBean(
                data = ModeChannelData(
                    type = 14,
                    name = resources.getString(R.string.channel_type_name_14),
                    actualUnit = "%",
                    beginValue = 0F,
                    endValue = 100F,
                    value = lightLayoutVM.modeControlLogic.channelConvertResultMap[14] ?: 0F,
                ),
            ),
            /*- end -*/
        )

        // The FX row goes to index 0 and shifts every other row down, so the code finds rows by
        // type or data class, not by position.
        lightLayoutVM.modeControlLogic.extraChannelOfFX?.let {
            // [0] 全局FX
            dataList.add(0, ModeAdapterBean(ModeAdapterItemType.FXView, ModeFXViewData(it)))
        }

        // Extra channel rows follow the saturation row.
        dataList.addAll(lightLayoutVM.modeControlLogic.extraChannelData)

        submitList(dataList)
    }

    override fun onResume() {
        super.onResume()
        // Re-binds every row on return to the page so that it shows values changed while away.
        channelAdapter.notifyAllData()
    }

    override fun initObserver() {
        super.initObserver()

        /*- 同步亮度通道值、rgbw通道值到HSI -*/
        lightLayoutVM.modeControlLogic.syncBrightnessAndColorChannels.observeSticky(viewLifecycleOwner) {
            // A sync from another tab copies its converted values into this page. HSI's own
            // emissions are skipped because its rows already hold those values.
            if (it != ModeControlLogic.TabType.HSI) {
                computeLightColor(true)
            }
        }
        /*- end -*/

        /*- 页面数据刷新 -*/
        lightLayoutVM.modeControlLogic.updatePageDataLiveData.observe(viewLifecycleOwner) {
            // Rebuilds the whole list from the map and logic state, replacing the current rows.
            loadChannelAdapterData()
        }
    }

    /**
     * Works in two modes. With true, it copies converted map values into the built-in rows and
     * refreshes each one. With false, it keeps the rows' own values and pushes a preview colour.
     * Either way, hue 120 and saturation 50 give the picker [120, 0.5, 1].
     */
    private fun computeLightColor(useConvertData: Boolean) {
        var hueData = 0f
        var saturationData = 0f

        // 更新数值
        channelAdapter.items.forEachIndexed { i, item ->
            if (item.data is ModeChannelData) {
                val channelBean = item.data
                if (channelBean.dmxChannel != null) return@forEachIndexed
                if (useConvertData) {
                    channelBean.value =
                        lightLayoutVM.modeControlLogic.channelConvertResultMap[channelBean.type]
                            ?: 0f
                }
                when (channelBean.type) {
                    13 -> hueData = channelBean.value
                    14 -> saturationData = channelBean.value.div(100f)
                }
                if (useConvertData) {
                    channelAdapter.notifyItemChanged(i)
                }
            }
        }

        // 组成hsv数组
        val newHsv = floatArrayOf(hueData, saturationData, 1f)

        // 找到HSI视图
        run {
            // Only the first HSI view row is updated. return@run ends the loop there, and the
            // newHsv payload allows a partial rebind.
            channelAdapter.items.forEachIndexed { i, item ->
                if (item.itemType != ModeAdapterItemType.HSIView) return@forEachIndexed
                (item.data as ModeHSIViewData).hsi = newHsv
                // 更新HSIView
                channelAdapter.notifyItemChanged(i, newHsv)
                // 找到后跳出循环
                return@run
            }
        }

        // 只有不使用转换数据时才去改变预览的颜色
        if (!useConvertData) {
            // The value component stays at 1, so the preview carries hue and saturation only;
            // brightness is handled by its own channel.
            lightLayoutVM.modeControlLogic.changeColoramaColorWithLightColor(
                Color.HSVToColor(newHsv)
            )
        }
    }

    /**
     * Identifies this page to the logic as the HSI page type.
     */
    override fun getCurrentModePageType(): ModeControlLogic.ExtModePageType =
        ModeControlLogic.ExtModePageType.HSI

    companion object {
        private const val TAG = "csms.HSIModeFragment"
    }
}
