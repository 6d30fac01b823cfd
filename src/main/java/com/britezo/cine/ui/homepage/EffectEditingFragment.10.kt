package com.britezo.cine.ui.homepage

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.britezo.cine.R
import com.britezo.cine.databinding.FragEffectEditingBinding
import com.britezo.cine.highlight.Lighter
import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener
import com.britezo.cine.highlight.parameter.LighterParameter
import com.britezo.cine.highlight.shape.RectShape
import com.britezo.cine.highlight.view.LighterView
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment

class EffectEditingFragment : BaseAppFragment<MainViewModel, FragEffectEditingBinding>() {

    private fun showPresetTip() {
        // Without a binding the camera tools cannot be hidden or restored, so the tip is not shown
        // at all.
        if (binding == null) {
            return
        }
        // Touches on the overlay are swallowed, so the tip only closes when skip or next-step
        // calls lighter.hide().
        val lighter = Lighter.with(requireActivity())
            .setAutoNext(false)
            .addOnLighterStateChangeListener(object : OnLighterStateChangeListener {
                override fun onStartShow(lighter: Lighter?, lighterView: LighterView?) {
                    // Returning true consumes every touch, so nothing underneath the overlay
                    // reacts while the tip is up.
                    lighterView?.setOnTouchListener { _, _ ->
                        true
                    }
                    // 需求 隐藏相机工具 View
                    binding?.showCamera = false
                }

                // Restores the camera tools hidden in onStartShow.
                override fun onHide(lighter: Lighter) {
                    // 需求 显示相机工具 View
                    binding?.showCamera = true
                }
            })

        // 预设卡
        val presetCard = LighterParameter(
            mutableListOf(
                RectShape(
                    5.0f,
                    5.0f,
                    15.0f,
                    { _, _ -> }
                )
            ),
            { ll: ConstraintLayout ->
                // 创建 Guideline
                val guidelineEnd = Guideline(requireContext())
                // A generated id lets the ConstraintSet refer to this guideline. Without it,
                // next-step could not be constrained to it.
                guidelineEnd.id = View.generateViewId()
                ConstraintSet().apply {
                    create(guidelineEnd.id, ConstraintSet.VERTICAL)
                    // 距离左侧的距离
                    setGuidelineBegin(
                        guidelineEnd.id,
                        resources.getDimension(com.lorreto.cine.R.dimen.size349).toInt()
                    )
                    // tip 2
                    val layoutTipView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_effect_editing_tip_2, null)

                    // The ConstraintSet addresses views by id, so ll_tip2, tv_skip and
                    // tv_next_step must be the root ids of the inflated layouts.
                    constrainWidth(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(R.id.ll_tip2, ViewGroup.LayoutParams.WRAP_CONTENT)
                    connect(
                        R.id.ll_tip2,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
                    )
                    connect(
                        R.id.ll_tip2,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
                    )

                    // skip
                    val layoutSkipView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                    constrainWidth(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(R.id.tv_skip, ViewGroup.LayoutParams.WRAP_CONTENT)
                    connect(
                        R.id.tv_skip,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
                    )
                    connect(
                        R.id.tv_skip,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        resources.getDimension(com.lorreto.cine.R.dimen.size30).toInt()
                    )
                    // next step
                    val layoutNextStepView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
                    constrainWidth(
                        R.id.tv_next_step,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    constrainHeight(
                        R.id.tv_next_step,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    connect(
                        R.id.tv_next_step,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(com.lorreto.cine.R.dimen.size310).toInt()
                    )
                    connect(
                        R.id.tv_next_step,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        resources.getDimension(com.lorreto.cine.R.dimen.size55).toInt()
                    )
                    // Next-step's right edge is pinned to the guideline size349 from the left. Its
                    // room is therefore between size55 and size349 from the left edge.
                    connect(
                        R.id.tv_next_step,
                        ConstraintSet.RIGHT,
                        guidelineEnd.id,
                        ConstraintSet.LEFT,
                        0
                    )

                    var skipTime = 0L
                    layoutSkipView.setOnClickListener {
                        // This ignores taps within 500 ms of the last accepted one. skipTime
                        // starts at 0 and elapsedRealtime counts from boot, so the first tap
                        // passes in practice.
                        if (SystemClock.elapsedRealtime() - skipTime < 500) {
                            return@setOnClickListener
                        }
                        skipTime = SystemClock.elapsedRealtime()
                        lighter.hide()
                    }
                    var nextStepTime = 0L
                    // This button has its own 500 ms debounce timer, separate from skip.
                    layoutNextStepView.setOnClickListener {
                        if (SystemClock.elapsedRealtime() - nextStepTime < 500) {
                            return@setOnClickListener
                        }
                        nextStepTime = SystemClock.elapsedRealtime()
                        lighter.hide()
                    }

                    // add view
                    ll.addView(guidelineEnd)
                    ll.addView(layoutTipView)
                    ll.addView(layoutSkipView)
                    ll.addView(layoutNextStepView)
                    // This must run after the addView calls, because applyTo only lays out
                    // children already in ll.
                    applyTo(ll)
                }
            }
        )
        // With a single parameter, hiding from either button ends the whole tip.
        lighter.addLighterParameter(presetCard).show()
    }
}
