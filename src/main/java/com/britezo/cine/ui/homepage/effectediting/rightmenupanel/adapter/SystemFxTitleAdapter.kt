/*
 * Shows system effect titles as RecyclerView rows, each with an icon, a name and a selected look,
 * and passes taps back through the given callback. The adapter edits the caller's list in place
 * when effects are selected, removed or added. Each edit sends the matching notify call so the
 * rows stay in step with the list. Beans for insertion come from the companion factory, which
 * reads labels through the top activity. Selection is single: selected clears every other bean
 * before the rows refresh.
 */
package com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.britezo.cine.R
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxTitleBean
import com.britezo.cine.databinding.ItemSystemFxTitleBinding

/**
 * data is the caller's own list object; changing it elsewhere without a notify call leaves the
 * rows out of step.
 */
class SystemFxTitleAdapter(
    val data: MutableList<SystemFxTitleBean>,
    private val onItemClickListener: (
        adapter: SystemFxTitleAdapter,
        view: View,
        position: Int,
        bean: SystemFxTitleBean
    ) -> Unit
) : RecyclerView.Adapter<SystemFxTitleAdapter.SystemFxTitleViewHolder>() {
    companion object {
        /**
         * Maps each FxType to its icon and label, and labels are read through
         * ActivityUtils.getTopActivity() at call time. The when has no else, so a new FxType value
         * needs a branch here.
         */
        fun getSystemFxTitleBean(type: FxType): SystemFxTitleBean {
            return when (type) {
                FxType.TV -> {
                    SystemFxTitleBean(FxType.TV, R.drawable.ic_tv, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type1))
                }
                FxType.Fire -> {
                    SystemFxTitleBean(FxType.Fire, R.drawable.ic_fire, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type2))
                }
                FxType.FireWork -> {
                    SystemFxTitleBean(FxType.FireWork, R.drawable.ic_firework, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type3))
                }
                FxType.CopCar -> {
                    SystemFxTitleBean(FxType.CopCar, R.drawable.ic_police_car, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type4))
                }
                FxType.Flash -> {
                    SystemFxTitleBean(FxType.Flash, R.drawable.ic_flash, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type5))
                }
                FxType.Storm -> {
                    SystemFxTitleBean(FxType.Storm, R.drawable.ic_storm, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type6))
                }
                FxType.Candle -> {
                    SystemFxTitleBean(FxType.Candle, R.drawable.ic_candle, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type7))
                }
                FxType.Bulb -> {
                    SystemFxTitleBean(FxType.Bulb, R.drawable.ic_bulb, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type8))
                }
                FxType.Explosion -> {
                    SystemFxTitleBean(FxType.Explosion, R.drawable.ic_explosion, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type9))
                }
                FxType.CloudsPassing -> {
                    SystemFxTitleBean(FxType.CloudsPassing, R.drawable.ic_clouds, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type10))
                }
                FxType.SOS -> {
                    SystemFxTitleBean(FxType.SOS, R.drawable.ic_sos, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type11))
                }
                FxType.Welding -> {
                    SystemFxTitleBean(FxType.Welding, R.drawable.ic_welding, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type12))
                }
                FxType.HueCycle -> {
                    SystemFxTitleBean(FxType.HueCycle, R.drawable.ic_hue_cycle, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type13))
                }
                FxType.Disco -> {
                    SystemFxTitleBean(FxType.Disco, R.drawable.ic_disco, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type14))
                }
                FxType.Sunrise -> {
                    SystemFxTitleBean(FxType.Sunrise, R.drawable.ic_sunrise, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type15))
                }
                FxType.Sunset -> {
                    SystemFxTitleBean(FxType.Sunset, R.drawable.ic_sunset, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type16))
                }
                FxType.Gradual -> {
                    SystemFxTitleBean(FxType.Gradual, R.drawable.ic_gradual, ActivityUtils.getTopActivity().getString(R.string.frag_system_fx_type17))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SystemFxTitleViewHolder = SystemFxTitleViewHolder.from(parent)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: SystemFxTitleViewHolder,
        position: Int
    ) {
        val bean = data[position]
        holder.binding.iv.setImageDrawable(
            AppCompatResources.getDrawable(
                holder.context,
                bean.icon
            )
        )
        holder.binding.tvName.text = bean.name
        holder.binding.tvName.isSelected = bean.isSelected
        holder.binding.fl.isSelected = bean.isSelected
        // Both branches set the tint because a recycled holder keeps whatever tint it had for its
        // last item; selected rows use white and the others use color_999999.
        if (bean.isSelected) holder.binding.iv.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_white
                )
            )
        else holder.binding.iv.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_999999
                )
            )

        // The position is read when the row is tapped, so the listener reports the slot the row
        // has at that moment.
        holder.itemView.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and the
            // tap is then ignored so the list is never indexed with -1.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener.invoke(this, holder.itemView, currentPosition, data[currentPosition])
        }
    }

    /**
     * Only the bean at position ends up selected, and a position outside the list clears every
     * selection. notifyDataSetChanged rebinds every row, which covers both the newly selected row
     * and the one selected before.
     */
    fun selected(position: Int) {
        data.forEachIndexed { index, bean ->
            bean.isSelected = position == index
        }
        notifyDataSetChanged()
    }

    /**
     * Only the first bean with this type is removed; break ends the scan, so any later duplicates
     * stay. nextIndex is read before next(), so it gives the slot of the element that is then
     * removed.
     */
    fun removeItemByFxType(fxType: FxType) {
        val mutableIterator = data.listIterator()
        while (mutableIterator.hasNext()) {
            val index = mutableIterator.nextIndex()
            val item = mutableIterator.next()
            if (item.fxType == fxType) {
                mutableIterator.remove()
                notifyItemRemoved(index)
                break
            }
        }
    }

    /**
     * Removes every bean whose type is in fxTypes. After each removal nextIndex shrinks by one, so
     * each reported index is where that row sits after the earlier removals. Example: with [A, B,
     * C], removing A and C reports A at 0 and then C at 1.
     */
    fun removeItem(vararg fxTypes: FxType) {
        val mutableIterator = data.listIterator()
        while (mutableIterator.hasNext()) {
            val index = mutableIterator.nextIndex()
            val item = mutableIterator.next()
            if (fxTypes.contains(item.fxType)) {
                mutableIterator.remove()
                notifyItemRemoved(index)
            }
        }
    }

    fun addHueCycleDiscoCopCarFxItem() {
        val hueCycleFxItem = data.find { it.fxType == FxType.HueCycle }
        // The presence of HueCycle is taken to mean that all three beans are already in the list,
        // so nothing is added.
        if (null != hueCycleFxItem) return
        var weldingFxIndex = data.indexOfFirst { it.fxType == FxType.Welding }
        // Example: Welding at index 11 puts HueCycle, Disco and CopCar at 12, 13 and 14. Without
        // Welding the index becomes 0, so the three go in after the first row. On an empty list,
        // index 1 lies past the end and addAll throws.
        if (weldingFxIndex == -1) weldingFxIndex = 0
        val items = listOf<SystemFxTitleBean>(
            getSystemFxTitleBean(FxType.HueCycle),
            getSystemFxTitleBean(FxType.Disco),
            getSystemFxTitleBean(FxType.CopCar)
        )
        data.addAll(weldingFxIndex+1, items)
        notifyItemRangeInserted(weldingFxIndex + 1, items.size)
    }

    fun addSunriseAndSunsetFxItem() {
        val sunriseFiltered = data.find { it.fxType == FxType.Sunrise }
        // If Sunrise is present, the pair is assumed to be in place and nothing is added.
        if (null != sunriseFiltered) return

        // Calculate the maximum index
        val maxIndex = data.foldIndexed(0) { index, maxIndex, bean ->
            if ((bean.fxType == FxType.CopCar || bean.fxType == FxType.Welding) && index > maxIndex) {
                index
            } else {
                maxIndex
            }
        }

        val items = listOf<SystemFxTitleBean>(
            getSystemFxTitleBean(FxType.Sunrise),
            getSystemFxTitleBean(FxType.Sunset)
        )
        data.addAll(maxIndex + 1, items)
        // The range notify uses the same start index and count as addAll, so only the two new rows
        // animate in.
        notifyItemRangeInserted(maxIndex + 1, items.size)
    }

    /**
     * Keeps the parent's context so onBindViewHolder can resolve drawables and colors for this
     * row.
     */
    class SystemFxTitleViewHolder(
        val context: Context,
        val binding: ItemSystemFxTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * The row is inflated with attachToParent false because RecyclerView adds the view to
             * the parent itself.
             */
            fun from(parent: ViewGroup) = SystemFxTitleViewHolder(
                parent.context,
                ItemSystemFxTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
