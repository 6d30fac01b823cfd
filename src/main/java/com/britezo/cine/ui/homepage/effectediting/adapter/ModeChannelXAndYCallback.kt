/*
 * Int callback that forwards each value, together with the channel data and flag pair it was built
 * with, to the adapter's setXAndYCallbackListener.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import com.britezo.cine.data.ModeChannelData

internal class ModeChannelXAndYCallback(
    private val owner: ModeChannelAdapter,
    private val param: Pair<ModeChannelData, Boolean>,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.setXAndYCallbackListener?.invoke(value, param)
    }
}
