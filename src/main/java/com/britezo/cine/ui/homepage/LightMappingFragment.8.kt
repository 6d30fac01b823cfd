package com.britezo.cine.ui.homepage

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.britezo.cine.R
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.databinding.FragLightMappingBinding
import com.britezo.cine.databinding.LayoutCameraCoverViewBinding
import com.britezo.cine.helper.BaseHandlerCallBack
import com.britezo.cine.helper.PermissionPageManagement
import com.britezo.cine.ktx.showInFragment
import com.britezo.cine.model.CameraMappingSamplePoint
import com.britezo.cine.model.json.Fixture
import com.britezo.cine.ui.dialogfragment.MainDialogFragment
import com.britezo.cine.ui.homepage.lightmapping.LightMappingDeviceListAdapter
import com.britezo.cine.utils.KnowLedUtil
import com.britezo.cine.view.CommonTip1Popup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip4Popup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.base.BaseAppFragment
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import razerdp.basepopup.BasePopupWindow

class LightMappingFragment : BaseAppFragment<MainViewModel, FragLightMappingBinding>(),
    BaseHandlerCallBack {

    companion object

    private var mMappingType: MappingType? = null
    private var mProcessingImage = false
    private lateinit var leftPanelAdapter: LightMappingDeviceListAdapter
    private var layoutCameraCoverViewBinding: LayoutCameraCoverViewBinding? = null
    private val leftPanelData = mutableListOf<QuickMultipleEntity>()

    private fun showFixtureMoreOptPopup(targetView: View, pos: Int) {
        // The order of this list sets the click positions handled below: 0 renames, 1 opens
        // settings, 2 removes.
        val moreOpt = mutableListOf(
            getString(R.string.rename),
            getString(R.string.setting),
            getString(R.string.frag_devices_setting_xml_sc)
        )
        val popup = MoreOptsPopup(requireActivity(),
            moreOpt,
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
            listener = OnItemClickListener { _, _, position ->
                when (position) {
                    0 -> {
                        showRenamePopup(pos)
                    }

                    1 -> {
                        // The item at pos is read when the option is clicked, not when the popup
                        // opens.
                        mVM.curSceneFixture =
                            (leftPanelAdapter.data[pos] as QuickMultipleEntity).data as Fixture
                        MainDialogFragment.Instance.newInstance(13).showInFragment(childFragmentManager)
                    }

                    2 -> {
                        showTipRemoveFixturePopup(pos)
                    }
                }
            })
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        ).setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT).showPopupWindow(targetView)
    }

    private fun showTipRemoveFixturePopup(pos: Int) {
        // On confirm, the fixture is removed from the layout, the canvas is marked for clearing
        // and its sample point is dropped by id. The list is rebuilt only after these steps.
        val popup = createCommonTip4Popup(requireContext(),
            getString(R.string.frag_device_setting_remove_tip_title),
            getString(R.string.frag_device_setting_remove_tip_content),
            confirmCallback = {
                val fixture = (leftPanelAdapter.data[pos] as QuickMultipleEntity).data as Fixture
                lightLayoutVM.removeFixture(fixture)
                mVM.needClearCanvasStep = true
                layoutCameraCoverViewBinding?.cameraSampleView?.removeSamplePoint(fixture.id)
                KnowLedUtil.updateProjectAndSceneOptTime()
                refreshData()
            }).apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showRenamePopup(pos: Int) {
        val popup = CommonTip1Popup(requireContext())
        popup.setPopupGravity(Gravity.CENTER)
        popup.bindLifecycleOwner(this)
        popup.initData(getString(R.string.rename),
            confirmCallback = {
                if ((leftPanelAdapter.data[pos] as QuickMultipleEntity).itemType == 3) {
                    val fixture =
                        (leftPanelAdapter.data[pos] as QuickMultipleEntity).data as Fixture
                    fixture.name = it
                    leftPanelAdapter.notifyItemChanged(pos)
                    KnowLedUtil.updateProjectAndSceneOptTime()
                }
            })
        popup.showPopupWindow()
    }

    private fun showDeleteAllSamplePointPopup() {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.popup_delete_all_sample_point_title),
            confirmCallback = {
                layoutCameraCoverViewBinding?.cameraSampleView?.removeAllSamplePoint()
                leftPanelData.forEach {
                    // Every entry is unchecked so the list agrees with the now empty sample view.
                    it.checked = false
                }
                leftPanelAdapter.notifyDataSetChanged()
            })
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showDeleteSamplePointPopup(
        bean: QuickMultipleEntity,
        beanPos: Int,
        data: CameraMappingSamplePoint,
        sceneFixture: Fixture
    ) {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.frag_light_mapping_hightlight_6),
            confirmCallback = {
                layoutCameraCoverViewBinding?.cameraSampleView?.removeSamplePoint(sceneFixture.id)
                bean.checked = false
                leftPanelAdapter.notifyDataSetChanged()
            })
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showTipOpenCameraPopup() {
        val popup = createCommonTip6Popup(
            requireContext(),
            getString(R.string.popup_tip_qsxjqx_title),
            confirmCallback = {
                PermissionPageManagement.goToSetting(requireActivity())
            }
        )
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    private fun showTipOpenVideoPermissionPopup() {
        val popup = createCommonTip6Popup(requireContext(),
            getString(R.string.light_mapping_video_word4),
            confirmCallback = {
                PermissionPageManagement.goToSetting(requireActivity())
            })
        popup.apply {
            setPopupGravity(Gravity.CENTER)
            bindLifecycleOwner(viewLifecycleOwner)
            showPopupWindow()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only camera mode restarts the camera, so the use cases are bound again under the new
        // configuration. Video mode is left alone.
        if (mMappingType == MappingType.Camera) {
            startCamera()
        }
    }

    // Picks the CameraX aspect ratio (4:3 or 16:9) closest to the given size
    private fun aspectRatio(width: Int, height: Int): Int {
        // Taking max over min makes the result the same for portrait and landscape. For example,
        // 1920x1080 gives 1.778, which is 0.444 from 4:3 and 0 from 16:9, so 16:9 is picked. A tie
        // picks 4:3. With one side at 0 the ratio is infinite and 4:3 is returned; with both at 0
        // it is NaN and 16:9 is returned.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    inner class LuminosityAnalyzer() : ImageAnalysis.Analyzer {


        public override fun analyze(image: ImageProxy) {
            if (isResumed) {
                // Frames are skipped while one is still pending, so at most one bitmap waits in
                // the handler at a time. The flag is not reset here and stays set until it is
                // cleared again; until then every frame is only closed. Frames of any other format
                // are also only closed.
                if (image.format == 1 && !mProcessingImage) {
                    mProcessingImage = true
                    val planes = image.planes
                    val rawBitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                    // The copy fills the whole bitmap from the first plane, row after row, with no
                    // row-stride handling.
                    rawBitmap.copyPixelsFromBuffer(planes[0].buffer)
                    if (image.cropRect.isEmpty) { //没有图像裁剪
                        mHandler.sendMessageDelayed(Message.obtain().apply {
                            obj = rawBitmap
                        }, 50)
                    } else {
                        // The crop is copied into a new bitmap, so the full-frame bitmap is
                        // recycled right after. Whichever bitmap is sent, the message carries it
                        // to the handler.
                        val resultBitmap = Bitmap.createBitmap(rawBitmap,
                            image.cropRect.left,
                            image.cropRect.top,
                            image.cropRect.width(),
                            image.cropRect.height())
                        rawBitmap.recycle()
                        mHandler.sendMessageDelayed(Message.obtain().apply {
                            obj = resultBitmap
                        }, 50)
                    }
                }
            }
            // Runs on every path, including skipped frames, because CameraX holds back further
            // frames until the current ImageProxy is closed.
            image.close()
        }
    }

    enum class MappingType {
        Video, Camera
    }

    class MyDragShadowBuilder(private val context: Context) : View.DragShadowBuilder() {

        // 拖动时显示的阴影Drawable
        private val shadow = ColorDrawable(ContextCompat.getColor(context, R.color.color_white))

        /**
         * The shadow is a square, one size60 dimension per side, and is held by its center. Its
         * bounds are set here, before onDrawShadow draws it.
         */
        override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {
            val width = context.resources.getDimension(com.lorreto.cine.R.dimen.size60).toInt()
            val height = width
            shadow.setBounds(0, 0, width, height)  // 设置阴影的大小
            outShadowSize?.set(width, height)
            outShadowTouchPoint?.set(width / 2, height / 2) // 触摸点位于阴影的中心
        }

        override fun onDrawShadow(canvas: Canvas) {
            //绘制阴影
            shadow.draw(canvas)
        }
    }
}
