/*
 * Common mode page that shows a single brightness channel bar in a RecyclerView. lazyInitData
 * builds the list, wires the channel and strobe listeners, sets up the RecyclerView and starts
 * observing. A drag updates brightness and forwards the channel change to ModeControlLogic under
 * the Common tab. Each page data update rebuilds the list from the stored channel values.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import androidx.recyclerview.widget.LinearLayoutManager

import com.britezo.cine.R
import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.databinding.FragBaseModeBinding
import com.britezo.cine.ui.homepage.effectediting.interfaces.ModeChannelListener
import com.britezo.cine.viewmodel.lightlayout.ModeControlLogic

class CommonModeFragment:
    BaseModeFragment<FragBaseModeBinding>() {

    override fun lazyInitData() {
        super.lazyInitData()
        loadChannelAdapterData()
        channelAdapter.setModeChannelListener(object: ModeChannelListener{
            //通道拖动结果回调
            override fun onModeChannelChange(bean: ModeChannelData, isTouchEnd: Boolean) {
                // The gradient stops before brightness changes; the value is truncated to Int, so
                // 42.7 is stored as 42.
                stopBrightnessGradient(bean.value)
                lightLayoutVM.modeControlLogic.brightness = bean.value.toInt()
                lightLayoutVM.modeControlLogic.changeChannel(bean.type, bean.value, ModeControlLogic.TabType.Common, isTouchEnd)
            }
        })
        setStrobeParamListener()
        vBinding.rvBars.layoutManager = LinearLayoutManager(this.requireContext())
        vBinding.rvBars.adapter = channelAdapter
        // Item animations are off, so a resubmitted list redraws without change animations.
        vBinding.rvBars.itemAnimator = null
        initObserver()
    }

    override fun initObserver(){
        super.initObserver()
        lightLayoutVM.modeControlLogic.updatePageDataLiveData.observe(viewLifecycleOwner) {
            loadChannelAdapterData()
        }
    }

    //加载通道配置数据
    private fun loadChannelAdapterData() {
        val beanList = mutableListOf<ModeAdapterBean>()
        val channelName = resources.getString(R.string.channel_type_name_1)
        var brightness = lightLayoutVM.modeControlLogic.channelConvertResultMap[1]
        // Brightness falls back to 0 when key 1 has no value yet; the bar runs from 0 to 100 with
        // a % unit.
        if (brightness == null) {
            brightness = 0f
        }
        val data = ModeChannelData(
            1, channelName, "%", 0f, 100f, brightness
        )
        beanList.add(ModeAdapterBean(data = data))
        submitList(beanList)
    }

    override fun getCurrentModePageType(): ModeControlLogic.ExtModePageType {
        return ModeControlLogic.ExtModePageType.Common
    }
}
