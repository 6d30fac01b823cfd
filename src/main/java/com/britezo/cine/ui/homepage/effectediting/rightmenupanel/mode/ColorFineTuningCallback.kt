/*
 * Handles a fine-tuning channel change for the first fixture's colour chip. It stores the new
 * value by channel type on the fragment or the mode control logic. It then reapplies the chip
 * through selectColorChip and passes on whether the touch has ended.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.mode

import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.data.ModeChannelData
import com.britezo.cine.model.ColorChip

//色片微调通道回调：亮度、色相偏移、饱和度偏移
internal class ColorFineTuningCallback(private val fragment: ColorChipsModeFragment) :
    (ModeAdapterBean, Boolean) -> Unit {
    override fun invoke(bean: ModeAdapterBean, isTouchEnd: Boolean) {
        val data = bean.data as ModeChannelData
        // Only types 1, 13 and 14 are handled, and any other type is ignored; each branch returns
        // early when no chip is set.
        when (data.type) {
            1 -> {
                val cc: ColorChip = fragment.lightLayoutVM.modeControlLogic.firstFixtureCC.cc ?: return
                val brightness = data.value
                // The brightness gradient stops at the new value first; brightness is then stored
                // as an Int and as the raw float under key 1 of the result map.
                fragment.stopBrightnessGradient(brightness)
                fragment.lightLayoutVM.modeControlLogic.brightness = brightness.toInt()
                fragment.lightLayoutVM.modeControlLogic.channelConvertResultMap[1] = brightness
                fragment.selectColorChip(cc, isTouchEnd)
            }

            13 -> {
                val cc: ColorChip = fragment.lightLayoutVM.modeControlLogic.firstFixtureCC.cc ?: return
                fragment.mHueOffset = data.value.toInt()
                fragment.selectColorChip(cc, isTouchEnd)
            }

            14 -> {
                val cc: ColorChip = fragment.lightLayoutVM.modeControlLogic.firstFixtureCC.cc ?: return
                fragment.mSatOffset = data.value.toInt()
                fragment.selectColorChip(cc, isTouchEnd)
            }
        }
    }
}
