/*
 * Keeps at most one RecyclerView item open by remembering the adapter position of the open item.
 * bind gives each holder its state without animation as it is bound, using openH or closeH.
 * toggle, called for a click, flips the clicked item with animation and also closes the earlier
 * open item if its holder is still attached.
 */
package com.britezo.common.helper.rv.foldable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RvKeepOneExpandUtil<VH>
        where VH : RecyclerView.ViewHolder, VH : RvViewHolderExpandable {
    /**
     * -1 means no item is open; toggle stores the clicked adapter position here.
     */
    private var openedIndex = -1


    fun bind(holder: VH, pos: Int) {
        if (pos == openedIndex) {
            openH(holder, holder.expandView, false)
        } else {
            closeH(holder, holder.expandView, false)
        }
    }

    fun toggle(holder: VH, view: View, viewResId: Int) {
        // A second click on the open item clears openedIndex and reverses the icon rotation.
        if (openedIndex == holder.adapterPosition) {
            openedIndex = -1
            rotateExpandIcon(view, 90f, 0f)
            closeH(holder, holder.expandView, true)
            return
        }

        val oldIndex = openedIndex
        openedIndex = holder.adapterPosition

        rotateExpandIcon(view, 0f, 90f)
        openH(holder, holder.expandView, true)
        // Collapse the previously expanded item if it is still attached
        val recyclerView = holder.itemView.parent as RecyclerView
        // If no attached holder sits at oldIndex, the method stops here; bind later gives that row
        // its closed state from openedIndex.
        val oldHolder = recyclerView.findViewHolderForAdapterPosition(oldIndex) ?: return

        // The old item must contain viewResId, or the !! throws.
        val oldView = oldHolder.itemView.findViewById<View>(viewResId)!!
        rotateExpandIcon(oldView, 90f, 0f)
        closeH(oldHolder, (oldHolder as RvViewHolderExpandable).expandView, true)
    }


}
