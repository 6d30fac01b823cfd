/*
 * Runs a channel test screen with 512 horizontal channel push bars, a master bar and a picker for
 * four lines, and stores each value in `appVM.dmxDataNet.debugDMXChannelData[line]`. A bar drag
 * goes from `ChannelPushBarItemBinder` through the activity lambda into that array and, in debug
 * mode, on to `sendBleDmxData`. The activity members share `line`, `isDebugDMX`,
 * `oldTotalProgress` and the bean list in `adapter`, so a bar change, a master change and a line
 * switch all act on the same state. The network is set up in `onResume` (non-demo scenes only) and
 * released in `onPause`. `MySnapHelper` snaps the list so that a whole bar sits at its start edge.
 */
package com.britezo.cine.ui.detection

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.base.appVM
import com.britezo.cine.data.ChannelPushBarBean
import com.britezo.cine.data.ConnectWay
import com.britezo.cine.data.NetDMXDataBean.DMXDataNetSource
import com.britezo.cine.databinding.ActChannelDetectionBinding
import com.britezo.cine.databinding.ItemChannelPushBarBinding
import com.britezo.cine.helper.AppFeatureRunningStatusTracker
import com.britezo.cine.ui.my.MineActivity
import com.britezo.cine.view.HorizontalProgressSideBar
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.ui.viewmodel.BaseViewModel
import razerdp.basepopup.BasePopupWindow
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ChannelDetectionActivity : BaseAppActivity<BaseViewModel,ActChannelDetectionBinding>() {

    override fun layoutId(): Int =R.layout.act_channel_detection

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bottom slide-in animation is set before `super.onCreate`, and the matching slide-out
        // after `super.finish`, so the screen opens and closes vertically.
        overridePendingTransition(R.anim.diagram_component_activity_bottom_in, 0)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.diagram_component_activity_bottom_out)
    }

    /**
     * Tied to the checkbox `cb`; it is passed to `setDMXDataSource` and gates every BLE send from
     * this screen.
     */
    private var isDebugDMX = false

    /**
     * Zero-based index of the chosen line (0 to 3), used as the first index into
     * `debugDMXChannelData`; the label shows it plus one.
     */
    private var line = 0

    override fun initView(savedInstanceState: Bundle?) {

        // The data source is registered with the debug flag before any view is wired, and again on
        // each checkbox change.
        appVM.setDMXDataSource(DMXDataNetSource.ChannelDetection, isDebugDMX)

        with(vBinding) {
            titleBar.tvTitle.text = getString(R.string.channel_detection)
            titleBar.ivBack.setOnClickListener {
                finish()
            }
            // Clicks within 500 ms of the previous one are ignored
            var mineLastClick = 0L
            titleBar.ivMine.setOnClickListener {
                if (System.currentTimeMillis() - mineLastClick < 500L) {
                    return@setOnClickListener
                }
                mineLastClick = System.currentTimeMillis()
                startActivity(Intent(this@ChannelDetectionActivity,MineActivity::class.java))
            }

            tvLine.text = "${getString(R.string.line)}：1"
            var changeLineLastClick = 0L
            llChangeLine.setOnClickListener {
                if (System.currentTimeMillis() - changeLineLastClick < 500L) {
                    return@setOnClickListener
                }
                changeLineLastClick = System.currentTimeMillis()
                showChangeLinePopup()
            }

            vgpTotal.setMaxProgress(255f)
            vgpTotal.setProgress(0f)
            tvTotal.text = "0"
            // The master bar sets all 512 channels of the current line to one value; changes made
            // in code (`isFromUser` false) are ignored.
            vgpTotal.setOnProgressListener { progress, isFromUser, isTouchEnd ->
                if (!isFromUser) {
                    return@setOnProgressListener
                }
                // During a drag, a report equal to the last value is dropped, but a touch-end
                // report always goes through, so the final value is always applied and sent.
                if (!isTouchEnd && oldTotalProgress != -1f &&oldTotalProgress == progress) {
                    return@setOnProgressListener
                }
                oldTotalProgress = progress
                vBinding.tvTotal.text = "${progress.roundToInt()}"
                // Every bean is updated, not only the visible ones, because `convert` reads
                // `data.value` when an off-screen bar is bound later.
                for (data in adapter.data) {
                    val bean = data as ChannelPushBarBean
                    bean.value = progress.roundToInt()
                }
                appVM.dmxDataNet.debugDMXChannelData[line].fill(progress.roundToInt())
                val linearLayoutManager = rv.layoutManager as LinearLayoutManager
                // Only the visible range is redrawn. For example, if items 10 to 14 are visible,
                // it passes start 10 and count 14 - 10 + 1 = 5.
                adapter.notifyItemRangeChanged(
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition() + 1
                )
                sendBleDmxProgress(progress.roundToInt())
            }

            val mySnapHelper = MySnapHelper()
            mySnapHelper.attachToRecyclerView(rv)
            // The side bar runs 0 to 511, which maps one-to-one onto the adapter positions of the
            // 512 bars; the value is clamped again before scrolling.
            psb.maxProgress = 511
            psb.onProgressListener = object : HorizontalProgressSideBar.OnProgressListener {
                override fun onProgressChanged(progress: Int, isFromUser: Boolean, isTouchEnd: Boolean) {
                    if (isFromUser) {
                        rv.scrollToPosition(max(min(progress,511),0))
                    }
                }
            }
            rv.itemAnimator = null
            rv.computeHorizontalScrollRange()
            rv.addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager = vBinding.rv.layoutManager as LinearLayoutManager
                    // While the user holds the side bar, scroll events must not push progress back
                    // into it, or the two controls would fight.
                    if (!psb.isTouching) {
                        // When scrolling toward the start, the first visible position is shown;
                        // otherwise the last. With items 10 to 14 visible and a scroll to the
                        // right, the side bar shows 14.
                        if (dx < 0) {
                            psb.setProgress(linearLayoutManager.findFirstVisibleItemPosition())
                        } else {
                            psb.setProgress(linearLayoutManager.findLastVisibleItemPosition())
                        }
                    }
                }
            })
            // `position` is the holder's adapter position. It can be negative when the holder is
            // not attached to a position, so such events are dropped.
            adapter.addItemBinder(ChannelPushBarBean::class.java,ChannelPushBarItemBinder { value, position ->
                if (position < 0) {
                    return@ChannelPushBarItemBinder
                }
                appVM.dmxDataNet.debugDMXChannelData[line].set(position,value)
                // A single channel goes over BLE only for a BLE scene in debug mode; BLE channel
                // numbers are one-based, so position 0 is sent as channel 1. Send errors are
                // swallowed.
                if (appVM.currentScene!!.connectWay == ConnectWay.BLE && isDebugDMX) {
                    try {
                        appVM.sendBleDmxData(value,line,position + 1)
                    } catch (_: Exception) {

                    }
                }
            })
            rv.layoutManager = LinearLayoutManager(this@ChannelDetectionActivity, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = adapter

            val list = ArrayList<ChannelPushBarBean>()
            // Each bean gets a 1-based number and a starting value of 0, so list index i - 1 holds
            // channel i.
            for (i in 1..512) {
                list.add(ChannelPushBarBean("${getString(R.string.channel)}$i",i,0))
            }
            adapter.setList(list)

            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                isDebugDMX = isChecked
                appVM.setDMXDataSource(DMXDataNetSource.ChannelDetection, isDebugDMX)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        AppFeatureRunningStatusTracker.channelDetection(true)
        // Demo scenes skip network setup; `onPause` releases the network for every scene.
        if (!appVM.currentScene!!.isDemo) {
            appVM.setUpNetwork()
            appVM.setDMXDataSource(DMXDataNetSource.ChannelDetection, isDebugDMX)
        }
    }

    override fun onPause() {
        super.onPause()
        AppFeatureRunningStatusTracker.channelDetection(false)
        appVM.releaseNetwork()
    }

    /**
     * -1 means no master value has been seen yet, so the first drag event is never treated as a
     * repeat.
     */
    private var oldTotalProgress = -1f

    /**
     * This sends the master value for the whole line and checks only the debug flag; exceptions
     * from the send are ignored.
     */
    private fun sendBleDmxProgress(progress:Int) {
        if (!isDebugDMX) {
            return
        }
        try {
            appVM.sendBleDmxData(progress, line)
        } catch (_: Exception) {

        }
    }

    private val adapter = BaseBinderAdapter()

    /**
     * Choosing a line resets the label, the master bar, every bean and the newly chosen line's
     * array to 0. Arrays of other lines keep their values, and nothing is sent over BLE.
     */
    fun showChangeLinePopup() {
        val list = mutableListOf<String>(
            "${getString(R.string.line)}：1",
            "${getString(R.string.line)}：2",
            "${getString(R.string.line)}：3",
            "${getString(R.string.line)}：4",
        )
        // The popup callback's third argument is the 0-based row index, so row "line：3" sets
        // `line` to 2.
        MoreOptsPopup(
            context = this,
            data = list,
            widthDp = resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        ) { _, _, position ->
            vBinding.tvLine.text = "${getString(R.string.line)}：${position+1}"
            this.line = position
            vBinding.tvTotal.text = "0"
            vBinding.vgpTotal.setProgress(0f)
            for (data in adapter.data) {
                val bean = data as ChannelPushBarBean
                bean.value = 0
            }
            appVM.dmxDataNet.debugDMXChannelData[line].fill(0)
            val linearLayoutManager = vBinding.rv.layoutManager as LinearLayoutManager
            adapter.notifyItemRangeChanged(
                linearLayoutManager.findFirstVisibleItemPosition(),
                linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition() + 1
            )
        }.apply { 
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        }.showPopupWindow(vBinding.llChangeLine)
    }

    /**
     * Binds one push bar. It writes user drags back into the bean and reports `(value,
     * adapterPosition)` to the activity.
     */
    private class ChannelPushBarItemBinder(val progressChange:(value:Int,position:Int)->Unit) : QuickViewBindingItemBinder<ChannelPushBarBean, ItemChannelPushBarBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemChannelPushBarBinding>,
            data: ChannelPushBarBean
        ) {
            holder.viewBinding.tvTitle.text = data.title
            holder.viewBinding.vgp.setMaxProgress(255f)
            // The bar's position comes from the bean, so values set by the master bar or a line
            // reset show up when the item is rebound.
            holder.viewBinding.vgp.setProgress(data.value.toFloat())
            // A new listener is set on each bind, so a recycled holder reports against its current
            // bean and position. `tvValue` is written only from this listener.
            holder.viewBinding.vgp.setOnProgressListener { progress, isFromUser, isTouchEnd ->
                holder.viewBinding.tvValue.text = "${progress.roundToInt()}"
                if (isFromUser) {
                    data.value = progress.roundToInt()
                    progressChange.invoke(progress.roundToInt(),holder.adapterPosition)
                }
            }
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Every bar except the last gets a right gap of `size55`, so no trailing space is
                // left after channel 512.
                layoutParams.rightMargin = if (holder.adapterPosition != adapter.itemCount - 1) {
                    context.resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
                } else {
                    0
                }
            }
            holder.itemView.layoutParams = layoutParams
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemChannelPushBarBinding {
            return ItemChannelPushBarBinding.inflate(layoutInflater,parent,false)
        }

    }

    /**
     * Snaps a horizontal list so that the chosen view's left edge lines up with the padded start.
     */
    class MySnapHelper : LinearSnapHelper() {
        var mHorizontalHelper: OrientationHelper? = null
        override fun calculateDistanceToFinalSnap(
            layoutManager: RecyclerView.LayoutManager,
            targetView: View
        ): IntArray? {
            // Only the x distance is filled in; the y entry is left at 0, and a list that cannot
            // scroll horizontally gets 0 for both.
            val out = IntArray(2)
            if (layoutManager.canScrollHorizontally()) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
            } else {
                out[0] = 0
            }
            return out
        }

        private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
            // Negative when the view starts left of the padded start. A start of -30 with no
            // padding gives -30, so the list scrolls back 30 px.
            return helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            return findStartView(layoutManager, getHorizontalHelper(layoutManager))
        }

        private fun findStartView(
            layoutManager: RecyclerView.LayoutManager,
            helper: OrientationHelper
        ): View? {
            if (layoutManager is LinearLayoutManager) {
                var firstChildPosition = layoutManager.findFirstVisibleItemPosition()
                val lastChildPosition = layoutManager.findLastVisibleItemPosition()
                if (firstChildPosition == RecyclerView.NO_POSITION) {
                    return null
                }
                // 如果是最后一个，就把它吸附到0的位置
                if (lastChildPosition == layoutManager.getItemCount() - 1) {
                    val lastChildView: View? = layoutManager.findViewByPosition(lastChildPosition)
                    return lastChildView
                }
                val child: View = layoutManager.findViewByPosition(firstChildPosition)!!
                // The first visible bar is kept if at least half of it shows. With a width of 100
                // and its end at 60, 60 >= 50, so it is snapped back by -40. With its end at 30,
                // the next bar is chosen.
                if (helper.getDecoratedEnd(child)
                    >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0
                ) {
                    // 如果左滑超过一半，就吸附左边个view；如果右滑，不足一半，也要吸附左边的view。
                    return child
                } else {
                    // This can return null if the next position has no laid-out view; in that case
                    // no snap target is reported.
                    return layoutManager.findViewByPosition(firstChildPosition + 1)
                }
            } else {
                // Other layout managers fall back to `LinearSnapHelper`'s default centering.
                return super.findSnapView(layoutManager)
            }
        }

        private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
            // The helper is built once from the first layout manager passed in and reused on every
            // later call.
            if (mHorizontalHelper == null) {
                mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            return mHorizontalHelper as OrientationHelper
        }
    }

}
