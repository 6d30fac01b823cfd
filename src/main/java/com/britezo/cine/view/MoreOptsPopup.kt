/*
 * Shows a context-bound popup that lists plain strings in a RecyclerView inside popup_more_opt, at
 * a fixed width and with a fade in and out. Tapping a row closes the popup and then forwards the
 * adapter, view and position to the caller's OnItemClickListener, so the caller maps the position
 * back to its own list. DeviceMoreOptsRvAdapter binds the rows using the given item layout.
 */
package com.britezo.cine.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.lib.appContext
import razerdp.basepopup.BasePopupWindow

/**
 * 支持 宽度
 */
class MoreOptsPopup(context: Context, data: MutableList<String>, widthDp: Int, itemLayoutResId: Int = R.layout.item_popup_fragment_device_more, listener: OnItemClickListener) :
    BasePopupWindow(context) {
    init {
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        contentView = createPopupById(R.layout.popup_more_opt)
        contentView.findViewById<RecyclerView>(R.id.rv).let { rv ->
            rv.layoutManager = LinearLayoutManager(appContext)
            val adapter = DeviceMoreOptsRvAdapter(itemLayoutResId, data)
            // The popup is dismissed before the listener is called, so it closes on every item
            // click.
            adapter.setOnItemClickListener { adapter_, view, position ->
                dismiss()
                listener.onItemClick(adapter_, view, position)
            }
            rv.adapter = adapter
        }

        // widthDp is assigned to width exactly as passed.
        width = widthDp
        setFitSize(false)
    }



    override fun onCreateShowAnimator(): Animator {
        return createAnimator(true)
    }

    override fun onCreateDismissAnimator(): Animator {
        return createAnimator(false)
    }

    /**
     * Fades displayAnimateView linearly over 250 ms, from alpha 0 to 1 when showing and from 1 to
     * 0 when dismissing.
     */
    private fun createAnimator(isShow: Boolean): Animator {
        val animator = ObjectAnimator.ofFloat(
            displayAnimateView,
            View.ALPHA,
            *floatArrayOf(if (isShow) 0.0f else 1.0f, if (isShow) 1.0f else 0.0f)
        )
        animator.duration = 250.toLong()
        animator.interpolator = LinearInterpolator()
        return animator
    }

    class DeviceMoreOptsRvAdapter(layoutResId: Int, data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>
        (layoutResId, data) {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // This runs after the base binding and marks every row's tv_opt as selected, whatever
            // its position.
            holder.getView<TextView>(R.id.tv_opt).isSelected = true
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_opt, item)
        }
    }
}
