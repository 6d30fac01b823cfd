/*
 * Backs a drag-sortable list with three row kinds: section headers, fixture groups and single
 * fixtures. The init block registers one view holder factory and binder per kind, and a resolver
 * that maps each LightListBean's dataType to a view type. Each bind method reads the bean's data,
 * casts it to the type its kind implies, fills the row and applies the shared horizontal margin.
 * The bulb button on group and fixture rows calls findLight, which asks MainViewModel to locate
 * the fixtures and blinks the icon until a ValueAnimator ends.
 */
package com.britezo.cine.ui.homepage.devicesetting

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.britezo.cine.R
import com.britezo.cine.base.appVM
import com.britezo.cine.data.lightlist.DataType
import com.britezo.cine.data.lightlist.ItemType
import com.britezo.cine.data.lightlist.LightListBean
import com.britezo.cine.databinding.ItemFragDeviceSettingBinding
import com.britezo.cine.databinding.ItemFragDeviceSettingGroupBinding
import com.britezo.cine.databinding.ItemFragDevicesSettingLabelBinding
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.helper.MyObjectAnimator
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.json.FixtureGroup
import androidx.lifecycle.LifecycleOwner
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.viewmodel.MainViewModel
import com.noober.background.drawable.DrawableCreator

/**
 * Margin is applied as start and end margin to every row at bind time; the lifecycle owner's
 * lifecycle receives an observer holding each find-light animator.
 */
