/*
 * Shows a popup anchored at the bottom that lists text rows in a vertical RecyclerView and sends
 * row taps to the caller's listener. The constructor inflates the layout, then wires an adapter
 * built from the given list and the given listener, so it is ready when shown. Each row's height
 * and divider visibility come from its own item.
 */
package com.britezo.cine.view

import android.content.Context
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.britezo.cine.R
import com.britezo.cine.data.BottomSheetPopupItemBean
import com.britezo.lib.appContext

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BottomSheetPopup(
    context: Context,
    data: MutableList<BottomSheetPopupItemBean>,
    listener: OnItemClickListener
) : BasePopupWindow(context) {

    init {
        val popupById = createPopupById(R.layout.popup_choose_gallery_or_camera)
        contentView = popupById
        val rvItems = contentView.findViewById<RecyclerView>(R.id.rv_items)
        rvItems.layoutManager = LinearLayoutManager(appContext)
        val adapter = BottomSheetRvAdapter(data = data)
        adapter.setOnItemClickListener(listener)
        rvItems.adapter = adapter
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup slides in from the bottom edge when shown.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    class BottomSheetRvAdapter(
        layoutResId: Int = R.layout.item_popup_choose_gallery_or_camera,
        data: MutableList<BottomSheetPopupItemBean>
    ) : BaseQuickAdapter<BottomSheetPopupItemBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: BottomSheetPopupItemBean) {
            with(holder) {
                setText(R.id.tv_item, item.text)
                // The height is set on every bind, because a recycled row view still carries the
                // height of the item it showed before.
                itemView.layoutParams.height = item.height
                setVisible(R.id.v_bottom_line, item.showBottomLine)
            }
        }
    }
}
