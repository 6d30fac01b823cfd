/*
 * A Function1 that takes a StrobePlayControlParam and does nothing with it.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import com.britezo.cine.data.StrobePlayControlParam

/**
 * 更新播放时间时的空回调
 */
internal object ModeChannelAdapterPlayTimeListener :
    Function1<StrobePlayControlParam, Unit> {
    override fun invoke(it: StrobePlayControlParam) {
    }

}
