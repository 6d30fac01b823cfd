/*
 * Each invoke builds a NewGridItemDecoration. Both of its spacing arguments come from the size20
 * dimension, and the pixel float is cut down to an Int.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context

import com.lorreto.cine.R
import com.britezo.cine.view.NewGridItemDecoration

/**
 * adapter item 的间距
 */
internal class ModeChannelAdapterGridDecoration(private val context: Context) :
    Function0<NewGridItemDecoration> {

    override fun invoke(): NewGridItemDecoration {
        return NewGridItemDecoration(
            context.resources.getDimension(R.dimen.size20).toInt(),
            context.resources.getDimension(R.dimen.size20).toInt()
        )
    }

}
