/*
 * Passes a click on a mode-channel item on to the adapter's strobeParamListener, with the item,
 * the id of clickedView and the position. The lastClick ref it receives holds the time of the last
 * accepted click, so nearby taps are dropped.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.view.View

import com.britezo.cine.data.ModeAdapterBean
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.StrobeParamAdapterListener

import kotlin.jvm.internal.Ref

/**
 * adapter item 的点击事件
 */
class ModeChannelAdapterClickListener(
    val lastClick: Ref.LongRef,
    val adapter: ModeChannelAdapter,
    val item: ModeAdapterBean,
    val clickedView: View,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A tap less than 500 ms after the last accepted one does nothing. For example, last 1000,
        // now 1400 gives 400, so it is dropped.
        if (System.currentTimeMillis() - lastClick.element >= 500) {
            lastClick.element = System.currentTimeMillis()
            val listener: StrobeParamAdapterListener? = adapter.strobeParamListener
            listener?.onClick(
                item,
                clickedView.id,
                position
            )
        }
    }

}
