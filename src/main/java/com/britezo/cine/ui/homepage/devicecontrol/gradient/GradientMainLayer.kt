/*
 * Shows a floating panel for the brightness-gradient effect. On its first show it places the panel
 * just below an anchor view and fills its list with rows built from
 * lightLayoutVM.extMultiSystemFxLogic for ExtFxType.BrightnessGradual. Row clicks, selections and
 * progress changes are sent back to that same logic. The binding and the adapter live as long as
 * this object, while the float layer is built lazily and reused until destroy() drops it. hide()
 * and dismiss() keep the layer, so a later show() takes a cheaper path.
 */
package com.britezo.cine.ui.homepage.devicecontrol.gradient

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.lorreto.layer.core.ktx.level
import com.lorreto.layer.overlay.ktx.defPercentX
import com.lorreto.layer.overlay.ktx.defPercentY
import com.lorreto.layer.overlay.ktx.snapEdge
import com.lorreto.layer.overlay.ktx.overlayView
import com.lorreto.layer.overlay.ktx.normalAlpha
import com.lorreto.layer.overlay.ktx.normalScale
import com.lorreto.layer.overlay.ktx.lowProfileAlpha
import com.lorreto.layer.overlay.ktx.lowProfileScale
import com.lorreto.layer.overlay.ktx.outside
import com.lorreto.layer.overlay.ktx.nonInterceptViewTypes
import com.lorreto.layer.overlay.ktx.resetPositionOnAppear
import com.google.android.material.tabs.TabLayout
import com.britezo.cine.R
import com.britezo.cine.data.CommonAdapterBean
import com.britezo.cine.data.ExtFxParamBean
import com.britezo.cine.data.ExtFxPlayControlParam
import com.britezo.cine.data.ExtFxProgressBarParam
import com.britezo.cine.data.ExtFxType
import com.britezo.cine.data.dmxrecord.AnchorViewInfo
import com.britezo.cine.databinding.PopupBrightnessSettingBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ktx.invisible
import com.britezo.cine.ktx.visible
import com.britezo.cine.ui.dmxrecord.view.DmxRecordFloatLayer
import com.britezo.cine.ui.homepage.effectediting.adapter.DimGradientAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.interfaces.DimGradientAdapterListener
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration

/**
 * One instance owns one inflated panel view. Every float layer it builds hosts that same view.
 */
