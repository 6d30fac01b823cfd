/*
 * Builds the XY colour page of the mode panel as a RecyclerView of adapter rows and keeps the
 * colour picker row and the x, y and brightness slider rows in step through
 * `modeControlLogic.channelConvertResultMap`. Picker drags write x and y into the matching slider
 * rows and the map, then call `convertColor` with `TabType.XY`. Slider moves on built-in channels
 * update brightness and repaint the picker, while extra DMX channels are sent straight out. Two
 * observers reload the rows: one after another tab has synced the shared map, and one when page
 * data changes.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.data.ModeXYViewData
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.view.CIE1931ColorPickerView
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic

class XYModeFragment : BaseModeFragment<FragBaseModeBinding>() {

    /**
     * Rows are loaded first so every listener below attaches to an adapter that already holds the
     * current list; observers are started last.
     */
    override fun lazyInitData() {
        super.lazyInitData()

        loadChannelAdapterData()

        channelAdapter.xyColorListener = object : CIE1931ColorPickerView.ColorListener {

            // Last point that got through; both start at 0, so a first drag event exactly at (0,0)
            // without touch end is dropped.
            var curX = 0f
            var curY = 0f

            override fun onColorSelected(value: Int) {

            }

            override fun onColorXY(x: Float, y: Float, color: Int, isTouchEnd: Boolean) {
                // A repeated point is skipped only while dragging, so the release event always
                // reaches `convertColor` with `isTouchEnd` true.
                if (curX == x && curY == y && !isTouchEnd)
                    return

                Log.e("TAG", "onColorXY ： x：$x" + "y: " + y)
                curX = x
                curY = y
                lightLayoutVM.modeControlLogic.changeColoramaColorWithLightColor(color)

                // Only built-in rows (`dmxChannel` null) are written; extra channels keep their
                // values. The XY row gets the coordinates without a notify because the picker
                // already shows them.
                channelAdapter.items.forEachIndexed { index, modeAdapterBean ->

                    if (modeAdapterBean.data is ModeChannelData
                        && modeAdapterBean.data.dmxChannel == null) { // dmxChannel为空 说明是内置的默认的通道 而非外设扩展

                        // 15 为 x 通道, 16 为 y 通道
                        when (modeAdapterBean.data.type) {
                            15 -> {
                                modeAdapterBean.data.value = x
                                // The map stores the row's `actualValue` rather than the raw
                                // `value`, so later readers get the row's derived form.
                                lightLayoutVM.modeControlLogic.channelConvertResultMap[modeAdapterBean.data.type!!] =
                                    modeAdapterBean.data.actualValue
                                channelAdapter.notifyItemChanged(index)
                            }

                            16 -> {
                                modeAdapterBean.data.value = y
                                lightLayoutVM.modeControlLogic.channelConvertResultMap[modeAdapterBean.data.type!!] =
                                    modeAdapterBean.data.actualValue
                                channelAdapter.notifyItemChanged(index)
                            }
                        }


                    } else if (modeAdapterBean.data is ModeXYViewData) {
                        modeAdapterBean.data.x = x
                        modeAdapterBean.data.y = y
                    }
                }

                // Runs once after the loop, so both the x entry (type 15) and the y entry (type
                // 16) are already in the map when the colour is converted.
                lightLayoutVM.modeControlLogic.convertColor(ModeControlLogic.TabType.XY, isTouchEnd)

            }

        }

        channelAdapter.modeChannelListener = object : ModeChannelListener {
            // Built-in sliders update local state and the picker, while extra channels (non-null
            // `dmxChannel`) skip all that and go out as DMX.
            override fun onModeChannelChange(bean: ModeChannelData, isTouchEnd: Boolean) {
                if (bean.dmxChannel == null) { // dmxChannel为空 说明是内置的默认的通道 而非外设扩展
                    when (bean.type) {
                        // Type 1 is the brightness row; the logic keeps an Int, so 42.7 becomes
                        // 42, while the map keeps the float 42.7.
                        1 -> {
                            stopBrightnessGradient(bean.value) // 停止亮度渐变
                            lightLayoutVM.modeControlLogic.brightness = bean.value.toInt()
                            lightLayoutVM.modeControlLogic.channelConvertResultMap[bean.type!!] =
                                bean.value
                        }
                    }

                    // Current x and y come from the type 15 and 16 slider rows; if either row is
                    // missing its value stays 0.
                    var x = 0f
                    var y = 0f
                    channelAdapter.items.forEach { modeAdapterBean ->

                        if (modeAdapterBean.data is ModeChannelData
                            && modeAdapterBean.data.dmxChannel == null) { // dmxChannel为空 说明是内置的默认的通道 而非外设扩展

                            when (modeAdapterBean.data.type) {
                                15 -> {
                                    x = modeAdapterBean.data.value
                                }

                                16 -> {
                                    y = modeAdapterBean.data.value
                                }
                            }

                        }

                    }

                    // This also runs for a brightness change, so the picker repaints on every
                    // built-in slider move.
                    channelAdapter.items.forEachIndexed { index, modeAdapterBean ->

                        if (modeAdapterBean.data is ModeXYViewData) {
                            modeAdapterBean.data.x = x
                            modeAdapterBean.data.y = y
                            // The payload carries the changed channel and the touch flag into the
                            // adapter's partial rebind instead of a full rebind.
                            channelAdapter.notifyItemChanged(index, Pair(bean, isTouchEnd))
                            // Returns from `onModeChannelChange` at the first XY row, so only one
                            // picker row is updated.
                            return
                        }

                    }

                } else {
                    // `!!` holds because this branch runs only when `dmxChannel` is non-null.
                    lightLayoutVM.modeControlLogic.sendExtraChannelDmxData(
                        bean.value, bean.index, bean.dmxChannel!!, isTouchEnd
                    )
                }
            }
        }
        // The Pair holds the changed channel and its touch-end flag; the colour is applied before
        // the channel value reaches `changeChannel` under the XY tab.
        channelAdapter.setWhenSetXAndYCallbackListener { color, extraBean ->
            lightLayoutVM.modeControlLogic.changeColoramaColorWithLightColor(color)
            lightLayoutVM.modeControlLogic.changeChannel(
                extraBean.first.type, extraBean.first.value, ModeControlLogic.TabType.XY, extraBean.second
            )
        }

        // An FX selection is always sent as a finished change (`isTouchEnd` true).
        channelAdapter.setFxSelectedListener { value, index, dmxChannel->
            lightLayoutVM.modeControlLogic.sendFxChannelDmxData(value, index, dmxChannel, true)
        }

        setShowTierListener()
        setStrobeParamListener()

        vBinding.rvBars.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvBars.adapter = channelAdapter
        // With no item animator, the many `notifyItemChanged` calls during a drag redraw rows in
        // place instead of animating each one.
        vBinding.rvBars.itemAnimator = null //禁用默认动画

        initObserver()

    }


    /**
     * Row order is FX (only if `extraChannelOfFX` exists), XY picker, brightness 0–100 %, x
     * 0–0.85, y 0–0.85, then extra channels. Any value missing from the map starts at 0.
     */
    private fun loadChannelAdapterData() {
        val newList = arrayListOf<ModeAdapterBean>()

        lightLayoutVM.modeControlLogic.extraChannelOfFX?.let {
            newList += ModeAdapterBean(ModeAdapterItemType.FXView, data = ModeFXViewData(it))
        }
        newList += ModeAdapterBean(ModeAdapterItemType.XYView, data = ModeXYViewData(
            lightLayoutVM.modeControlLogic.channelConvertResultMap[15] ?: 0f,
            lightLayoutVM.modeControlLogic.channelConvertResultMap[16] ?: 0f
        )
        )
        newList += ModeAdapterBean(
            data = ModeChannelData(
                1,
                getString(com.britezo.cine.R.string.channel_type_name_1),
                "%", 0f, 100f,
                lightLayoutVM.modeControlLogic.channelConvertResultMap[1] ?: 0f
            )
        )
        newList += ModeAdapterBean(
            data = ModeChannelData(
                15,
                getString(com.britezo.cine.R.string.channel_type_name_15),
                "",
                0f, 0.85f,
                lightLayoutVM.modeControlLogic.channelConvertResultMap[15] ?: 0f
            )
        )
        newList += ModeAdapterBean(
            data = ModeChannelData(
                16,
                getString(com.britezo.cine.R.string.channel_type_name_16),
                "", 0f, 0.85f,
                lightLayoutVM.modeControlLogic.channelConvertResultMap[16] ?: 0f
            )
        )

        newList.addAll(lightLayoutVM.modeControlLogic.extraChannelData)

        // `submitList` needs the adapter on the list; it is attached here only if none is set yet.
        if (vBinding.rvBars.adapter == null) {
            vBinding.rvBars.adapter = channelAdapter
        }
        submitList(newList)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row so values changed while the page was hidden are shown.
        channelAdapter.notifyAllData()
    }

    override fun initObserver() {
        super.initObserver()

        // Sticky, so the last sync is replayed when the view is recreated. A sync from the XY tab
        // is ignored because this page already holds those values.
        lightLayoutVM.modeControlLogic.syncBrightnessAndColorChannels.observeSticky(viewLifecycleOwner) {
            if (it!= ModeControlLogic.TabType.XY){
                channelAdapter.items.forEachIndexed { index, modeAdapterBean ->

                    if (modeAdapterBean.data is ModeChannelData
                        && modeAdapterBean.data.dmxChannel == null) { // dmxChannel为空 说明是内置的默认的通道 而非外设扩展

                        // Every built-in row, brightness included, is reloaded from the map; a
                        // missing key gives 0f.
                        modeAdapterBean.data.value = lightLayoutVM.modeControlLogic.channelConvertResultMap[modeAdapterBean.data.type!!].let {
                            if (it == null) {
                                0f
                            } else {
                                it
                            }
                        }
                        channelAdapter.notifyItemChanged(index)

                    } else if (modeAdapterBean.data is ModeXYViewData) {

                        // The picker takes x from key 15 and y from key 16, the same keys the x
                        // and y slider rows use.
                        modeAdapterBean.data.x = lightLayoutVM.modeControlLogic.channelConvertResultMap[15].let {
                            if (it == null) {
                                0f
                            } else {
                                it
                            }
                        }

                        modeAdapterBean.data.y = lightLayoutVM.modeControlLogic.channelConvertResultMap[16].let {
                            if (it == null) {
                                0f
                            } else {
                                it
                            }
                        }

                        channelAdapter.notifyItemChanged(index)
                    }
                }
            }
        }

        lightLayoutVM.modeControlLogic.updatePageDataLiveData.observe(viewLifecycleOwner) {
            // Rebuilds the whole list, so FX and extra-channel rows appear or vanish to match the
            // current logic state.
            loadChannelAdapterData()
        }

    }


    /**
     * Tells the shared base and logic that this page is the XY mode page.
     */
    override fun getCurrentModePageType(): ModeControlLogic.ExtModePageType {
        return ModeControlLogic.ExtModePageType.XY
    }
}
