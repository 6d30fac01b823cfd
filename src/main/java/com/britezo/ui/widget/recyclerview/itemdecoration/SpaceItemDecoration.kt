package com.britezo.ui.widget.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around every item ([left], [top], [right], [bottom], in px), or, built from [itemMargin],
 * a gap between neighbouring items along the list's direction.
 */
class SpaceItemDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    private var itemMargin: Int? = null

    constructor(itemMargin: Int) : this() {
        this.itemMargin = itemMargin
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = itemMargin
        if (margin == null) {
            outRect.set(left, top, right, bottom)
            return
        }
        if (parent.getChildAdapterPosition(view) <= 0) return
        val manager = parent.layoutManager
        if (manager is LinearLayoutManager && manager.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = margin
        } else {
            outRect.top = margin
        }
    }
}
