/*
 * Adds gaps between the cells of a RecyclerView grid and leaves out the gap on the first line's
 * leading edge. On each call, it reads the span count and orientation from the GridLayoutManager
 * and derives a row and column from the adapter position.
 */
package com.britezo.cine.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NewGridItemDecoration(
    leftAndRightSpace: Int = 0,
    topAndBottomSpace: Int = 0
) : RecyclerView.ItemDecoration() {
    private val leftAndRightSpace: Int
    private val topAndBottomSpace: Int
     /**
      * This value is overwritten on every getItemOffsets call, so it always holds the span count
      * from the most recent layout.
      */
     var mSpanCount = 0


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast throws ClassCastException if the list uses any layout manager other than
        // GridLayoutManager.
        mSpanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val position = parent.getChildAdapterPosition(view)
        //获取该View的位置
        if (position != RecyclerView.NO_POSITION) {
            // For example, with 3 spans, position 7 falls in row 2 and column 1.
            val row = position / mSpanCount
            val column = position % mSpanCount

            //注意根据排布方向来确定份数
            if ((parent.layoutManager as GridLayoutManager).orientation == RecyclerView.VERTICAL) {
                // In vertical mode, each side gets half the horizontal space, so two neighbours
                // together make one full gap. The top gets the vertical space, except on the first
                // row.
                outRect[leftAndRightSpace / 2, topAndBottomSpace, leftAndRightSpace / 2] = 0
                if (row == 0) { //第一排头部没有间隔
                    outRect.top = 0
                }
            } else if ((parent.layoutManager as GridLayoutManager).orientation == RecyclerView.HORIZONTAL) {
                // In horizontal mode, row counts the lines along the scroll direction and column
                // counts the span within a line. Left gets the full horizontal space except on the
                // first line, and bottom gets the vertical space except on the last span.
                outRect[leftAndRightSpace, 0, 0] = topAndBottomSpace
                if (row == 0) { //第一排头部没有间隔
                    outRect.left = 0
                }
                if (column == mSpanCount - 1) { //最下边无间隔
                    outRect.bottom = 0
                }
            }
        }
    }

    init {
        this.leftAndRightSpace = leftAndRightSpace
        this.topAndBottomSpace = topAndBottomSpace
    }
}
