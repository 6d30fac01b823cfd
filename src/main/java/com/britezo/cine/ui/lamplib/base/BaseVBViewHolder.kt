/*
 * A BaseViewHolder whose root comes from a ViewBinding, kept as viewBind for typed view access.
 */
package com.britezo.cine.ui.lamplib.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseVBViewHolder<VB: ViewBinding>(val viewBind:VB):BaseViewHolder(viewBind.root)
