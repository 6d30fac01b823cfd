package com.britezo.cine.ui.homepage

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britezo.cine.R
import com.britezo.cine.data.ColorDefBean
import com.britezo.cine.data.FXControlMode
import com.britezo.cine.data.FlashFXParam
import com.britezo.cine.data.FxType
import com.britezo.cine.data.SystemFxChooseColorParam
import com.britezo.cine.data.SystemFxParamBean
import com.britezo.cine.data.SystemFxPlayControlParam
import com.britezo.cine.data.SystemFxPlayMode
import com.britezo.cine.data.SystemFxProgressBarParam
import com.britezo.cine.data.SystemFxSelectListParam
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.highlight.Lighter
import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener
import com.britezo.cine.highlight.parameter.LighterParameter
import com.britezo.cine.highlight.shape.RectShape
import com.britezo.cine.ui.homepage.effectediting.adapter.RightFixativePanelMenuAdapter
import com.britezo.cine.ui.homepage.effectediting.adapter.SystemFxParamAdapter
import com.britezo.cine.ui.homepage.effectediting.rightmenupanel.adapter.SystemFxTitleAdapter
import com.britezo.cine.view.ColorBarView
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration

/**
 * Hosts the effect editing screen; the guided tour in showUseTip is its only behaviour shown here.
 */
