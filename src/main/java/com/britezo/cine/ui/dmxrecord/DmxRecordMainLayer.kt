/*
 * Builds and runs a floating recording panel placed just below an anchor view. The first show()
 * inflates the panel, works out its position as a fraction of the usable screen, and picks the
 * page for the content frame from the view model's media state. The list page and the DMX
 * recording page are created lazily and swapped into the same frame, with the title and back
 * button changed to match. The back button on the recording page asks for confirmation, then
 * resets the view model and returns to the list. A separate popup anchored to a view shows a
 * "more" menu and passes item clicks back to the caller.
 */
package com.britezo.cine.ui.dmxrecord

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.layer.core.Layer
import com.lorreto.layer.core.anim.AnimatorHelper
import com.lorreto.layer.core.ktx.level
import com.lorreto.layer.core.ktx.onDismiss
import com.lorreto.layer.dialog.DialogLayer
import com.lorreto.layer.overlay.ktx.defPercentX
import com.lorreto.layer.overlay.ktx.defPercentY
import com.lorreto.layer.overlay.ktx.lowProfileAlpha
import com.lorreto.layer.overlay.ktx.lowProfileScale
import com.lorreto.layer.overlay.ktx.nonInterceptViewTypes
import com.lorreto.layer.overlay.ktx.normalAlpha
import com.lorreto.layer.overlay.ktx.normalScale
import com.lorreto.layer.overlay.ktx.outside
import com.lorreto.layer.overlay.ktx.overlayView
import com.lorreto.layer.overlay.ktx.resetPositionOnAppear
import com.lorreto.layer.overlay.ktx.snapEdge
import com.lorreto.layer.popup.PopupLayer
import com.lorreto.layer.popup.ktx.offsetYpx
import com.google.android.material.tabs.TabLayout
import com.britezo.cine.R
import com.britezo.cine.data.dmxrecord.AnchorViewInfo
import com.britezo.cine.data.dmxrecord.RecordInfo
import com.britezo.cine.databinding.LayerRecordMainBinding
import com.britezo.cine.databinding.LayoutRecordListItemMoreBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.gone
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.dmxrecord.adapter.MoreListAdapter
import com.britezo.cine.ui.dmxrecord.page.RecordDmxPage
import com.britezo.cine.ui.dmxrecord.page.RecordListPage
import com.britezo.cine.ui.dmxrecord.view.DmxRecordFloatLayer
import com.britezo.cine.view.createCommonTip3Popup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.dmxrecord.DmxMediaState
import com.britezo.cine.viewmodel.dmxrecord.DmxRecordViewModel
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration

class DmxRecordMainLayer(
    val context: Context,
    private val dmxRecordVM: DmxRecordViewModel,
    val anchorInfo: AnchorViewInfo,
    val viewLifecycleOwner: LifecycleOwner,
) : LifecycleEventObserver {

    /**
     * Null until the first show() and set back to null by destroy(), so the next show() computes
     * the position and picks the page again.
     */
    private var mainLayer: DmxRecordFloatLayer? = null

    /**
     * Inflated once per instance; the same root view is handed to the overlay every time the layer
     * is rebuilt.
     */
    private val mainBinding: LayerRecordMainBinding = LayerRecordMainBinding.inflate(LayoutInflater.from(context))

    /**
     * Both pages are created on first use and get this layer, so they can call back into it.
     */
    private val recordListPage: RecordListPage by lazy {
        RecordListPage(context, dmxRecordVM, this, viewLifecycleOwner)
    }

    private val recordDmxPage: RecordDmxPage by lazy {
        RecordDmxPage(context, dmxRecordVM, this, viewLifecycleOwner)
    }

    /**
     * One inflated view is reused as the content of each new more-menu popup.
     */
    private val moreBinding: LayoutRecordListItemMoreBinding by lazy {
        LayoutRecordListItemMoreBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Holds the open menu; the onDismiss callback clears it, so it resets whether the menu closes
     * from an item click or an outside touch.
     */
    private var morePopup: DialogLayer? = null

    /**
     * A single shared instance, so showMoreMenuPopup can remove it before adding it and repeated
     * calls do not stack the spacing.
     */
    private val moreMenuListItemDecoration: SpaceItemDecoration by lazy {
        val size8 = getDimension(context, com.lorreto.cine.R.dimen.size8)
        SpaceItemDecoration(top = size8, bottom = size8)
    }

    /**
     * Only the minimize button changes this here; neither show() nor dismiss() sets it back to
     * true.
     */
    var isShowing = true

    fun show() {
        mainLayer?.let {
            // When the layer already exists, it is only shown again; its position and current page
            // are left as they are.
            if (it.isShown) {
                return
            }
            it.show()
            return
        } ?: kotlin.run {
            val mainW = context.resources.getDimension(com.lorreto.cine.R.dimen.size370).toInt()
            val mainH = context.resources.getDimension(com.lorreto.cine.R.dimen.size537).toInt()
            mainBinding.root.layoutParams = FrameLayout.LayoutParams(mainW, mainH)
            // Centres the panel horizontally on the anchor: anchor x 500, width 40 and panel width
            // 370 give 500 - (330 / 2) = 335.
            val x = anchorInfo.x - (mainW - anchorInfo.width) / 2
            // Puts the panel's top edge below the anchor's bottom edge, with a gap of size13.
            val y = anchorInfo.y + anchorInfo.height + context.resources.getDimension(com.lorreto.cine.R.dimen.size13).toInt()
            val activity = ActivityUtils.getTopActivity()
            val (screenW, screenH) = getScreenWidthHeight(activity)
            // The ranges are the screen size minus the panel size, so the fraction covers only
            // positions where the whole panel fits: screen width 1080 minus 370 gives 710, and x
            // 335 maps to 335 * 2 / 710 - 1 ≈ -0.056.
            val (percentX, percentY) = mapScreenPointToNewCoordinate(screenW - mainW, screenH - mainH, x, y)
            AppLogger.log(
                "anchorX: ${anchorInfo.x}, anchorY: ${anchorInfo.y}, x: $x, y: $y," +
                        "screenSize:($screenW,$screenH),percentPoint: $percentX, $percentY"
            )
            // Alpha and scale are 1 in both normal and low-profile modes, so the panel looks the
            // same in either; resetPositionOnAppear(false) keeps the computed position when the
            // layer is shown again.
            mainLayer = DmxRecordFloatLayer(context).overlayView(mainBinding.root)
                .snapEdge(0)
                .defPercentX(percentX)
                .defPercentY(percentY)
                .normalAlpha(1.0f)
                .normalScale(1.0f)
                .lowProfileAlpha(1.0f)
                .lowProfileScale(1.0f)
                .outside(true)
                .nonInterceptViewTypes(RecyclerView::class.java, TabLayout::class.java)
                .resetPositionOnAppear(false)
                .level(666)

            // Minimize only dismisses the layer and keeps the instance, so a later show() reuses
            // it.
            mainBinding.ivMinimize.setOnClickListener {
                isShowing = false
                mainLayer?.dismiss()
            }

            // The page is chosen only once, when the layer is built. Recording states open the DMX
            // page only if recordInfo is not null, otherwise the frame stays empty. The else
            // branch adds no page.
            when (dmxRecordVM.dmxMediaState) {
                DmxMediaState.IDLE -> {
                    showRecordListPage()

                }

                DmxMediaState.PREPARING,
                DmxMediaState.START,
                DmxMediaState.RECORDING,
                DmxMediaState.RECORDING_PAUSED,
                DmxMediaState.TIMEOUT -> {
                    dmxRecordVM.recordInfo?.let {
                        showRecordDMXPage(it)
                    }
                }

                DmxMediaState.PLAY_START,
                DmxMediaState.PLAYING -> {
                    showRecordListPage()
                }

                DmxMediaState.PLAYBACK_PAUSED -> {
                    showRecordListPage()
                }

                else -> {

                }
            }

            mainLayer?.show()
        }
    }


    fun dismiss() {
        mainLayer?.dismiss()
    }

    fun destroy() {
        // Dismisses before dropping the reference, so the overlay is not left on screen without a
        // handle.
        mainLayer?.dismiss()
        mainLayer = null
    }

    fun showRecordListPage() {
        mainBinding.tvTitle.text = context.getString(R.string.dmx_record_word2)
        mainBinding.ivBack.gone()
        // The list page's show() runs before its root is attached, while showRecordDMXPage
        // attaches the root first and then calls show.
        recordListPage.show()
        // Clearing the frame first keeps exactly one page in it.
        mainBinding.flContent.removeAllViews()
        mainBinding.flContent.addView(recordListPage.getRootView())
    }

    fun showRecordDMXPage(recordInfo: RecordInfo) {
        mainBinding.tvTitle.text = ""
        mainBinding.ivBack.visible()
        // Replaces any earlier listener, so repeated calls never stack handlers.
        mainBinding.ivBack.setOnClickListener {
            showExitRecordingPopup()
        }
        mainBinding.flContent.removeAllViews()
        mainBinding.flContent.addView(recordDmxPage.getRootView())
        recordDmxPage.show(recordInfo)
    }


    private fun showExitRecordingPopup() {

        // Confirming resets the view model before the list is shown; cancelling leaves the
        // recording page as it is.
        createCommonTip6Popup(
            context, context.getString(
                R.string.dmx_record_word5
            ), onConfirm = {
                dmxRecordVM.reset()
                showRecordListPage()
            }
        ).apply {
            setPopupGravity(Gravity.CENTER)
            showPopupWindow()
        }
    }

    fun showTipUnableRecordingPopup() {
        createCommonTip3Popup(
            context, content = context.getString(R.string.dmx_record_word1)
        ).apply {
            setPopupGravity(Gravity.CENTER)
            showPopupWindow()
        }
    }

    fun getDimension(context: Context, id: Int): Int {
        return context.resources.getDimension(id).toInt()
    }

    fun showMoreMenuPopup(
        context: Context, anchor: View, data: List<String>, onClickListener: (String, Int) -> Unit
    ) {
        // Each call builds a new PopupLayer and overwrites morePopup without dismissing any
        // earlier one.
        morePopup = PopupLayer(anchor).setAlign(
            PopupLayer.Align.Direction.VERTICAL,
            PopupLayer.Align.Horizontal.CENTER,
            PopupLayer.Align.Vertical.BELOW,
            false
        ).offsetYpx(context.resources.getDimension(com.lorreto.cine.R.dimen.size4))
            .setContentClip(false)
            .setContentView(moreBinding.root).onDismiss {
                morePopup = null
            }
            .setOutsideTouchToDismiss(true)
            .setOutsideInterceptTouchEvent(true)
            .setContentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(content: View): Animator {
                    return AnimatorHelper.createDelayedZoomInAnim(content, 0.5f, 0f)
                }

                override fun createOutAnimator(content: View): Animator {
                    return AnimatorHelper.createDelayedZoomOutAnim(content, 0.5f, 0f)
                }

            })

        // The adapter and layout manager are reassigned on every call; the decoration is removed
        // and added again so only one copy remains.
        val listAdapter = MoreListAdapter().also {
            moreBinding.rv.adapter = it
            moreBinding.rv.layoutManager = LinearLayoutManager(context)
            moreBinding.rv.removeItemDecoration(moreMenuListItemDecoration)
            moreBinding.rv.addItemDecoration(moreMenuListItemDecoration)
            // The menu is dismissed before the callback runs, so the callback can open another
            // popup without the old menu overlapping it.
            it.setOnItemClickListener { adapter, view, position ->
                morePopup?.dismiss()
                val item = adapter.items[position]
                onClickListener.invoke(item, position)
            }
        }
        // The list is submitted before show(), so the menu appears already filled.
        listAdapter.submitList(data)
        morePopup?.show()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }

    // Maps the point linearly from [0, screen size] to [-1, 1].
    private fun mapScreenPointToNewCoordinate(
        screenWidth: Int,
        screenHeight: Int,
        actualX: Int,
        actualY: Int
    ): Pair<Float, Float> {
        // Each axis is mapped on its own, so a wide screen does not distort the vertical fraction.
        val newX = linearMap(actualX, 0, screenWidth, -1.0f, 1.0f)
        val newY = linearMap(actualY, 0, screenHeight, -1.0f, 1.0f)
        return newX to newY
    }

    private fun linearMap(
        value: Int,
        oldMin: Int, oldMax: Int, newMin: Float, newMax: Float
    ): Float {
        // (value - oldMin) is an Int multiplied by a Float, so the division is in floating point:
        // value 355 in 0..710 gives 355 * 2 / 710 - 1 = 0, and value 710 gives 1.
        return ((value - oldMin) * (newMax - newMin) / (oldMax - oldMin) + newMin)
    }

    private fun getScreenWidthHeight(activity: Activity): Pair<Int, Int> {
        var screenWidth: Int
        var screenHeight: Int
        // On API 30 and later the system bar insets are subtracted from the window bounds; older
        // versions use the display metrics pixel size with no inset subtraction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            screenWidth = windowMetrics.bounds.width() - insets.left - insets.right
            screenHeight = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            activity.resources.displayMetrics.apply {
                screenWidth = widthPixels
                screenHeight = heightPixels
            }
        }
        return screenWidth to screenHeight
    }

    /**
     * Reading this creates the list page if it does not exist yet.
     */
    fun getExistNameList(): List<String> {
        return recordListPage.existNameList
    }

    private fun createMainLayerInDialogStyle() {

    }

}