class LightListAdapter(
    val lifecycleOwner: LifecycleOwner,
    val mainViewModel: MainViewModel,
    val margin: Int
) : BaseMultiItemAdapter<LightListBean>(), DragAndSwipeDataCallback {

    init {
        // Each registration pairs an ItemType ordinal with its layout; the resolver at the end of
        // init must return these same ordinals.
        addItemType(ItemType.Section.ordinal, object : OnMultiItemAdapterListener<LightListBean, SectionItemVH> {

            override fun onBind(holder: SectionItemVH, position: Int, item: LightListBean?) {
                // A null item leaves the recycled row showing whatever it was last bound to.
                item ?: return
                onBindSection(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SectionItemVH {
                return SectionItemVH(
                    ItemFragDevicesSettingLabelBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            // Section headers span the full row width when the list uses a multi-column layout.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })
        addItemType(ItemType.FixtureGroup.ordinal, object : OnMultiItemAdapterListener<LightListBean, FixtureGroupItemVH> {

            override fun onBind(holder: FixtureGroupItemVH, position: Int, item: LightListBean?) {
                item ?: return
                onBindFixtureGroup(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FixtureGroupItemVH {
                return FixtureGroupItemVH(
                    ItemFragDeviceSettingGroupBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        })
        addItemType(ItemType.Fixture.ordinal, object : OnMultiItemAdapterListener<LightListBean, FixtureItemVH> {
            override fun onBind(holder: FixtureItemVH, position: Int, item: LightListBean?) {
                item ?: return
                onBindFixture(holder, position, item)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FixtureItemVH {
                return FixtureItemVH(
                    ItemFragDeviceSettingBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        })
        // The when covers every DataType, so each bean maps to exactly one view type; both section
        // data types share the Section layout.
        onItemViewType { position, list ->
            when (list[position].dataType) {
                DataType.FixtureGroupSection, DataType.FixtureSection -> ItemType.Section.ordinal
                DataType.FixtureGroup -> ItemType.FixtureGroup.ordinal
                DataType.Fixture -> ItemType.Fixture.ordinal
            }
        }
    }

    private fun onBindSection(holder: SectionItemVH, position: Int, item: LightListBean) {
        // Section beans must carry a String in data, or the cast throws ClassCastException.
        holder.binding.tvTitle.text = item.data as String
        // The checked flag picks both the label text and the circle icon, so the two always agree.
        if (item.isChecked) {
            holder.binding.tvSelectAll.text = context.getString(R.string.item_frag_devices_setting_label_xml2)
            holder.binding.ivSelectAll.setBackgroundResource(R.drawable.ic_circle_checked)
        } else {
            holder.binding.tvSelectAll.text = context.getString(R.string.item_frag_devices_setting_label_xml1)
            holder.binding.ivSelectAll.setBackgroundResource(R.drawable.ic_circle_unchecked)
        }
        // Margins are set only when the row's layout params support them; they are set on every
        // bind because holders are reused.
        holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = margin
                marginEnd = margin
            }
        }
    }

    private fun onBindFixtureGroup(holder: FixtureGroupItemVH, position: Int, item: LightListBean) {
        // Group beans must carry a FixtureGroup in data.
        val fixtureGroup = item.data as FixtureGroup
        holder.binding.run {
            ivMore.setTouchRect(context.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            cb.setTouchRect(context.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            cbBulb.setTouchRect(cbBulb.context.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            // The listener is replaced on each bind so a recycled row acts on its current group;
            // group members are resolved from the scene's fixtures at click time, and ids with no
            // matching fixture are dropped.
            cbBulb.setOnClickListener {
                findLight(holder.binding.cbBulb, appVM.sceneJsonBean.fixtures
                    .filter { it.id in fixtureGroup.fixtureIds })
            }
            tvModel.text = "${fixtureGroup.brand} ${fixtureGroup.modeName}"
            cb.isChecked = item.isChecked
            tvName.text = fixtureGroup.name
            // The count shown is the size of fixtureIds, not the number of fixtures found in the
            // scene.
            tvNum.text = "${context.getString(R.string.quantity)}：${fixtureGroup.fixtureIds.size}"
        }
        holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = margin
                marginEnd = margin
            }
        }
    }

    private fun onBindFixture(holder: FixtureItemVH, position: Int, item: LightListBean) {
        holder.binding.run {
            ivMore.setTouchRect(context.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            cb.setTouchRect(context.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            cbBulb.setTouchRect(cbBulb.context.resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            // A single fixture is wrapped in a one-element list, so findLight takes its
            // single-fixture branch.
            cbBulb.setOnClickListener {
                findLight(holder.binding.cbBulb, arrayListOf(item.data as Fixture))
            }
            val fixture = item.data as Fixture
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // bgColor must be a color string such as #RRGGBB.
            flImgBg.background = DrawableCreator.Builder().setCornersRadius(context.resources.getDimension(com.lorreto.cine.R.dimen.size7))
                .setSolidColor(Color.parseColor(fixture.bgColor)).build()
            KnowLedUtil.loadFixtureImg(ivImg, fixture)
            cb.isChecked = item.isChecked
            tvName.text = "${fixture.brand} ${fixture.name}"
            tvModel.text = fixture.modeName
            // The DMX range ends at startChannel + modeChannelCount - 1; start 10 with 4 channels
            // shows "10-13", while start 10 with 1 channel gives end 10 and shows just "10".
            val end = (fixture.startChannel - 1 + fixture.modeChannelCount).let { if (it == fixture.startChannel) "${fixture.startChannel}" else "${fixture.startChannel}-$it" }
            tvLineChannel.text = "${context.getString(R.string.line)}：${fixture.line}  DMX：${end}"
            labelNo.setText(fixture.no)

        }
        holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = margin
                marginEnd = margin
            }
        }
    }

    class SectionItemVH(val binding: ItemFragDevicesSettingLabelBinding) : RecyclerView.ViewHolder(binding.root)

    class FixtureGroupItemVH(val binding: ItemFragDeviceSettingGroupBinding) : RecyclerView.ViewHolder(binding.root)

    class FixtureItemVH(val binding: ItemFragDeviceSettingBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The tracker is set to running before the request and cleared only by the animator's end or
     * cancel callbacks.
     */
    private fun findLight(view: ImageView, fixtures: List<Fixture>) {
        /**
         * A group whose ids match no scene fixture lands here, so neither the tracker nor the
         * animation starts.
         */
        if (fixtures.isEmpty()) return
        AppFeatureRunningStatusTracker.findLight(true)
        /**
         * Two or more fixtures go to MainViewModel as one request; otherwise fixtures[0] is read.
         * An empty list has already returned above.
         */
        if (fixtures.size > 1) {
            mainViewModel.findLight(fixtures)
        } else {
            mainViewModel.addFindLightsFlow(fixtures[0])
        }

        // Blink the bulb icon while the light is being located
        ValueAnimator.ofFloat(1f, 0f).apply {
            // One repeat with RESTART runs the 1-to-0 sweep twice, 2000 ms each, for about 4
            // seconds in all.
            repeatCount = 1
            repeatMode = ValueAnimator.RESTART
            duration = 2000L
            addUpdateListener {
                // The icon is selected while the value is at or above 0.5, so each sweep shows it
                // on, then off: two blinks. The last value, 0, leaves it unselected.
                val fraction = it.animatedValue as Float
                view.isSelected = fraction >= .5f
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // No reset of isSelected is needed here, since the final update already cleared
                // it.
                override fun onAnimationEnd(animation: Animator) {
                    AppFeatureRunningStatusTracker.findLight(false)
                }

                // Cancelling can stop mid-sweep while the icon is selected, so it is cleared here
                // as well as the tracker.
                override fun onAnimationCancel(animation: Animator) {
                    view.isSelected = false
                    AppFeatureRunningStatusTracker.findLight(false)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.also {
            // The animator is started before it is handed to the observer.
            it.start()
            // The animator is handed to a lifecycle observer on the owner (the list screen) so it is
            // tied to that screen's lifecycle.
            lifecycleOwner.lifecycle.addObserver(MyObjectAnimator(it))
        }
    }

    /**
     * The base adapter's move reorders the backing list and notifies the view of the drag.
     */
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
    }
}
