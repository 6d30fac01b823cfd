/*
 * Base fragment for lamp library screens that adds shared popups on top of BaseAppFragment.
 * Subclasses supply sorting labels through getSortingMenuName and react in handleSorting, and
 * showSortingOptPopup links the two by listing the labels next to an anchor view and passing back
 * the tapped index. It also offers a grouping helper for RecyclerView data and three centered tip
 * dialogs tied to the view lifecycle.
 */
package com.britezo.cine.ui.lamplib.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.viewbinding.ViewBinding
import com.britezo.cine.R
import com.britezo.cine.view.CommonTip6Popup
import com.britezo.cine.view.CommonTipCustomWidthPopup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.common.base.BaseAppFragment
import com.britezo.ui.viewmodel.BaseViewModel
import razerdp.basepopup.BasePopupWindow

open class BaseLampLibFragment<VM : BaseViewModel, VB : ViewBinding> : BaseAppFragment<VM, VB>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
    }

    private fun initAdapter() {

    }


    /**
     * 获取排序方式名称
     */
    open fun getSortingMenuName():List<String> {
        // With this default the sorting popup opens with no options; subclasses that offer sorting
        // must override it.
        return mutableListOf()
    }

    open fun showSortingOptPopup(targetView:View) {
        // The width is the size135 dimension in pixels, truncated to Int; the tapped position
        // indexes the list from getSortingMenuName, so handleSorting must read it against that
        // same order.
        MoreOptsPopup(requireActivity(),getSortingMenuName().toMutableList(), requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()) { adapter, view, position ->
            handleSorting(position)
        }.apply {
            // Aligns the popup to the anchor's side and, with the gravity below, places it to the
            // right of and below targetView.
            setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
            setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)
            showPopupWindow(targetView)
        }
    }

    /**
     * 处理排序
     */
    open fun handleSorting(position: Int) {}


    /**
     * 分组并添加数据到RecyclerView的实际数据源
     * @param dataSource 需要分组的原始数据（如mutableListOf<BaseFirmware>）
     * @param keySelector 分组键的选择逻辑（如{ it.getId() }）
     * @param handleResult 处理分组结果添加数据源
     */
    fun <T, R> groupAndAddToRvData(
        dataSource: List<T>,
        keySelector: (T) -> R,
        handleResult: (T) -> Unit
    ) {
        // 1. 按指定键分组
        val groupedData = dataSource.groupBy(keySelector)
        // 2. 按分组顺序逐项交给调用方添加
        groupedData.values.forEach { group ->
            group.forEach { item ->
                handleResult.invoke(item)
            }
        }
    }


    fun showDisclaimerTipPopup() {
        CommonTipCustomWidthPopup(requireContext()).apply {
            // Binding to viewLifecycleOwner ties the popup to the fragment's view, so it is
            // released with that view instead of outliving it.
            bindLifecycleOwner(viewLifecycleOwner)
            setPopupGravity(Gravity.CENTER)
            initData(getString(R.string.my_lamp_lib_disclaimer_title), getString(R.string.my_lamp_lib_disclaimer_content), getString(R.string.lamp_lib_tip_btn_ok))
        }.showPopupWindow()
    }

    fun showPublishFailedTipPopup(failedMessage: String) {
        CommonTip6Popup(requireContext()).apply {
            bindLifecycleOwner(viewLifecycleOwner)
            setPopupGravity(Gravity.CENTER)
            // Unlike the other two tips, the content is the caller's message rather than a string
            // resource, and no title resource is used.
            initData("", failedMessage, getString(R.string.lamp_lib_tip_btn_ok))
        }.showPopupWindow()
    }

    fun showRewardTipPopup() {
        CommonTipCustomWidthPopup(requireContext()).apply {
            bindLifecycleOwner(viewLifecycleOwner)
            setPopupGravity(Gravity.CENTER)
            initData(getString(R.string.my_lamp_lib_reward_title), getString(R.string.my_lamp_lib_reward_content), getString(R.string.lamp_lib_tip_btn_ok))
        }.showPopupWindow()
    }
}
