package com.britezo.cine.ui.homepage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseBinderAdapter
import com.britezo.cine.R
import com.britezo.cine.data.LightMappingFineTuningBean
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.highlight.Lighter
import com.britezo.cine.highlight.interfaces.OnLighterStateChangeListener
import com.britezo.cine.highlight.parameter.LighterParameter
import com.britezo.cine.highlight.shape.RectShape
import com.britezo.cine.highlight.utils.ViewUtils
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.common.ext.setSafeListener
import com.britezo.common.utils.MyLanguageUtil

class LightMappingFragment : BaseAppFragment<MainViewModel, FragLightMappingBinding>(),
    BaseHandlerCallBack {

    companion object {}

    enum class MappingType {
        Video,
        Camera,
    }

    private var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null
    private var mMappingType: MappingType? = null
    /**
     * Fine-tuning bars for the popup. Load-more is off because the list is always set in full with
     * setList.
     */
    private val mFineTuningBarAdapter = BaseBinderAdapter().apply {
        getLoadMoreModule().isEnableLoadMore = false
        addItemBinder(LightMappingFineTuningBarBinder(
            doWhenDeleteBtnClicked = { bindBean ->
                if (bindBean.index < 2) {
                    // 灯组1，灯组2
                    data.remove(bindBean)
                    // Group 1 and group 2 bars (index 0 and 1) are never really deleted. The
                    // removed bar is replaced by a fresh bean with the same index, bound to
                    // mCurrentSamplePoint, and always put back at position 1, not at its old
                    // position.
                    data.add(1, LightMappingFineTuningBean(mCurrentSamplePoint, bindBean.index))
                    notifyDataSetChanged()
                    return@LightMappingFineTuningBarBinder
                }
                data.remove(bindBean)
                notifyDataSetChanged()
            },
            callback = this@LightMappingFragment))
    }

    /**
     * Shows the three-step guide overlay over the mapping screen. Everything hidden or replaced
     * here is restored in onDismiss, whichever step the guide was skipped from.
     */
    private fun showUseTip() {
        // Returns early if the view binding is gone, because every step below reads vBinding.
        if (binding == null) {
            return
        }

        // Live sample drawing and the adjust button are paused while the guide runs, and a static
        // rounded picture stands in for the camera image.
        layoutCameraCoverViewBinding?.cameraSampleView?.setDrawSomething(false)
        vBinding.ddd.visibility = View.INVISIBLE
        vBinding.ivCameraPictureTmp.visibility = View.VISIBLE
        showHideCameraParamAdjustButton(false)
        Glide.with(requireContext())
            .load(R.mipmap.camera_tmp)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        requireContext().resources.getDimension(
                            com.lorreto.cine.R.dimen.size15
                        ).toInt()
                    )
                )
            )
            .into(vBinding.ivCameraPictureTmp)
        // Steps move on only when the next-step button calls lighter.next(). The skip button calls
        // dismiss().
        val lighter = Lighter.with(requireActivity()).setAutoNext(false)
            .addOnLighterStateChangeListener(object : OnLighterStateChangeListener {
                override fun onDismiss() {
                    // The adjust button comes back only in Camera mode. With Video or a null
                    // mMappingType it stays hidden.
                    if (mMappingType == MappingType.Camera) {
                        showHideCameraParamAdjustButton(true)
                    }
                    layoutCameraCoverViewBinding?.cameraSampleView?.setDrawSomething(true)
                    // Hides the step 2 sample popup and the step 3 snapshot, even when skip was
                    // pressed before those steps ran.
                    vBinding.clFineTuningPopup.visibility = View.GONE
                    vBinding.ddd.visibility = View.GONE
                    vBinding.ivCameraPictureTmp.visibility = View.GONE
                }

                override fun onShow(index: Int) {

                }
            })


        // Step 1: tip about the camera picture, with a start-aligned guideline and skip and next
        // buttons.
        lighter.addLighterParameter(
            LighterParameter(
                mutableListOf(
                    RectShape(5.0f, 5.0f, 15.0f) { _, _ -> }.apply {
                        // Overlay fill is black at alpha 0x99, which is 153/255, about 60% opaque.
                        drawPaint = Paint().apply {
                            color = Color.parseColor("#99000000")
                            style = Paint.Style.FILL
                        }
                    }
                ), { root ->
                    val constraintSet = ConstraintSet()
                    val mGuideline = Guideline(requireContext())
                    // The guideline is built in code, so it gets a fresh id. Each step creates its
                    // own guideline and id.
                    val guideline1ID: Int = View.generateViewId()
                    mGuideline.id = guideline1ID
                    constraintSet.create(guideline1ID, ConstraintSet.VERTICAL_GUIDELINE)
                    // Vertical guideline at size388 from the start edge. The next-step button is
                    // kept to the right of it.
                    constraintSet.setGuidelineBegin(guideline1ID, resources.getDimension(R.dimen.size388).toInt())

                    val cl1 = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_1, null)
                    // These ids must be the root ids of the inflated tip layouts, or the
                    // constraints will not reach those views.
                    constraintSet.constrainWidth(
                        R.id.cl_tip1,
                        resources.getDimension(R.dimen.size358).toInt()
                    )
                    constraintSet.constrainHeight(
                        R.id.cl_tip1,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    constraintSet.connect(
                        R.id.cl_tip1,
                        ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.LEFT,
                        0
                    )
                    constraintSet.connect(
                        R.id.cl_tip1,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        0
                    )
                    val currentLanguage = MyLanguageUtil.getCurrentLanguage(requireContext())
                    // Only "chinese" gets the Chinese tip image. Every other language falls back
                    // to the English one.
                    if (currentLanguage == "chinese") {
                        cl1.findViewById<ImageView>(R.id.iv_tip1).setImageResource(R.mipmap.highlight_tip_1_zh)
                    } else {
                        cl1.findViewById<ImageView>(R.id.iv_tip1).setImageResource(R.mipmap.highlight_tip_1_en)
                    }

                    // 跳过
                    val tipSkip = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                    constraintSet.constrainWidth(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.constrainHeight(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.connect(
                        R.id.tv_skip,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        resources.getDimension(R.dimen.size40).toInt()
                    )
                    constraintSet.connect(
                        R.id.tv_skip,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        resources.getDimension(R.dimen.size40).toInt()
                    )

                    // 下一步
                    val tipNextStep = LayoutInflater.from(context)
                        .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
                    constraintSet.constrainWidth(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.constrainHeight(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.connect(
                        R.id.tv_next_step,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        resources.getDimension(R.dimen.size100).toInt()
                    )
                    constraintSet.connect(
                        R.id.tv_next_step,
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT,
                        resources.getDimension(R.dimen.size30).toInt()
                    )
                    constraintSet.connect(
                        R.id.tv_next_step,
                        ConstraintSet.LEFT,
                        guideline1ID,
                        ConstraintSet.RIGHT,
                        0
                    )

                    tipNextStep.setSafeListener { lighter.next() }
                    tipSkip.setSafeListener { lighter.dismiss() }

                    // The views must be added before applyTo, because applyTo only updates
                    // children already in root.
                    root.addView(mGuideline)
                    root.addView(cl1)
                    root.addView(tipSkip)
                    root.addView(tipNextStep)
                    constraintSet.applyTo(root)
                }
            )
        )
            .addLighterParameter(
                LighterParameter(
                    mutableListOf(
                        RectShape(resources.getDimension(R.dimen.size10), 15.0f) { shape, root ->
                            // sample fine-tuning bars shown in the guide popup
                            val point = CameraMappingSamplePoint()
                            // Sample bars with indices 0, 1, 13 and 14. They show the two fixed
                            // groups, which can only be reset, next to two groups that can be
                            // deleted.
                            val list = ArrayList<LightMappingFineTuningBean>()
                            list.add(LightMappingFineTuningBean(point, 0))
                            list.add(LightMappingFineTuningBean(point, 1))
                            list.add(LightMappingFineTuningBean(point, 13))
                            list.add(LightMappingFineTuningBean(point, 14))
                            // setList replaces any bars the adapter held before.
                            mFineTuningBarAdapter.setList(list)
                            // "-1234" is appended to the title only as sample text for the guide.
                            vBinding.tvPopupTitle.text = getString(R.string.frag_light_mapping_text1) + "-1234"
                            vBinding.clFineTuningPopup.visibility = View.VISIBLE
                            // The popup was just made visible and has not been laid out yet. Its
                            // on-screen rect is read after the next layout pass, and root is
                            // redrawn so the highlight matches it.
                            vBinding.clFineTuningPopup.post {
                                shape.setViewRectPath(ViewUtils.getRectOnScreen(vBinding.clFineTuningPopup))
                                root.invalidate()
                            }
                        }
                    ),
                    { root ->
                        val constraintSet = ConstraintSet()
                        val mGuideline = Guideline(requireContext())
                        val guideline1ID: Int = View.generateViewId()
                        mGuideline.id = guideline1ID
                        constraintSet.create(guideline1ID, ConstraintSet.VERTICAL_GUIDELINE)
                        // Same guideline as step 1, so tips line up across steps.
                        constraintSet.setGuidelineBegin(guideline1ID, resources.getDimension(R.dimen.size388).toInt())

                        val cl2 = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_2, null)
                        constraintSet.constrainWidth(R.id.ll_tip2, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.ll_tip2, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.ll_tip2,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        // Tip 2 sits size245 below the top and right of the guideline, next to the
                        // popup.
                        constraintSet.connect(
                            R.id.ll_tip2,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                            resources.getDimension(R.dimen.size245).toInt()
                        )
                        constraintSet.connect(
                            R.id.ll_tip2,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        // 跳过
                        val tipSkip = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                        constraintSet.constrainWidth(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                            resources.getDimension(R.dimen.size40).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size40).toInt()
                        )

                        // 下一步
                        val tipNextStep = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null)
                        constraintSet.constrainWidth(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                            resources.getDimension(R.dimen.size100).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        tipNextStep.setSafeListener { lighter.next() }
                        tipSkip.setSafeListener { lighter.dismiss() }

                        root.addView(mGuideline)
                        root.addView(cl2)
                        root.addView(tipSkip)
                        root.addView(tipNextStep)
                        constraintSet.applyTo(root)
                    }
                )
            )
            .addLighterParameter(
                LighterParameter(
                    mutableListOf(
                        RectShape(5.0f, 5.0f, 15.0f) { shape, root ->
                            layoutCameraCoverViewBinding?.let { coverBinding ->
                                // snapshot of the bottom bar, shown on top of the overlay
                                val bitmap = Bitmap.createBitmap(
                                    coverBinding.clBottom.width,
                                    coverBinding.clBottom.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(bitmap)
                                // The bottom bar is drawn into a bitmap and shown in ddd, so a
                                // copy of it appears in this fragment's own views.
                                coverBinding.clBottom.draw(canvas)
                                vBinding.ddd.setImageBitmap(bitmap)
                                vBinding.ddd.visibility = View.VISIBLE
                                // The highlight is the bottom bar's on-screen rect moved up by
                                // size200. For example, with the bar's top at 1800 px and size200
                                // at 200 px, the hole's top is at 1600 px.
                                shape.setViewRectPath(ViewUtils.getRectOnScreen(coverBinding.clBottom).apply {
                                    offset(0.0f, -resources.getDimension(R.dimen.size200))
                                })
                                root.invalidate()
                            }
                        }
                    ),
                    { root ->
                        val constraintSet = ConstraintSet()
                        val mGuideline = Guideline(requireContext())
                        val guideline1ID: Int = View.generateViewId()
                        mGuideline.id = guideline1ID
                        constraintSet.create(guideline1ID, ConstraintSet.VERTICAL_GUIDELINE)
                        constraintSet.setGuidelineBegin(guideline1ID, resources.getDimension(R.dimen.size388).toInt())

                        val cl3 = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_3, null)
                        constraintSet.constrainWidth(R.id.ll_tip3, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainWidth(R.id.ll_tip3, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        // The bottom margin is the screen height minus ddd's on-screen top, so the
                        // tip's bottom edge sits on ddd's top edge. For example, a screen 2400 px
                        // tall with ddd's top at 1700 px gives a margin of 700 px. This only holds
                        // once ddd has been laid out.
                        constraintSet.connect(
                            R.id.ll_tip3,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                            ScreenUtils.getScreenHeight() - ViewUtils.getRectOnScreen(vBinding.ddd).top.toInt()
                        )
                        constraintSet.connect(
                            R.id.ll_tip3,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        constraintSet.connect(
                            R.id.ll_tip3,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        // 跳过
                        val tipSkip = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_skip, null)
                        constraintSet.constrainWidth(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_skip, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.TOP,
                            resources.getDimension(R.dimen.size40).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_skip,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size40).toInt()
                        )

                        // 下一步
                        val tipNextStep = LayoutInflater.from(context)
                            .inflate(R.layout.layout_highlight_camera_mapping_tip_next_step, null).apply {
                                (this as TextView).text = getString(R.string.frag_light_mapping_hightlight_5)
                            }
                        constraintSet.constrainWidth(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.constrainHeight(R.id.tv_next_step, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.BOTTOM,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.BOTTOM,
                            resources.getDimension(R.dimen.size100).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.RIGHT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            resources.getDimension(R.dimen.size30).toInt()
                        )
                        constraintSet.connect(
                            R.id.tv_next_step,
                            ConstraintSet.LEFT,
                            guideline1ID,
                            ConstraintSet.RIGHT,
                            0
                        )

                        tipNextStep.setSafeListener { lighter.next() }
                        tipSkip.setSafeListener { lighter.dismiss() }

                        root.addView(mGuideline)
                        root.addView(cl3)
                        root.addView(tipSkip)
                        root.addView(tipNextStep)
                        constraintSet.applyTo(root)
                    }
                )
            )
            .show()
    }

}
