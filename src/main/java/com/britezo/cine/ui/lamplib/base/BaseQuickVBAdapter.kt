/*
 * Lets subclasses build each view holder themselves instead of having the base adapter inflate
 * layoutResId: onCreateDefViewHolder passes a LayoutInflater, the view type and the parent to
 * getViewBinding.
 */
package com.britezo.cine.ui.lamplib.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickVBAdapter<T, VH : BaseViewHolder>(@LayoutRes layoutResId: Int) :
        BaseQuickAdapter<T, VH>(layoutResId) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflate = LayoutInflater.from(parent.context)
        return getViewBinding(viewType,inflate,parent)
    }

    protected abstract fun getViewBinding(type:Int,from: LayoutInflater,parent:ViewGroup): VH
}
