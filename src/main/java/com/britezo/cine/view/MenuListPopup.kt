/*
 * Shows a popup holding a vertical RecyclerView of PopupMenuItemBean rows, each drawn by
 * MenuItemBinder with an icon and a name coloured by its selection state. The click listener set
 * in init flips the tapped item's isSelected, clears conflicting radio selections, refreshes each
 * changed row and then hands the popup, position and item to onClickMenuItem. Selection lives on
 * the bean objects themselves, so the binder reads back whatever the click handler changed. A
 * touch released outside the popup dismisses it.
 */
package com.britezo.cine.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.data.PopupMenuItemBean
import com.britezo.cine.databinding.PopupBubbleListItemBinding
import com.noober.background.drawable.DrawableCreator
import razerdp.basepopup.BasePopupWindow

/**
 * menu 布局为 popup_bubble_list
 */
class MenuListPopup(
    context: Context,
    popupLayoutId: Int = R.layout.popup_bubble_list,
    val data: List<PopupMenuItemBean>,
    onClickMenuItem: (BasePopupWindow, position: Int, PopupMenuItemBean) -> Unit
) : BasePopupWindow(context) {
    private val mMenuAdapter = BaseBinderAdapter()

    init {
        setBackgroundColor(Color.TRANSPARENT)
        setOutSideTouchable(true)
        contentView = createPopupById(popupLayoutId)
        // The layout passed as popupLayoutId must contain a RecyclerView with id rv for the setup
        // below to work.
        val rvPopupList = contentView.findViewById<RecyclerView>(R.id.rv)
        rvPopupList.layoutManager = LinearLayoutManager(context)
        mMenuAdapter.addItemBinder(PopupMenuItemBean::class.java, MenuItemBinder())
        rvPopupList.adapter = mMenuAdapter

        mMenuAdapter.setOnItemClickListener { adapter, _, position ->
            val item = (adapter.data[position] as PopupMenuItemBean)
            // A value of -1 in iconUnSelectedRes marks an item with no unselected icon, and such
            // an item never toggles on click.
            if (item.iconUnSelectedRes != -1) {
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(position)
            }
            // A radio item that is now selected clears every other selected radio item. For
            // example, with radio A selected, tapping radio B selects B and deselects A. A radio
            // item that was just deselected leaves the others alone.
            if (item.isRadioItem && item.isSelected) {
                adapter.data.forEachIndexed { index, any ->
                    if (index == position) return@forEachIndexed
                    if (any !is PopupMenuItemBean) return@forEachIndexed
                    val bean = any
                    if (bean.isRadioItem) {
                        if (bean.isSelected) {
                            bean.isSelected = false
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            } else if (!item.isRadioItem) {
                adapter.data.forEachIndexed { index, any ->
                    if (index == position) return@forEachIndexed
                    if (any !is PopupMenuItemBean) return@forEachIndexed
                    val bean = any
                    if (bean.isRadioItem) {
                        if (bean.isSelected) {
                            bean.isSelected = false
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            // This runs after all selection changes, so the callback sees the item's updated
            // isSelected, and the popup is not dismissed here.
            onClickMenuItem(this, position, item)
        }


        mMenuAdapter.setList(data)

    }


    /**
     * Only a touch released outside the popup closes it, while down and move events do nothing
     * here.
     */
    override fun onOutSideTouch(event: MotionEvent, touchInBackground: Boolean, isPressed: Boolean): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            dismiss()
        }
        return false
    }

    class MenuItemBinder : QuickViewBindingItemBinder<PopupMenuItemBean, PopupBubbleListItemBinding>() {
        override fun convert(holder: BinderVBHolder<PopupBubbleListItemBinding>, data: PopupMenuItemBean) {
            holder.viewBinding.tvName.text = data.name

            val dc = DrawableCreator.Builder()
            dc.setSelectedDrawable(VectorDrawableCompat.create(context.resources, data.iconSelectedRes, context.theme))
            // The selected icon is always set, and the unselected one only when it is not -1.
            if (data.iconUnSelectedRes != -1) {
                dc.setUnSelectedDrawable(VectorDrawableCompat.create(context.resources, data.iconUnSelectedRes, context.theme))
            }
            holder.viewBinding.ivIcon.background = dc.build()
            // isSelected decides which state of the built background is shown.
            holder.viewBinding.ivIcon.isSelected = data.isSelected
            if (data.isSelected) {
                holder.viewBinding.tvName.setTextColor(ContextCompat.getColor(context, data.txtSelectedColor))
            } else {
                holder.viewBinding.tvName.setTextColor(ContextCompat.getColor(context, data.txtUnSelectedColor))
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): PopupBubbleListItemBinding {
            // attachToParent is false because the RecyclerView adds the row itself.
            return PopupBubbleListItemBinding.inflate(layoutInflater, parent, false)
        }
    }
}
