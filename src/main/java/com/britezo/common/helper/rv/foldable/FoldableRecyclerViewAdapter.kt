package com.britezo.common.helper.rv.foldable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of units, each a group row followed, while the unit is unfolded, by its child rows.
 * Tapping a group row folds or unfolds it. mData is the adapter's list itself: after changing it,
 * call notifyDataSetChanged (or use add / replace / updateItem).
 */
abstract class FoldableRecyclerViewAdapter<K, V : FoldableChildrenBean>(
    protected val mContext: Context,
    protected val mGroupLayoutRes: Int,
    protected val mChildLayoutRes: Int,
    protected val mData: MutableList<FoldableUnit<K, V>>
) : RecyclerView.Adapter<FoldableViewHolder>() {

    /** One row: the unit it belongs to, and the child index or -1 for the group row. */
    private class Row(val unitIndex: Int, val childIndex: Int)

    private val rows = mutableListOf<Row>()

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = buildRows()
        })
        buildRows()
    }

    private fun buildRows() {
        rows.clear()
        mData.forEachIndexed { u, unit ->
            rows.add(Row(u, -1))
            unit.children.forEachIndexed { c, child ->
                child.isFirst = c == 0
                child.isLast = c == unit.children.size - 1
                if (!unit.folded) rows.add(Row(u, c))
            }
        }
    }

    abstract fun createGroupViewHOlder(itemView: View, context: Context): GroupViewHolder

    abstract fun createChildViewHolder(itemView: View, context: Context): ChildViewHolder

    abstract fun onBindView(holder: FoldableViewHolder, position: Int, payloads: MutableList<Any>?)

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int =
        if (rows[position].childIndex < 0) FoldableViewHolder.GROUP else FoldableViewHolder.CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoldableViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return if (viewType == FoldableViewHolder.GROUP) {
            createGroupViewHOlder(inflater.inflate(mGroupLayoutRes, parent, false), mContext)
        } else {
            createChildViewHolder(inflater.inflate(mChildLayoutRes, parent, false), mContext)
        }
    }

    override fun onBindViewHolder(holder: FoldableViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: FoldableViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is GroupViewHolder) {
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val unit = getUnit(pos) ?: return@setOnClickListener
                unit.folded = !unit.folded
                holder.groupClickListener?.onItemClick(holder, unit.folded)
                notifyDataSetChanged()
            }
        }
        onBindView(holder, position, payloads)
    }

    /** The group (for a group row) or the child (for a child row) at [position]. */
    fun getItem(position: Int): Any? {
        val row = rows.getOrNull(position) ?: return null
        val unit = mData.getOrNull(row.unitIndex) ?: return null
        return if (row.childIndex < 0) unit.group else unit.children.getOrNull(row.childIndex)
    }

    /** The unit the row at [position] belongs to. */
    fun getUnit(position: Int): FoldableUnit<K, V>? = rows.getOrNull(position)?.let { mData.getOrNull(it.unitIndex) }

    /** Index in mData of the unit the row at [position] belongs to; -1 when there is none. */
    fun getUnitIndex(position: Int): Int = rows.getOrNull(position)?.unitIndex ?: -1

    fun add(unit: FoldableUnit<K, V>) {
        mData.add(unit)
        notifyDataSetChanged()
    }

    /** Makes [list] the content of mData. */
    fun replace(list: MutableList<FoldableUnit<K, V>>) {
        if (list !== mData) {
            mData.clear()
            mData.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Shows the current state of [unit] (units are matched by their group). */
    fun updateItem(unit: FoldableUnit<K, V>) {
        val index = mData.indexOf(unit)
        if (index >= 0) mData[index] = unit
        notifyDataSetChanged()
    }
}