class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    private var state = 0
    /**
     * Must be set before showUseTip runs. The third and fourth tour steps read data[1] and
     * data[0], so the list needs at least two items or those steps throw
     * IndexOutOfBoundsException.
     */
    lateinit var rightFixativePanelMenuAdapter: RightFixativePanelMenuAdapter

    // Guided tour over the effect editing screen: four highlighted steps with skip / next buttons.
    private fun showUseTip() {
        // Builds nothing once the view binding is gone, so no overlay is attached to a screen
        // without a view.
        if (binding == null) return
        val activity = requireActivity()
        // With auto-advance off, a step changes only when lighter.next() or lighter.close() is
        // called from the buttons below. Tapping the overlay itself never moves the tour on.
        val lighter = Lighter.with(activity)
            .setAutoNext(false)
            .addOnLighterStateChangeListener(object : OnLighterStateChangeListener {
                // Both callbacks are left empty, so showing or dismissing the tour has no side
                // effects beyond what the buttons do.
                override fun onShow() {
                }

                override fun onDismiss() {
                }
            })
        // First step. A vertical guideline is placed size358 from the end, and both the tip card
        // and the next-step button are constrained to its right. Views are inflated with a null
        // parent and get their size and position only from this ConstraintSet. For that to work,
        // the ids used here (ll_tip1, tv_skip, tv_next_step) must be the root ids of the inflated
        // layouts. The views are added before applyTo because applyTo only changes children
        // already in the layout. Each call of this lambda gets its own last and last2 timers, so
        // one step's debounce never blocks the next step's buttons.
        val tip2: (ConstraintLayout) -> Unit = {
            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineEnd(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size358).toInt()
            )

            val llTip1 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_1, null)
            val iv = llTip1.findViewById<ImageView>(R.id.iv_tip1)
            Glide.with(requireContext()).load(R.drawable.scale_tip_1).into(iv)
            constraintSet.constrainWidth(
                R.id.ll_tip1,
                resources.getDimension(com.lorreto.cine.R.dimen.size658).toInt()
            )
            constraintSet.constrainHeight(R.id.ll_tip1, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip1,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size300).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip1,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size180).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip1,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size100).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size300).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                // Drops a second tap within 500 ms, so a double tap cannot skip two steps. For
                // example, a tap at t=1000 sets last to 1000, a tap at 1300 is ignored (300 <
                // 500), and a tap at 1600 is accepted. Because last starts at 0, the first tap is
                // always accepted.
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                // Moves to the next LighterParameter in the order they are added at the end of
                // this method.
                lighter.next()
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                // Closes the tour before the flag is written. The flag is written even if the
                // overlay is already gone.
                lighter.close()
                // Setting this preference to true marks the tutorial as done; the skip button in
                // every step writes the same key.
                settingsViewModel.setLocalSharedPreferences(
                    PrefsConfig.CAMERA_COOLING_EFFECT_EDITING_GUIDE_TUTORIAL_STATE,
                    true
                )
            }

            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip1)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)

            constraintSet.applyTo(constraintLayout)
        }

        // Second step, mirroring the first. Here the guideline is size349 from the start, and the
        // next-step button sits between the left edge (inset size55) and the guideline. The tip
        // card is anchored only to the left and bottom of the parent.
        val tip4: (ConstraintLayout) -> Unit = {
            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineBegin(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size349).toInt()
            )

            val llTip2 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_2, null)
            constraintSet.constrainWidth(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip2,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip2,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size310).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                guideline.id,
                ConstraintSet.LEFT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                // Same 500 ms guard as the first step, with timers local to this step.
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                lighter.next()
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                // Closing from the skip button writes the completion flag below, the same as in
                // the other steps.
                lighter.close()

                settingsViewModel.setLocalSharedPreferences(
                    PrefsConfig.CAMERA_COOLING_EFFECT_EDITING_GUIDE_TUTORIAL_STATE,
                    true
                )
            }
            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip2)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)
            constraintSet.applyTo(constraintLayout)
        }

        // Third step. It first selects exactly one right panel menu entry, index 1, and opens the
        // right float layout, so the real panel matches the preview drawn on top of it.
        // notifyDataSetChanged is used because every item's isSelected may have changed. The
        // preview is built from fixed sample data: a Flash title list and five parameter rows
        // submitted to getFxParamAdapter(). The title adapter's click callback does nothing, so
        // taps on the preview change no state. Skip and next are added last so they draw above the
        // tip and the preview.
        val tip6: (ConstraintLayout) -> Unit = {
            rightFixativePanelMenuAdapter.data.forEach { fxType ->
                fxType.isSelected = false
            }
            rightFixativePanelMenuAdapter.data[1].isSelected = true
            rightFixativePanelMenuAdapter.notifyDataSetChanged()
            openRightFloatLayout()

            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineBegin(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
            )

            val llTip3 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_3, null)
            val iv = llTip3.findViewById<ImageView>(R.id.iv_tip3)
            Glide.with(requireContext()).load(R.drawable.ic_effect_editing_tip3).into(iv)

            constraintSet.constrainWidth(
                R.id.ll_tip3,
                resources.getDimension(com.lorreto.cine.R.dimen.size300).toInt()
            )
            constraintSet.constrainHeight(R.id.ll_tip3, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip3,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size170).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip3,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size361).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip3,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )


            val llTip4 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_fx_tip_3, null)
            constraintSet.constrainWidth(
                R.id.cl_fx_tip3,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.constrainHeight(
                R.id.cl_fx_tip3,
                ConstraintSet.MATCH_CONSTRAINT
            )
            constraintSet.connect(
                R.id.cl_fx_tip3,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size44).toInt()
            )
            constraintSet.connect(
                R.id.cl_fx_tip3,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                0
            )
            constraintSet.connect(
                R.id.cl_fx_tip3,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size50).toInt()
            )
            val rvTitle = llTip4.findViewById<RecyclerView>(R.id.rv_tip_fx_title)
            val rvContent = llTip4.findViewById<RecyclerView>(R.id.rv_content)
            val dataTitle = mutableListOf(
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Flash).apply {
                    // Flash is the selected title because the sample parameter rows below are all
                    // Flash rows.
                    isSelected = true
                },
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.TV),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Candle),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.Bulb),
                SystemFxTitleAdapter.getSystemFxTitleBean(FxType.FireWork)
            )
            val adapter = SystemFxTitleAdapter(dataTitle) { _, _, _, _ -> }
            rvTitle.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            rvTitle.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Adds size20 to the right of every title item, including the last one.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the right offset is set; the other sides stay at the zero the
                    // RecyclerView passes in.
                    outRect.right = resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt()
                }
            })
            rvTitle.itemAnimator = null
            rvTitle.adapter = adapter
            rvContent.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
            rvContent.addItemDecoration(
                SpaceItemDecoration(
                    0,
                    resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt(),
                    0,
                    0
                )
            )
            rvContent.itemAnimator = null
            rvContent.adapter = getFxParamAdapter()
            val data = listOf<SystemFxParamBean>(
                SystemFxPlayControlParam(
                    playState = FlashFXParam(power = 50).apply {
                        // These are fixed preview values in Time mode, with totalPlayTime 903 and
                        // remainingPlayTime 1. Nothing in this method reads them back.
                        playMode = SystemFxPlayMode.Time
                        totalPlayTime = 903L
                        remainingPlayTime = 1L
                    }, type = FxType.Flash
                ),
                SystemFxProgressBarParam(
                    channelTypeNameStringId = R.string.channel_type_name_1,
                    value = 40f,
                    itemDataType = SystemFxParamAdapter.ItemDataType.Brightness,
                    minProgress = 0f,
                    maxProgress = 100f,
                    unitString = "%"
                ),
                SystemFxChooseColorParam(
                    colorNameStringId = R.string.system_fx_word1,
                    section = ColorDefBean()
                        .apply { mode = FXControlMode.HSI }
                ),
                SystemFxProgressBarParam(
                    channelTypeNameStringId = R.string.system_fx_word2,
                    value = 40f,
                    itemDataType = SystemFxParamAdapter.ItemDataType.Speed,
                    minProgress = 1f,
                    maxProgress = 100f,
                    unitString = ""
                ),
                SystemFxSelectListParam(
                    R.string.system_fx_word4,
                    0f,
                    SystemFxParamAdapter.ItemDataType.FlashMode,
                    mutableMapOf(
                        R.string.system_fx_flash_mode1 to true,
                        R.string.system_fx_flash_mode2 to true
                    )
                )
            )
            getFxParamAdapter().submitList(data)
            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size100).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size361).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                lighter.next()
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                lighter.close()
                settingsViewModel.setLocalSharedPreferences(
                    PrefsConfig.CAMERA_COOLING_EFFECT_EDITING_GUIDE_TUTORIAL_STATE,
                    true
                )
            }
            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip3)
            constraintLayout.addView(llTip4)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)
            constraintSet.applyTo(constraintLayout)
        }

        // Last step. It reselects only index 0 of the right panel menu and shows a colour mode
        // preview with fixed slider values: max 100, progress 32, colour bar at 180. llTip5 is
        // added before llTip4, so the tip card draws above the preview. The next-step layout's
        // root is cast to TextView to relabel it, so that root must be a TextView or the cast
        // throws ClassCastException.
        val tip8: (ConstraintLayout) -> Unit = {
            rightFixativePanelMenuAdapter.data.forEach { fxType ->
                fxType.isSelected = false
            }
            rightFixativePanelMenuAdapter.data[0].isSelected = true
            rightFixativePanelMenuAdapter.notifyDataSetChanged()
            val constraintLayout = it
            val constraintSet = ConstraintSet()
            val guideline = Guideline(requireContext())
            guideline.id = View.generateViewId()
            constraintSet.create(guideline.id, ConstraintSet.VERTICAL)
            constraintSet.setGuidelineEnd(
                guideline.id,
                resources.getDimension(com.lorreto.cine.R.dimen.size612).toInt()
            )
            val llTip4 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_tip_4, null)
            constraintSet.constrainWidth(R.id.ll_tip4, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainWidth(R.id.ll_tip4, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.ll_tip4,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size245).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip4,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.connect(
                R.id.ll_tip4,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )

            val llTipSkip = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
            constraintSet.constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )
            constraintSet.connect(
                R.id.tv_skip,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
            )

            val llTip5 = LayoutInflater.from(context)
                .inflate(R.layout.layout_effect_editing_mode_tip4, null)
            val dsp: DraggableGraduatedProgressView =
                llTip5.findViewById<View>(R.id.drag_brightness_progress_view) as DraggableGraduatedProgressView
            val colorBarView = llTip5.findViewById<View>(R.id.colorBarView) as ColorBarView
            val st: DraggableGraduatedProgressView =
                llTip5.findViewById<View>(R.id.drag_sat_progress_view) as DraggableGraduatedProgressView
            dsp.setMaxProgress(100f)
            colorBarView.setProgress(180f)
            st.setMaxProgress(100f)
            dsp.setProgress(32f)
            st.setProgress(32f)

            constraintSet.constrainWidth(
                R.id.ll_mode_tip_4,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.constrainHeight(
                R.id.ll_mode_tip_4,
                ConstraintSet.MATCH_CONSTRAINT
            )
            constraintSet.connect(
                R.id.ll_mode_tip_4,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                resources.getDimension(com.lorreto.cine.R.dimen.size44).toInt()
            )
            constraintSet.connect(
                R.id.ll_mode_tip_4,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                0
            )
            constraintSet.connect(
                R.id.ll_mode_tip_4,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size50).toInt()
            )
            val llTipNextStep = LayoutInflater.from(context)
                .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
            (llTipNextStep as TextView).text =
                getString(R.string.frag_light_mapping_hightlight_5)
            constraintSet.constrainWidth(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.constrainHeight(R.id.tv_next_step, ViewGroup.LayoutParams.WRAP_CONTENT)
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                resources.getDimension(com.lorreto.cine.R.dimen.size180).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                resources.getDimension(com.lorreto.cine.R.dimen.size306).toInt()
            )
            constraintSet.connect(
                R.id.tv_next_step,
                ConstraintSet.LEFT,
                guideline.id,
                ConstraintSet.RIGHT,
                0
            )
            var last = 0L
            llTipNextStep.setOnClickListener {
                // Same 500 ms guard; here it keeps the delayed close from being queued twice.
                if (System.currentTimeMillis() - last < 500) return@setOnClickListener
                last = System.currentTimeMillis()
                // On this last step "next" ends the tour after 200 ms instead of advancing. It
                // does not write the completion preference. If binding is null by then, the safe
                // calls skip posting, and the tour stays open.
                binding?.root?.postDelayed({ lighter.close() }, 200L)
            }
            var last2 = 0L
            llTipSkip.setOnClickListener {
                if (System.currentTimeMillis() - last2 < 500) return@setOnClickListener
                last2 = System.currentTimeMillis()
                // Skipping on the last step closes the tour at once, with no 200 ms delay.
                lighter.close()
                settingsViewModel.setLocalSharedPreferences(
                    PrefsConfig.CAMERA_COOLING_EFFECT_EDITING_GUIDE_TUTORIAL_STATE,
                    true
                )
            }

            constraintLayout.addView(guideline)
            constraintLayout.addView(llTip5)
            constraintLayout.addView(llTip4)
            constraintLayout.addView(llTipSkip)
            constraintLayout.addView(llTipNextStep)

            constraintSet.applyTo(constraintLayout)
        }
        // The order of these calls sets the step order: tip2, tip4, tip6, tip8. All four steps use
        // the same RectShape arguments and an empty shape callback. show() starts at the first
        // parameter added.
        lighter
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip2)
            )
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip4)
            )
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip6)
            )
            .addLighterParameter(
                LighterParameter(mutableListOf(RectShape(5f, 5f, 15f) { _, _ -> }), tip8)
            )
            .show()
    }

}
