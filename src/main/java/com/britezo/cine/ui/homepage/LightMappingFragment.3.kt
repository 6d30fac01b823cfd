package com.britezo.cine.ui.homepage

import android.view.DragEvent
import android.view.View
import com.chad.library.adapter.base.BaseBinderAdapter
import com.britezo.cine.R
import com.britezo.cine.base.getAppVM
import com.britezo.cine.data.LightMappingFineTuningBean
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.homepage.lightmapping.LightMappingDeviceListAdapter
import com.britezo.cine.view.CameraSampleView
import com.britezo.cine.view.DraggableGraduatedProgressView
import com.britezo.cine.view.DraggableProgressView
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import kotlin.math.roundToInt

class LightMappingFragment :
    BaseAppFragment<MainViewModel, FragLightMappingBinding>(), BaseHandlerCallBack {
    private var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null
    private lateinit var leftPanelAdapter: LightMappingDeviceListAdapter
    private var tmpDragItem: QuickMultipleEntity? = null
    private var tmpDragItemPositionInList = 0
    private val leftPanelData = mutableListOf<QuickMultipleEntity>()
    private val mFineTuningBarAdapter = BaseBinderAdapter()

    // Set up the play, delete-all, size and brightness controls of the cover view.
    private fun initBottomSectionOfCoverView() {
        layoutCameraCoverViewBinding?.apply {
            // The new points start in the playing state because this selection is passed as the
            // sampling flag of every point dropped onto the sample view.
            ivPlay.isSelected = true
            ivPlay.setSafeListener {
                ivPlay.isSelected = !ivPlay.isSelected
            }

            ivDeleteAll.setSafeListener {
                leftPanelData.filter {
                    it.isChecked && it.data is Fixture
                }.forEachIndexed { index, quickMultipleEntity ->
                    cameraSampleView.deleteOnePointFromASyntheticFixture((quickMultipleEntity.data as Fixture).no)
                    quickMultipleEntity.setChecked(false)
                    if (index == leftPanelData.size) {
                        leftPanelAdapter.notifyDataSetChanged()
                        cameraSampleView.invalidate()
                    }
                }
            }

            // At a maximum of 20, progress 10 shows 1.0X on both sides of the label split below.
            dragProgressViewSizeLevel.maxProgress = 20f
            dragProgressViewSizeLevel.onProgressListener = object : DraggableProgressView.OnProgressListener {
                override fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean) {
                    mVM.setScaleSizeOfCameraParam(progress)
                    if (progress < 10) {
                        layoutCameraCoverViewBinding?.tvSizeLevelValue?.text =
                            "%.1fX".format((progress.roundToInt()) / 20f + 0.5)
                    } else {
                        // From 10 upward the label is a tenth of the rounded progress, so 15 shows
                        // 1.5X and 20 shows 2.0X.
                        layoutCameraCoverViewBinding?.tvSizeLevelValue?.text = "${(progress.roundToInt()) / 10f}X"
                    }
                    if (isFromUser) {
                        // Any user drag of a bar closes the fine-tuning popup so that it does not
                        // show stale values.
                        vBinding.clFineTuningPopup.visibility = View.GONE
                        // Point size is mapped linearly from 0.25 at progress 0 to 1.75 at 20, for
                        // example 1.0 at 10. The drop handler uses the same formula for new
                        // points.
                        layoutCameraCoverViewBinding?.cameraSampleView?.changeAllPointSizeLevel(progress / 20f * 1.5f + 0.25f)
                    }
                }
            }
            dragProgressViewSizeLevel.setProgress(mVM.getScaleSizeOfCameraParam(), true)

            dragProgressViewBrightness.setMarkCount(18)
            dragProgressViewBrightness.maxProgress = 18f
            dragProgressViewBrightness.setProgress(mVM.getBrightnessOfCameraParam())
            dragProgressViewBrightness.onProgressListener = object : DraggableGraduatedProgressView.OnProgressListener {
                override fun onProgressChanged(progress: Float, isFromUser: Boolean, isTouchEnd: Boolean) {
                    mVM.setBrightnessOfCameraParam(progress)
                    if (isFromUser) {
                        vBinding.clFineTuningPopup.visibility = View.GONE
                    }

                    var newBrightnessValue: Float
                    if (progress < 9) {
                        // Brightness below 9 is the rounded progress plus 1, in tenths. Progress 0
                        // gives 0.1X, 4 gives 0.5X and 8 gives 0.9X.
                        newBrightnessValue = Math.round((progress + 1) / 10f * 10) / 10f
                        layoutCameraCoverViewBinding?.tvBrightnessValue?.text = "${newBrightnessValue}X"
                    } else {
                        // From 9 upward, brightness is the progress minus 8 in whole steps, so 9
                        // gives 1X and 18 gives 10X.
                        newBrightnessValue = (progress - 8).roundToInt().toFloat()
                        layoutCameraCoverViewBinding?.tvBrightnessValue?.text = "${newBrightnessValue.toInt()}X"
                    }

                    if (isFromUser) {
                        layoutCameraCoverViewBinding?.cameraSampleView?.allSamplePoint?.forEach {
                            it.brightness = newBrightnessValue
                        }
                        layoutCameraCoverViewBinding?.cameraSampleView?.invalidate()

                        // Points are stored only when the touch ends, not on every move of the
                        // bar.
                        if (isTouchEnd) {
                            layoutCameraCoverViewBinding?.cameraSampleView?.let {
                                ObjectBox.cameraMappingSamplePointBox.put(it.allSamplePoint)
                            }
                        }
                    }
                }
            }
        }
    }

    // Handle fixtures dropped onto the sample view and open the fine-tuning popup for a tapped point.
    private fun initSampleViewOfCoverView() {
        layoutCameraCoverViewBinding?.cameraSampleView?.apply {
            setOnDragListener(object : View.OnDragListener {
                // The drop places the point at the last position reported by ACTION_DRAG_LOCATION,
                // not at the coordinates of the drop event itself.
                private var newSamplePointX = 0f
                private var newSamplePointY = 0f
                override fun onDrag(
                    v: View,
                    event: DragEvent
                ): Boolean {
                    // The listener returns true for every action, including ACTION_DRAG_STARTED.
                    // Without that, the view would get no further events for the drag, including
                    // the drop.
                    when (event.action) {
                        // 放置项目
                        DragEvent.ACTION_DROP -> {
                            // 按灯具类型为 3 的通道取值范围创建点位
                            tmpDragItem?.apply {
                                this.setChecked(true)
                                leftPanelAdapter.notifyItemChanged(tmpDragItemPositionInList)
                                // This cast throws if the dragged item does not hold a Fixture.
                                val fixture = this.data as Fixture
                                val fixtureLibsBean =
                                    getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { it.id == fixture.libId }
                                // This stays 0 when no library matches or when the mode has no
                                // channel of type 3. A range of 0 to 255 gives 127.5.
                                var maxChannel = 0f
                                fixtureLibsBean?.apply {
                                    dmxModes[fixture.dmxModeIndex].channels.firstOrNull { it.type == 3 }
                                        ?.apply {
                                            maxChannel = (this.endActualValue - this.beginActualValue).toFloat() / 2
                                        }
                                }

                                layoutCameraCoverViewBinding?.apply {
                                    // The new point's brightness follows the slider through the
                                    // same two ranges as the brightness label.
                                    val fl = (dragProgressViewBrightness.getProgress().let {
                                        if (it < 9) {
                                            ((it + 1) / 10 * 10).roundToInt() / 10f
                                        } else {
                                            (it - 8).roundToInt()
                                                .toFloat()
                                        }
                                    })
                                    // This throws when there is no current scene.
                                    cameraSampleView.addNewSamplePoint(
                                        getAppVM().currentScene!!, fixture, newSamplePointX, newSamplePointY,
                                        ivPlay.isSelected, maxChannel, dragProgressViewSizeLevel.progress / 20f * 1.5f + 0.25f,
                                        fl
                                    )
                                }
                            }
                            return true
                        }

                        // 拖动项目
                        DragEvent.ACTION_DRAG_LOCATION -> {
                            // 获取放置点的坐标
                            newSamplePointX = event.x
                            newSamplePointY = event.y
                            return true
                        }
                    }
                    // 其他情况返回true
                    return true
                }

            })

            setShowFineTuningPopupListener(object : CameraSampleView.ShowFineTuningPopupListener {
                override fun show(data: CameraMappingSamplePoint) {
                    initFineTuningPopupData(data)
                }
            })
        }
    }

    // Fill and show the fine-tuning popup for the fixture of the given sample point.
    private fun initFineTuningPopupData(data: CameraMappingSamplePoint) {
        var fixtureBean: Fixture? = null
        var qEntityIndex = -1
        // Only the first entry whose fixture number matches is used. If none matches, the popup is
        // not shown.
        for ((index, qEntity) in leftPanelData.withIndex()) {
            if (qEntity.data is Fixture && (qEntity.data as Fixture).no == data.no) {
                fixtureBean = qEntity.data as Fixture
                qEntityIndex = index
                break
            }
        }

        if (fixtureBean != null && qEntityIndex >= 0) {
            fixtureBean.let {
                val fixtureLibsBean =
                    getAppVM().sceneJsonBean.fixtureLibs.firstOrNull { it1 ->
                        it1.id == fixtureBean.libId
                    }
                fixtureLibsBean?.apply {
                    dmxModes[fixtureBean.dmxModeIndex].run {
                        val list = mutableListOf<LightMappingFineTuningBean>()
                        // The rows depend on the mode's model type. Type 1 adds a row for its
                        // type-3 channel only when one exists.
                        when (modelType) {
                            1 -> {
                                list.add(LightMappingFineTuningBean(data, 0))
                                list.add(LightMappingFineTuningBean(data, 1))
                                list.add(LightMappingFineTuningBean(data, 2))
                                channels.firstOrNull { it.type == 3 }?.apply {
                                    list.add(LightMappingFineTuningBean(data, 3, this))
                                }
                                mFineTuningBarAdapter.setList(list)
                            }

                            2 -> {
                                list.add(LightMappingFineTuningBean(data, 0))
                                list.add(LightMappingFineTuningBean(data, 1))
                                list.add(LightMappingFineTuningBean(data, 2))
                                mFineTuningBarAdapter.setList(list)
                            }

                            else -> {
                                list.add(LightMappingFineTuningBean(data, 0))
                                list.add(LightMappingFineTuningBean(data, 1))
                                list.add(LightMappingFineTuningBean(data, 13))
                                list.add(LightMappingFineTuningBean(data, 14))
                                mFineTuningBarAdapter.setList(list)
                            }
                        }
                    }
                }
                // When no library matches, the title still changes but the adapter keeps the rows
                // of the previously shown point.
                vBinding.tvPopupTitle.text = getString(R.string.frag_light_mapping_text1) + "-" + data.no
            }

            vBinding.clFineTuningPopup.visibility = View.VISIBLE
            vBinding.vMask.visibility = View.VISIBLE
            // These listeners are set again on each opening so that they use this point's data and
            // list index.
            vBinding.vMask.setSafeListener {
                vBinding.clFineTuningPopup.visibility = View.GONE
                vBinding.vMask.visibility = View.GONE
            }

            vBinding.ivPlay.isSelected = data.isSampling
            vBinding.ivDelete.setSafeListener {
                fixtureBean.let {
                    // The index was captured when the popup opened, so it assumes the list has not
                    // been reordered since then.
                    leftPanelData[qEntityIndex].setChecked(false)
                    leftPanelAdapter.notifyItemChanged(qEntityIndex)
                    layoutCameraCoverViewBinding?.cameraSampleView?.deleteOnePointFromASyntheticFixture(data.no)

                    vBinding.clFineTuningPopup.visibility = View.GONE
                    vBinding.vMask.visibility = View.GONE
                }
            }
            vBinding.ivReset.setSafeListener {

            }
            vBinding.ivPlay.setSafeListener {
                vBinding.ivPlay.isSelected = !vBinding.ivPlay.isSelected
            }
        }
    }
}
