/*
 * Shows lamp libraries as a five-column card grid, under a title bar with back, add and sort
 * buttons. Setup happens in two phases: initView wires the title-bar clicks, and lazyInitData
 * builds the grid adapter, the per-card operation adapter and the card child-click listener, then
 * submits a list. It reads a LampLibViewModel scoped to the host activity, so the add button's
 * switchFragment(100) goes to state shared with that activity's other fragments. It also holds a
 * MainViewModel obtained from getShareScopeViewModel with key "A". Tapping a card's info tip or
 * more button opens an operations popup anchored to the tapped view.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.britezo.cine.R
import com.britezo.cine.data.QuickMultipleEntity
import com.britezo.cine.databinding.FragMyLampLibAllBinding
import com.britezo.cine.helper.AppLogger
import com.britezo.cine.ui.lamplib.adapter.LampLibAdapter
import com.britezo.cine.ui.lamplib.mine.adapter.MyLampLibOperationAdapter
import com.britezo.cine.ui.lamplib.model.LampLibAdapterBeans
import com.britezo.cine.ui.lamplib.model.LampLibOperationBeans
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.widget.recyclerview.itemdecoration.SpaceItemDecoration
import razerdp.basepopup.BasePopupWindow

class CardLampLibFragment : BaseAppFragment<MainViewModel, FragMyLampLibAllBinding>() {

    /**
     * Scoped to the host activity, so other fragments of that activity that use activityViewModels
     * get this same instance.
     */
    private val lampLibVM: LampLibViewModel by activityViewModels()
    private val cardAdapter = BaseBinderAdapter()
    private val operationData: MutableList<QuickMultipleEntity> = mutableListOf()
    /**
     * Stays null until lazyInitData runs initAdapter.
     */
    private var operationAdapter: MyLampLibOperationAdapter? = null
    override fun createViewModel(): MainViewModel = getShareScopeViewModel("A")
    override fun layoutId() = R.layout.frag_my_lamp_lib_all

    override fun onResume() {
        super.onResume()
        AppLogger.log("CardLampLibFragment")
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
    }

    // Each click handler ignores clicks that come within 500 ms of its previous one
    private fun initListener() {
        // Each timestamp is captured by its own lambda, so every button debounces on its own; taps
        // at 0, 300 and 600 ms after a first accepted tap fire at 0 and 600.
        var backLastClick = 0L
        vBinding.titleBar.ivBack.setOnClickListener {
            if (System.currentTimeMillis() - backLastClick < 500L) return@setOnClickListener
            backLastClick = System.currentTimeMillis()
            findNavController().navigate(R.id.page_my_lamp_lib)
        }
        var addLastClick = 0L
        vBinding.llAddNewLampLib.setOnClickListener {
            if (System.currentTimeMillis() - addLastClick < 500L) return@setOnClickListener
            addLastClick = System.currentTimeMillis()
            // Adding does not navigate here; the value 100 goes to the activity-scoped view model
            // instead.
            lampLibVM.switchFragment(100)
        }

        var sortingLastClick = 0L
        vBinding.ivSorting.setOnClickListener {
            if (System.currentTimeMillis() - sortingLastClick < 500L) return@setOnClickListener
            sortingLastClick = System.currentTimeMillis()
            // Anchored to the whole title row rather than the sorting icon, so the popup aligns
            // with llTitle's edges.
            showSortingOptPopup(vBinding.llTitle)
        }
    }

    /**
     * The grid adapter is built here rather than in initView, so rvAdapter must not be touched
     * before this runs.
     */
    override fun lazyInitData() {
        super.lazyInitData()
        initAdapter()
        val list = ArrayList<LampLibAdapterBeans>()
        // The grid starts with no cards.
        rvAdapter.submitList(list)
    }

    /**
     * lateinit: reading it before initAdapter throws UninitializedPropertyAccessException.
     */
    private lateinit var rvAdapter: LampLibAdapter
    private fun initAdapter() {
        rvAdapter = LampLibAdapter(mutableListOf())
        // Five cards per row.
        vBinding.rvLampLib.layoutManager = GridLayoutManager(requireContext(), 5)
        // The size10 dimension is used for all four spacing arguments; getDimension gives pixels
        // as a Float, truncated to Int.
        vBinding.rvLampLib.addItemDecoration(SpaceItemDecoration(
            resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(),
            resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(),
            resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt(),
            resources.getDimension(com.lorreto.cine.R.dimen.size10).toInt()))
        vBinding.rvLampLib.adapter = rvAdapter

        // The trailing Boolean is passed as false only for REVIEW and MODIFY; the other three
        // entries take the bean's default for it.
        operationAdapter = MyLampLibOperationAdapter(mutableListOf(
            LampLibOperationBeans(
                MyLampLibOperationAdapter.ItemType.REVIEW,
                "查看",
                R.drawable.ic_review_on,
                R.drawable.ic_review_off,
                false)
            , LampLibOperationBeans(
                MyLampLibOperationAdapter.ItemType.CLONE,
                "克隆",
                R.drawable.ic_clone_on,
                R.drawable.ic_clone_off)
            , LampLibOperationBeans(
                MyLampLibOperationAdapter.ItemType.DELETE,
                "删除",
                R.drawable.ic_delete_on,
                R.drawable.ic_delete_off)
            , LampLibOperationBeans(
                MyLampLibOperationAdapter.ItemType.MODIFY,
                "修改",
                R.drawable.ic_edit_on,
                R.drawable.ic_edit_off,
                false)
            , LampLibOperationBeans(
                MyLampLibOperationAdapter.ItemType.PUBLISH,
                "发布",
                R.drawable.ic_small_publish_on,
                R.drawable.ic_small_publish_off))) { view, itemType, i ->
            when (itemType) {
                MyLampLibOperationAdapter.ItemType.REVIEW -> {

                }

                MyLampLibOperationAdapter.ItemType.CLONE -> {

                }

                MyLampLibOperationAdapter.ItemType.DELETE -> {
                    // The index i reported by the operation adapter is forwarded to the delete
                    // confirmation.
                    showTipDeletePopup(i)
                }

                MyLampLibOperationAdapter.ItemType.MODIFY -> {

                }

                MyLampLibOperationAdapter.ItemType.PUBLISH -> {
                    publishLampLib()
                }
            }
        }
        // Both child views route to the same listener; each initAdapter call registers them again.
        rvAdapter.addOnItemChildClickListener(R.id.iv_lamp_info_tip,listener)
        rvAdapter.addOnItemChildClickListener(R.id.btn_more_operation,listener)

    }

    /**
     * Initialized when the fragment is constructed, so it already exists when initAdapter
     * registers it; both the info tip and the more button open the same popup, anchored to the
     * tapped view.
     */
    val listener = object : BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> {
        override fun onItemClick(adapter: BaseQuickAdapter<LampLibAdapterBeans, *>, view: View, position: Int) {
            when (view.id) {
                R.id.iv_lamp_info_tip -> {
                    showOperationOptPopup(view)
                }

                R.id.btn_more_operation -> {
                    showOperationOptPopup(view)
                }

                else -> {
                }
            }
        }
    }

    private fun showOperationOptPopup(targetView: View) {
        // The popup width is the size135 dimension converted to whole pixels.
        val popup = MoreOptsPopup(
            requireActivity(),
            mutableListOf("删除",
                "修改",
                "发布"),
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()) { _, _, _ ->


        }
        // With BOTTOM or RIGHT below, the popup appears under the anchor, lined up with its right
        // side.
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        popup.showPopupWindow(targetView)
    }

    /**
     * internal, so other code in the module can open the sort menu against any anchor view.
     */
    internal fun showSortingOptPopup(targetView: View) {
        val popup = MoreOptsPopup(
            requireActivity(),
            mutableListOf("按热度",
                "按日期",
                "品牌名称",
                "灯具名称"),
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()) { _, _, _ ->


        }
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        popup.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        popup.showPopupWindow(targetView)
    }

    /**
     * Only writes a log line.
     */
    private fun publishLampLib() {
        AppLogger.log("MyLampLibAllFragment publishLampLib")
    }

    private fun showTipDeletePopup(position: Int) {
        // Shows a centered confirmation bound to viewLifecycleOwner, so the popup follows the
        // fragment view's lifecycle rather than the fragment's.
        createCommonTip6Popup(requireContext(),
            getString(R.string.popup_frag_local_fixture_library_title),
            onConfirm = {

            }).setPopupGravity(Gravity.CENTER).bindLifecycleOwner(viewLifecycleOwner).showPopupWindow()
    }
}
