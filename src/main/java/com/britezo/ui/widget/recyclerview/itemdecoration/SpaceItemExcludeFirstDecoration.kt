package com.britezo.ui.widget.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A left margin (px) before every item but the first, so a row of items has gaps only between them.
 */
class SpaceItemExcludeFirstDecoration(private val marginLeft: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = marginLeft
    }
}