class GradientMainLayer(
    val context: Context,
    private val lightLayoutVM: LightLayoutViewModel,
    private val anchorInfo: AnchorViewInfo,
    val viewLifecycleOwner: LifecycleOwner
) : LifecycleEventObserver {
    /**
     * This is null before the first show() and after destroy(). show() uses it to choose between
     * reusing a layer and building one.
     */
    private var mainLayer: DmxRecordFloatLayer? = null

    /**
     * The binding is inflated with no parent when the object is constructed. A layer rebuilt after
     * destroy() reuses the same views and RecyclerView.
     */
    private val mainBinding: PopupBrightnessSettingBinding =
        PopupBrightnessSettingBinding.inflate(LayoutInflater.from(context))

    /**
     * Lifecycle events are ignored, so nothing here dismisses or destroys the panel.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }

    // 亮度渐变通道适配器
    private val brightnessGradientChannelAdapter by lazy {
        // The adapter starts empty. It is first created when show(), updatePlayControlUI() or
        // emptyData() touches it.
        DimGradientAdapter(viewLifecycleOwner, mutableListOf())
    }

    /**
     * hide(), dismiss() and destroy() all leave this true.
     */
    var isShowing=true
    fun show() {
        isShowing=true
        // This handles the case where the layer is already on screen but hide() may have made the
        // root invisible. Making the root visible again and reloading the rows is enough here.
        if (mainLayer?.isShown == true) {
            mainBinding.root.visible()
            loadBrightnessGradientAdapterData()
            return
        }
        // A layer that exists but was dismissed is shown again at its earlier settings. The
        // position is not recomputed.
        if(mainLayer!=null){
            mainLayer?.show()
            mainBinding.root.visible()
            loadBrightnessGradientAdapterData()
            return
        }
        // Resource dimensions are converted to pixels and truncated to Int.
        val popupWidth = getDimension(context, com.lorreto.cine.R.dimen.size370)
        val popupHeight = getDimension(context, com.lorreto.cine.R.dimen.size537)
        val lp = FrameLayout.LayoutParams(popupWidth, popupHeight)
        mainBinding.root.layoutParams = lp

        // This centres the panel horizontally on the anchor, using integer division. For example,
        // anchor x=100, width=60 and popupWidth=370 give 100 - 310/2 = -55.
        val actualX = anchorInfo.x - (popupWidth - anchorInfo.width) / 2
        // The panel's top sits below the anchor's bottom edge, plus a fixed gap.
        val actualY = anchorInfo.y + anchorInfo.height + getDimension(context, com.lorreto.cine.R.dimen.size13)
        var screenSize =
            getScreenWidthHeight(ActivityUtils.getTopActivity())

        // The ranges are the screen size minus the panel size, which is how far the panel's corner
        // can travel. linearMap then maps x and y onto -1..1. For example, screen width 1080 and
        // popup width 370 give a range of 710, and actualX=355 maps to 0. Values outside the range
        // map beyond ±1 and are not clamped here.
        val percentPoint =
            mapScreenPointToNewCoordinate(
                screenSize.first - popupWidth,
                screenSize.second - popupHeight,
                actualX,
                actualY
            )
        AppLogger.log("anchorX: ${anchorInfo.x}, anchorY: ${anchorInfo.y}, x: $actualX, y: $actualY,screenSize:(${screenSize.first},${screenSize.second}),percentPoint: ${percentPoint.first}, ${percentPoint.second}")
        // The same alpha and scale values are passed for the normal and low-profile states. The
        // two scrollable widget types in the panel are listed in nonInterceptViewTypes.
        mainLayer = DmxRecordFloatLayer(context)
            .overlayView(mainBinding.root)
            .snapEdge(0)
            .defPercentX(percentPoint.first)
            .defPercentY(percentPoint.second)
            .normalAlpha(1f)
            .normalScale(1f)
            .lowProfileAlpha(1f)
            .lowProfileScale(1f)
            .outside(true)
            .nonInterceptViewTypes(RecyclerView::class.java, TabLayout::class.java)
            .resetPositionOnAppear(false)
            .level(666)

        // Closing dismisses the layer but keeps the reference, so the next show() takes the reuse
        // path.
        mainBinding.ivClose.setOnClickListener {
            // isShowing is cleared only here; show() sets it back to true.
            isShowing=false
            mainLayer?.dismiss()
        }
        // This runs each time the layer is built. Running it again replaces the listener; the
        // item decoration is added only once.
        initBrightnessSettingAdapter()
        // The rows are submitted before the layer is shown, so the panel never appears with an
        // empty list.
        loadBrightnessGradientAdapterData()
        mainLayer?.show()
    }

    private fun initBrightnessSettingAdapter() {
        // The count check stops a second spacing decoration from stacking up when a new layer is
        // built on the same RecyclerView.
        if (mainBinding.rvBrightnessSetting.itemDecorationCount == 0) mainBinding.rvBrightnessSetting.addItemDecoration(
            SpaceItemDecoration(
                0,
                getDimension(context, com.lorreto.cine.R.dimen.size10),
                0,
                0,
            )
        )
        mainBinding.rvBrightnessSetting.layoutManager = LinearLayoutManager(context)

        mainBinding.rvBrightnessSetting.adapter = brightnessGradientChannelAdapter
        // With no animator, resubmitted lists and notifyItemChanged refresh rows without a change
        // animation.
        mainBinding.rvBrightnessSetting.itemAnimator = null
        brightnessGradientChannelAdapter.setBrightnessGradientAdapterListener(object :
            DimGradientAdapterListener() {
            override fun onClick(
                bean: CommonAdapterBean<DimGradientAdapter.ItemDataType>,
                viewId: Int,
                position: Int,
            ) {
                // Only play-control rows react to clicks. Clicks on any other row type are
                // ignored.
                when (bean.itemType) {
                    DimGradientAdapter.ItemDataType.PlayControl -> {
                        // The cast holds because loadBrightnessGradientAdapterData wraps only
                        // ExtFxPlayControlParam instances as PlayControl rows.
                        val data = bean.data as ExtFxPlayControlParam
                        handleClickPlayControlUI(
                            data,
                            lightLayoutVM,
                            brightnessGradientChannelAdapter,
                            viewId,
                            position,
                            ExtFxType.BrightnessGradual,
                        ) { }
                    }

                    else -> {}
                }
            }

            // The row position is not used. Only the param and the chosen index reach the logic.
            override fun onSelect(bean: ExtFxParamBean, position: Int, selectIndex: Int) {
                lightLayoutVM.extMultiSystemFxLogic.updateOnSelect(
                    ExtFxType.BrightnessGradual,
                    bean,
                    selectIndex,
                )
            }

            override fun onProgressChange(
                bean: CommonAdapterBean<DimGradientAdapter.ItemDataType>,
                position: Int,
                isFromUser: Boolean,
                isTouchEnd: Boolean,
            ) {
                // Only progress-bar params are forwarded, and isTouchEnd is passed through
                // unchanged. Other row data is ignored.
                if (bean.data is ExtFxProgressBarParam) {
                    lightLayoutVM.extMultiSystemFxLogic.updateProgress(
                        ExtFxType.BrightnessGradual,
                        bean.data,
                        isTouchEnd
                    )
                }
            }
        })
    }

    /**
     * 加载渐变亮度适配器数据
     */
    private fun loadBrightnessGradientAdapterData() {
        // Rows keep the order returned by the logic. Each row's dataType selects the adapter row
        // type: fade-in brightness becomes Start, continuous brightness becomes End, and fade-in
        // time becomes Time. Params with any other dataType are dropped.
        val dataList: MutableList<CommonAdapterBean<DimGradientAdapter.ItemDataType>> =
            mutableListOf()
        lightLayoutVM.extMultiSystemFxLogic.getFxParamListInLightControl(ExtFxType.BrightnessGradual)
            .forEach {
                when (it.dataType) {
                    com.britezo.cine.data.ItemDataType.PlayControl -> dataList.add(
                        CommonAdapterBean(
                            DimGradientAdapter.ItemDataType.PlayControl,
                            it as ExtFxPlayControlParam
                        )
                    )

                    com.britezo.cine.data.ItemDataType.FadeInBrightness ->
                        dataList.add(
                            CommonAdapterBean(
                                DimGradientAdapter.ItemDataType.Start,
                                it
                            )
                        )

                    com.britezo.cine.data.ItemDataType.ContinuousBrightness ->
                        dataList.add(
                            CommonAdapterBean(
                                DimGradientAdapter.ItemDataType.End,
                                it
                            )
                        )

                    com.britezo.cine.data.ItemDataType.FadeInTime ->
                        dataList.add(
                            CommonAdapterBean(
                                DimGradientAdapter.ItemDataType.Time,
                                it
                            )
                        )

                    com.britezo.cine.data.ItemDataType.GradientMode ->
                        dataList.add(
                            CommonAdapterBean(
                                DimGradientAdapter.ItemDataType.GradientMode,
                                it
                            )
                        )

                    else -> {}
                }
            }
        // The tip row is always appended last, so the list is never empty. If the logic returns no
        // params, the result matches emptyData().
        dataList.add(
            CommonAdapterBean(
                DimGradientAdapter.ItemDataType.Section,
                context.getString(R.string.brightness_gradient_tip)
            )
        )
        brightnessGradientChannelAdapter.submitList(dataList)
    }

    /**
     * 关闭页面
     */
    fun dismiss() {
        // The layer and isShowing are both kept, so show() can bring the same layer back.
        mainLayer?.dismiss()
    }

    /**
     * 销毁页面
     */
    fun destroy() {
        // Dismissing before dropping the reference stops a layer from staying on screen with
        // nothing pointing to it.
        mainLayer?.dismiss()
        // Clearing the reference makes the next show() build a new layer on the same
        // RecyclerView.
        mainLayer = null
    }

    fun getDimension(context: Context, id: Int): Int {
        // getDimension returns pixels as a Float, and toInt truncates any fraction.
        return context.resources.getDimension(id).toInt()
    }

    private fun mapScreenPointToNewCoordinate(
        screenWidth: Int,
        screenHeight: Int,
        actualX: Int,
        actualY: Int
    ): Pair<Float, Float> {
        val newX = linearMap(actualX, 0, screenWidth, -1f, 1f)
        val newY = linearMap(actualY, 0, screenHeight, -1f, 1f)
        return Pair(newX, newY)
    }

    private fun linearMap(
        value: Int,
        oldMin: Int,
        oldMax: Int,
        newMin: Float,
        newMax: Float
    ): Float {
        // This is plain linear interpolation in Float arithmetic. With oldMin=0, oldMax=710,
        // newMin=-1 and newMax=1, the value 710 maps to 1.
        return newMin + (value - oldMin) * (newMax - newMin) / (oldMax - oldMin)
    }

    private fun getScreenWidthHeight(activity: Activity): Pair<Int, Int> {
        // On API 30 and above, the size is the window bounds minus the system-bar insets, whether
        // or not the bars are visible. Older versions use the resources' display metrics instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 使用API 30及以上的方式
            val windowMetrics =
                activity.windowManager.currentWindowMetrics
            val insets =
                windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val bounds = windowMetrics.bounds
            val width =
                bounds.width() - insets.left - insets.right
            val height =
                bounds.height() - insets.top - insets.bottom
            Pair(width, height)
        } else {
            // 使用API 29及以下的方式
            val displayMetrics = activity.resources.displayMetrics
            Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }

    /**
     * 隐藏渐变亮度视图
     */
    fun hide() {
        // Only the content becomes invisible. The layer stays shown, and the first path in show()
        // makes the content visible again.
        mainBinding.root.invisible()
    }

    /**
     * 更新播放控件UI
     */
    fun updatePlayControlUI() {
        // Only the row at position 0 is refreshed. That row is the play-control row only when the
        // logic lists that param first.
        brightnessGradientChannelAdapter.notifyItemChanged(0)
    }

    /**
     * 清空数据
     */
    fun emptyData() {
        // This leaves just the tip row and sends nothing to the logic.
        val dataList: MutableList<CommonAdapterBean<DimGradientAdapter.ItemDataType>> =
            mutableListOf()
        dataList.add(
            CommonAdapterBean(
                DimGradientAdapter.ItemDataType.Section,
                context.getString(R.string.brightness_gradient_tip)
            )
        )
        brightnessGradientChannelAdapter.submitList(dataList)
    }
}
