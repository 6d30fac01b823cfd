/*
 * A FoldableViewHolder for group rows that holds an optional click listener, which receives the
 * holder and a folded flag.
 */
package com.britezo.common.helper.rv.foldable

import android.view.View

class GroupViewHolder(itemView: View) : FoldableViewHolder(itemView) {
    var groupClickListener: OnGroupClickListener? = null

    fun setOnGroupClickListener(listener: OnGroupClickListener) {
        this.groupClickListener = listener
    }

    fun interface OnGroupClickListener {
        fun onItemClick(holder: GroupViewHolder, folded: Boolean)
    }
}
