/*
 * Shows a popup window that lists the given strings in a RecyclerView and fades in and out.
 * Tapping a row dismisses the popup first and then passes adapter, view and position to the
 * caller's listener. The show and dismiss animators come from one helper that runs alpha in
 * opposite directions over 250 ms with a linear interpolator.
 */
package com.britezo.cine.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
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

class LampLibPopup(
    context: Context, data: List<String>, widthDp: Int,
    itemLayoutResId: Int = R.layout.item_popup_fragment_device_more,
    listener: OnItemClickListener
) :
    BasePopupWindow(context) {
    init {
        setBackgroundColor(Color.TRANSPARENT)
        // The content view has to be set before the lookup on the next line can find the
        // RecyclerView.
        setContentView(createPopupById(R.layout.popup_lamp_lib))
        contentView.findViewById<RecyclerView>(R.id.rv).run {
            // The layout manager is built with the application-wide appContext rather than the
            // popup's context.
            layoutManager = LinearLayoutManager(appContext)
            // The adapter works on a mutable copy of data, so later changes to the caller's list
            // do not appear in the popup.
            adapter = DeviceMoreOptsRvAdapter(itemLayoutResId, data).apply {
                setOnItemClickListener { adapter, view, position ->
                    dismiss()
                    listener.onItemClick(adapter, view, position)
                }
            }
        }
        // widthDp is passed to setWidth unchanged.
        setWidth(widthDp)
        setFitSize(false)
    }

    override fun onCreateShowAnimator(): Animator {
        return createAnimator(true)
    }

    override fun onCreateDismissAnimator(): Animator {
        return createAnimator(false)
    }

    private fun createAnimator(isShow: Boolean): Animator {
        // Show animates alpha 0 to 1 and dismiss animates 1 to 0, both on the popup's
        // displayAnimateView.
        val animator = ObjectAnimator.ofFloat(
            displayAnimateView, View.ALPHA,
            if (isShow) 0.0f else 1.0f, if (isShow) 1.0f else 0.0f
        )
        animator.setDuration(250)
        animator.interpolator = LinearInterpolator()
        return animator
    }

    class DeviceMoreOptsRvAdapter(layoutId: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId, data.toMutableList()) {
        /**
         * Runs super first, which binds the text through convert, then marks tv_opt selected.
         * Doing this on every bind keeps recycled holders selected too.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            holder.getView<TextView>(R.id.tv_opt).isSelected = true
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.run {
                setText(R.id.tv_opt, item)
            }
        }
    }
}
