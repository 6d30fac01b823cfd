/*
 * Builds the channel-control list for the first selected fixture and turns slider and option
 * changes into DMX sends through the mode control logic. On lazy init the fragment sets up the
 * recycler view and its listeners, then loads the rows from the selected DMX channel mode and
 * starts the observers. Type 18 channels become one combined FX row, type 19 channels become tier
 * rows, and every other channel becomes a value slider. Brightness (type 1) edits also update the
 * shared brightness, the current strobe program and the preset highlight. Observers either patch
 * the brightness row or rebuild the whole list.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import androidx.recyclerview.widget.LinearLayoutManager
import com.britezo.cine.data.EffectEditingModeFxItemBean
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeAdapterItemType
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.data.ModeFXViewData
import com.britezo.cine.data.ModeTierViewData
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.helper.DMXHelper
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic

class OriginModeFragment : BaseModeFragment<FragBaseModeBinding>() {

    override fun lazyInitData() {
        vBinding.rvBars.layoutManager = LinearLayoutManager(this.requireContext())
        vBinding.rvBars.adapter = channelAdapter
        // With no item animator, notifyItemChanged redraws a row in place and does not play a
        // change animation.
        vBinding.rvBars.itemAnimator = null

        channelAdapter.setModeChannelListener(object : ModeChannelListener {
            override fun onModeChannelChange(
                bean: ModeChannelData, isTouchEnd: Boolean
            ) {
                //亮度通道
                if (bean.type == 1) {
                    stopBrightnessGradient(bean.value)
                    lightLayoutVM.modeControlLogic.brightness = bean.value.toInt()
                    //手动更新灯控页的亮度
                    lightLayoutVM.modeControlLogic.updateFixtureColor(true)
                    //同步当前频闪程序的亮度
                    val currentStrobeProgram = lightLayoutVM.modeControlLogic.multiStrobeLogic.currentStrobeProgram
                    // When no strobe program is active, the safe call skips this, so only the mode
                    // logic brightness changes.
                    currentStrobeProgram?.strobeBrightness = bean.value.toInt()
                    //预览面板取消高亮
                    lightLayoutVM.scenePresetLogicV2.resetCurrentScenePresetState()
                }
                // Every channel type is sent here, and only brightness sets the last flag. The
                // `!!` throws if the row was built without a DMX channel.
                lightLayoutVM.modeControlLogic.sendFxChannelDmxData(
                    bean.value, bean.index, bean.dmxChannel!!, isTouchEnd,
                    bean.type == 1
                )
            }
        })

        // FX and tier picks are always sent with the touch-end flag set, so each tap counts as a
        // finished change.
        channelAdapter.setFxSelectedListener { value, index, dmxChannel ->
            lightLayoutVM.modeControlLogic.sendFxChannelDmxData(value, index, dmxChannel, true)
        }

        setShowTierListener()

        setStrobeParamListener()

        loadChannelAdapterData()
        initObserver()
    }

    private fun loadChannelAdapterData() {
        val items = mutableListOf<ModeAdapterBean>()
        val fxList = mutableListOf<EffectEditingModeFxItemBean>()
        val selectedInfo = lightLayoutVM.selectedInfo
        if (!selectedInfo.fixtures.isNullOrEmpty()) {
            // Only the first fixture's values are read. channelValues is indexed by channel
            // position i, so it needs an entry for every channel.
            val fixture = selectedInfo.fixtures!![0]
            //当前DMX通道模式下所有通道
            val dmxChannelMode = selectedInfo.dmxChannelMode
            dmxChannelMode?.channels?.forEachIndexed { i, channel ->
                //通道原类型
                when (channel.type) {
                    18 -> {//FX特效
                        if (channel.subChannels.isNotEmpty()) {
                            // Adds one item per sub-channel. Items from all type 18 channels go
                            // into a single shared list.
                            channel.subChannels.forEachIndexed { index, _ ->
                                val isSelected =
                                    fixture.channelValues[i].toFloat().toInt() == index
                                fxList.add(
                                    EffectEditingModeFxItemBean(
                                        i, index, channel, isSelected
                                    )
                                )
                            }
                        }
                    }

                    19 -> {//有选中态:调速
                        if (channel.subChannels.isNotEmpty()) {
                            val tierDataList = mutableListOf<EffectEditingModeFxItemBean>()
                            channel.subChannels.forEachIndexed { index, _ ->
                                val isSelected =
                                    fixture.channelValues[i].toFloat().toInt() == index
                                tierDataList.add(
                                    EffectEditingModeFxItemBean(
                                        i, index, channel, isSelected
                                    )
                                )
                            }
                            // Each type 19 channel gets its own tier row, in channel order.
                            items.add(
                                ModeAdapterBean(
                                    ModeAdapterItemType.TierView,
                                    ModeTierViewData(channel.name, tierDataList)
                                )
                            )
                        }
                    }

                    else -> {//数值调节
                        //将亮度通道值传入
                        if (channel.type == 1) {
                            // Seeds the shared brightness from the fixture, so later edits and the
                            // brightness observer start from the stored level.
                            lightLayoutVM.modeControlLogic.brightness =
                                fixture.channelValues[i].toFloat().toInt()
                        }
                        // A null item type marks a slider row. Its range runs from the begin to
                        // the end actual value, and i is kept as its index.
                        items.add(
                            ModeAdapterBean(
                                null,
                                ModeChannelData(
                                    channel.type,
                                    DMXHelper.getChannelName(
                                        requireContext(), fixture.libType, channel
                                    ),
                                    channel.actualUnit,
                                    channel.beginActualValue.toFloat(),
                                    channel.endActualValue.toFloat(),
                                    fixture.channelValues[i].toFloat(),
                                    i, channel
                                )
                            )
                        )
                    }
                }
            }
            if (fxList.isNotEmpty()) {
                // Inserting at position 0 keeps the FX row at the top, wherever the FX channels
                // sit in the mode.
                items.add(0, ModeAdapterBean(ModeAdapterItemType.FXView, ModeFXViewData(fxList)))
            }
        }
        // Puts the adapter back if it was detached, so the submitted list is shown.
        if (vBinding.rvBars.adapter == null) {
            vBinding.rvBars.adapter = channelAdapter
        }
        // When no fixture is selected, an empty list is submitted and the panel is cleared.
        submitList(items)
    }

    override fun initObserver() {
        super.initObserver()
        lightLayoutVM.modeControlLogic.syncBrightnessAndColorChannels.observeSticky(
            this.viewLifecycleOwner
        ) {
            // Stops at the first brightness row, so only that one row is updated and redrawn.
            channelAdapter.items.forEachIndexed { index, o ->
                if (o.data is ModeChannelData) {
                    if (o.data.type == 1) {
                        o.data.value = lightLayoutVM.modeControlLogic.brightness.toFloat()
                        channelAdapter.notifyItemChanged(index)
                        return@observeSticky
                    }
                }
            }
        }
        //页面数据变化后更新面板
        lightLayoutVM.modeControlLogic.updatePageDataLiveData.observe(viewLifecycleOwner) {
            //全量刷新一次
            loadChannelAdapterData()
        }
    }

    /**
     * Tells the shared mode logic that this page shows the origin mode.
     */
    override fun getCurrentModePageType(): ModeControlLogic.ExtModePageType = ModeControlLogic.ExtModePageType.OriginMode


}
