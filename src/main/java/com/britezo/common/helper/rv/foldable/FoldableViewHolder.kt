/*
 * Base holder that caches child views by resource id, so repeated getView calls for the same id
 * skip findViewById.
 */
package com.britezo.common.helper.rv.foldable

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class FoldableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object{
        const val GROUP=0
        const val CHILD=1
    }

    private val views: SparseArray<View> = SparseArray()
    private val convertView: View = itemView

    /**
     * 通过id获取ViewHolder布局中的控件对象
     *
     * @param resId ViewHolder布局中的控件id
     * @param T   ViewHolder布局中的控件对象
     */
    fun <T : View> getView(resId: Int): T {
        // On a cache miss the view is looked up once in the item view and stored under its id.
        var view = views[resId]
        if (view == null) {
            view = convertView.findViewById(resId)
            views.put(resId, view)
        }
        return view as T
    }
}
