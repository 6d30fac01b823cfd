/*
 * Shows each CopCarColorModeAdapterBean as a bare View whose whole look comes from a
 * CopCarColorModeDrawable built from the bean's mode and isSelected. No layout is inflated: the
 * view is sized once in onCreateViewHolder, and only its background changes on bind.
 */
package com.britezo.cine.ui.homepage.effectediting.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lorreto.cine.R
import com.britezo.cine.data.CopCarColorModeAdapterBean
import com.britezo.cine.ui.homepage.effectediting.view.CopCarColorModeDrawable

class CopCarColorModeAdapter(override var items: List<CopCarColorModeAdapterBean>) : BaseQuickAdapter<CopCarColorModeAdapterBean, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CopCarColorModeAdapterBean?) {
        if (item == null) {
            return
        }
        holder.itemView.background = CopCarColorModeDrawable(context, item.mode, item.isSelected)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val v = View(context)
        // Dimensions are read in pixels and truncated to Int, giving every cell the same size50 by
        // size38 box.
        v.layoutParams =
            ViewGroup.LayoutParams(context.resources.getDimension(R.dimen.size50).toInt(), context.resources.getDimension(R.dimen.size38).toInt())
        return QuickViewHolder(v)
    }
}
