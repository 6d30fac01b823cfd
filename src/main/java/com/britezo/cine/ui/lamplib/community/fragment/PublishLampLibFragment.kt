/*
 * Lists the locally stored fixture libraries that can be published, lets the user pick rows one by
 * one or all at once, and uploads either the picked rows or a single row to the server.
 * refreshData queries ObjectBox, newest modifyDate first, and addDataToAdapter turns the result
 * into two index-aligned lists: data rows for the left list and operation cells for the right
 * fixed panel, whose scrolling is mirrored. Selection lives in the activity-scoped
 * LampLibViewModel, and updatePublishState copies it into the batch button and the header
 * checkbox. After each publish, local fixtures are updated from the server reply and the list is
 * queried again.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.http.apiService
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.CommunityLampLibFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.adapter.LampLibAdapter
import com.britezo.cine.ui.lamplib.adapter.TitleAdapter
import com.britezo.cine.ui.lamplib.base.BaseLampLibFragment
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.LampLibAdapterBeans
import com.britezo.cine.ui.lamplib.model.TitleAdapterBeans
import com.britezo.cine.ui.lamplib.model.updateLocalFixture
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.utils.ToolUtil
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.databinding.FragPublishLampLibBinding
import io.objectbox.kotlin.or
import io.objectbox.query.QueryBuilder

class PublishLampLibFragment : BaseLampLibFragment<MainViewModel, FragPublishLampLibBinding>() {

    companion object {
        const val TAG = "PublishLampLibFragment"
    }

    private lateinit var leftDataAdapter: LampLibAdapter
    private lateinit var rightPanelAdapter: LampLibAdapter
    private lateinit var titleBarAdapter: TitleAdapter
    /**
     * Activity-scoped, so selectedLampLibs and isSelectedAllLampLibs are shared with other
     * fragments of the same activity and outlive this fragment's view.
     */
    private val lampLibVM: LampLibViewModel by activityViewModels()
    /**
     * One entry per queried fixture; a row's adapter position is its index here, and both click
     * handlers and select-all read it by that position.
     */
    private val rvData = mutableListOf<LampLibAdapterBeans>()
    /**
     * Always rebuilt with the same length as rvData, so row i of the right panel belongs to
     * rvData[i].
     */
    private val operationsData = mutableListOf<LampLibAdapterBeans>()
    /**
     * Null when the search box is empty; refreshEmptyDataView uses that to choose which empty
     * message to show.
     */
    private var queryParams: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Selection is reset only on a fresh creation; on recreation the selection held by the
        // activity-scoped view model is kept.
        if (savedInstanceState == null) {
            lampLibVM.selectedLampLibs.clear()
            lampLibVM.isSelectedAllLampLibs = false
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseAppActivity<*, *>).checkLoginAccountStatus()
        // Counts are fetched on every resume, and the callback then reloads the list from the
        // local store even if the request failed.
        lampLibVM.debounceFetchData({
            apiService.getMyPublishAndDownloadedCount()
        }) { success, data ->
            if (success) {
                // The callback can arrive after the view is gone; returning here also skips
                // refreshData.
                if (binding == null) {
                    return@debounceFetchData
                }
                vBinding.tvPublishNum.text = data?.publishCount.toString()
                vBinding.tvDownloadedNum.text = data?.downloadCount.toString()
            }
            refreshData()
        }
    }

    /**
     * Order matters: initAdapter must run first, because initObserver registers on leftDataAdapter
     * and initUI reads titleBarAdapter.data[0], and lateinit fields throw if read before
     * assignment.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initObserver()
        initListener()
        initUI()
    }

    private fun initUI() {
        vBinding.titleBar.tvTitle.text = getString(R.string.publish_lamp_lib)
        vBinding.layoutContent.ivSorting.visibility = View.GONE
        // getDimension returns pixels as a Float, truncated here to Int for the width.
        vBinding.layoutContent.llRightFixedPanel.layoutParams.width =
            resources.getDimension(com.lorreto.cine.R.dimen.size148).toInt()
        updatePublishState()
    }

    /**
     * The batch button is lit when at least one fixture is selected; header item 0 is the checkbox
     * column, so its checked flag mirrors the select-all flag.
     */
    private fun updatePublishState() {
        vBinding.ivPublishBatch.isSelected = lampLibVM.selectedLampLibs.size > 0
        vBinding.tvPublishBatch.isSelected = lampLibVM.selectedLampLibs.size > 0
        titleBarAdapter.data[0].isChecked = lampLibVM.isSelectedAllLampLibs
        titleBarAdapter.notifyItemChanged(0)
    }

    private fun initListener() = vBinding.run {
        titleBar.ivBack.setSafeListener {
            lampLibVM.switchFragment(500)
        }
        titleBar.ivMine.setSafeListener {
            lampLibVM.showUserInfoPopup()
        }
        ivPublishRecord.setSafeListener {
            lampLibVM.switchFragment(502)
        }
        tvDisclaimer.setSafeListener {
            showDisclaimerTipPopup()
        }
        tvRewardDescription.setSafeListener {
            showRewardTipPopup()
        }
        ivPublishBatch.setSafeListener {
            // With nothing selected the tap does nothing and no loading indicator appears.
            if (lampLibVM.selectedLampLibs.isEmpty()) {
                return@setSafeListener
            }
            showLoading()
            // Each selected fixture is copied into a request bean, with companyName taken from
            // companyCompatName.
            val fixtures = mutableListOf<CommunityLampLibBean>()
            lampLibVM.selectedLampLibs.forEach {
                val data = CommunityLampLibBean(
                    communityId = it.communityId,
                    companyId = it.companyId,
                    companyName = it.companyCompatName,
                    libraryId = it.libraryId,
                    fixtureName = it.fixtureName,
                    fixtureType = it.fixtureType,
                    source = it.source,
                    imgUrl = it.imgUrl,
                    channelModes = it.channelModes,
                    fixtureProfileId = it.fixtureProfileId,
                    modifyDate = it.modifyDate
                )
                fixtures.add(data)
            }
            lampLibVM.debounceFetchData({
                apiService.publishLocalLampLibToCommunity(fixtures)
            }) { success, data ->
                if (success) {
                    // Server results are matched back to local fixtures by libraryId; a selected
                    // fixture with no match in the reply is left untouched.
                    lampLibVM.selectedLampLibs.forEach { lampLib ->
                        val findFixture = data?.find { fixture ->
                            fixture.libraryId == lampLib.libraryId
                        }
                        findFixture?.let {
                            lampLib.updateLocalFixture(serverLampLib = it)
                        }
                    }
                    lampLibVM.isSelectedAllLampLibs = false
                    lampLibVM.selectedLampLibs.clear()
                    // The view may be destroyed by the time the reply arrives; the view model
                    // selection is still cleared.
                    if (binding != null) {
                        updatePublishState()
                    }
                    ToolUtil.show(getString(R.string.lamp_lib_add_word27))
                }
                // Runs on success and failure alike, so the list is always queried again before
                // the loading indicator is dismissed.
                refreshData()
                dismissLoading()
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty text becomes null. Whitespace-only text such as "  " stays non-null:
                // refreshData ignores the blank filter, but an empty result then shows the
                // search-empty message.
                queryParams = if (s.isNullOrEmpty()) {
                    null
                } else {
                    s.toString()
                }
                // Every edit runs the local query again, synchronously on the main thread.
                refreshData()
            }
        })
        layoutContent.rvLampLib.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only forwards movement while this list is dragging or settling. The other list,
                // moved by scrollBy, stays idle, so its own listener does not echo the offset
                // back.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    layoutContent.rvRightFixedPanel.scrollBy(dx, dy)
                }
            }
        })

        // 右侧固定面板滚动同步
        layoutContent.rvRightFixedPanel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Same guard in the opposite direction, keeping the right panel rows level with
                // the left rows.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    layoutContent.rvLampLib.scrollBy(dx, dy)
                }
            }
        })
    }

    private fun initObserver() {
        // Only whole-data-set change notifications are observed; range-specific notifications do
        // not update the empty-state view.
        leftDataAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshEmptyDataView()
            }
        })
    }

    private fun refreshData() {
        // Base filter: source equals 1, operation is not the delete value, and publishCode is 0 or
        // 5; all three conditions are ANDed.
        val queryBuilder = ObjectBox.communityLampLibBox.query()
        queryBuilder.apply(CommunityLampLibFixture_.source.equal(1))
        queryBuilder.apply(CommunityLampLibFixture_.operation.notEqual(CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value))
        val status1 =
            CommunityLampLibFixture_.publishCode.equal(0)
        val status2 =
            CommunityLampLibFixture_.publishCode.equal(5)
        queryBuilder.apply(status1 or status2)

        // A non-blank filter adds an OR of case-insensitive substring matches on companyName,
        // fixtureName and libraryId. For example, "spot" matches a row whose fixtureName is "LED
        // SPOT 200". A blank filter falls through to the unfiltered path below.
        queryParams?.let {
            if (it.isBlank()) {
                return@let
            }
            val mft = CommunityLampLibFixture_.companyName.contains(
                it,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            val libName = CommunityLampLibFixture_.fixtureName.contains(
                it,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            val libId = CommunityLampLibFixture_.libraryId.contains(
                it,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            queryBuilder.apply(mft or libName or libId)
            // use closes the built Query after find, the builder is closed separately, and the
            // return keeps the unfiltered path below from building a second time.
            val list = queryBuilder.orderDesc(CommunityLampLibFixture_.modifyDate)
                .build().use { it.find() }
            queryBuilder.close()
            addDataToAdapter(list)
            return
        }
        val list =
            queryBuilder.orderDesc(CommunityLampLibFixture_.modifyDate).build().use { it.find() }
        queryBuilder.close()
        addDataToAdapter(list)
    }

    private fun initAdapter() {
        // 左侧灯库列表主Adapter（包含图片、信息等）
        leftDataAdapter = LampLibAdapter(mutableListOf(), { boolean, position ->
            val data = rvData[position].data as CommunityLampLibFixture
            // position indexes rvData. Checking adds this fixture object to the selection;
            // unchecking removes every entry with the same libraryId and clears the select-all
            // flag.
            if (boolean) {
                data.isSelected = true
                lampLibVM.selectedLampLibs.add(data)
            } else {
                data.isSelected = false
                lampLibVM.selectedLampLibs.removeIf { it.libraryId == data.libraryId }
                lampLibVM.isSelectedAllLampLibs = false
            }
            updatePublishState()
        })
        vBinding.layoutContent.rvLampLib.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = leftDataAdapter
        }

        leftDataAdapter.addOnItemChildClickListener(
            R.id.iv_state_info,
            listener = listener
        )

        // 右侧固定面板，显示操作单元格
        rightPanelAdapter = LampLibAdapter(mutableListOf())
        vBinding.layoutContent.rvRightFixedPanel.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = rightPanelAdapter
        }
        // Publish taps from the right panel reach the shared listener, which reads rvData at the
        // same position; this relies on operationsData staying aligned with rvData.
        rightPanelAdapter.addOnItemChildClickListener(
            id = R.id.iv_publish,
            listener = listener
        )

        // Header columns in display order; the checkbox must stay at index 0, because
        // updatePublishState writes data[0].
        val list: List<TitleAdapterBeans> =
            listOf(
                TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_CHECKBOX, ""),   // 占位checkbox列
                TitleAdapterBeans(
                    TitleAdapter.ItemType.VIEW_TYPE_TEXT_WRAP,
                    getString(R.string.lamp_lib_title_num_order)
                ), // 序号列
                TitleAdapterBeans(
                    TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                    getString(R.string.lamp_lib_title_profile_image)
                ), // 图片列
                TitleAdapterBeans(
                    TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                    getString(R.string.lamp_lib_title_brand_name)
                ), // 品牌列
                TitleAdapterBeans(
                    TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                    getString(R.string.lamp_lib_title_lamp_lib_name)
                ), // 灯库列
                TitleAdapterBeans(
                    TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                    getString(R.string.lamp_lib_title_mode_count)
                ), // 模式列
                TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_mode)),
                TitleAdapterBeans(
                    TitleAdapter.ItemType.VIEW_TYPE_TEXT,
                    getString(R.string.lamp_lib_title_modified_date)
                )
            )
        // Select-all rebuilds the selection from the rows currently shown, so it covers only the
        // filtered result. If a search shows 3 of 10 fixtures, checking it selects those 3 and
        // drops any earlier picks.
        titleBarAdapter = TitleAdapter(list, { boolean ->
            lampLibVM.selectedLampLibs.clear()
            lampLibVM.isSelectedAllLampLibs = boolean
            if (boolean) {
                rvData.forEach {
                    val fixture = it.data as CommunityLampLibFixture
                    fixture.isSelected = true
                    lampLibVM.selectedLampLibs.add(fixture)
                }
            } else {
                rvData.forEach {
                    val fixture = it.data as CommunityLampLibFixture
                    fixture.isSelected = false
                }
                vBinding.ivPublishBatch.isSelected = false
            }
            updatePublishState()
            // Resubmits the same list so the rows redraw their updated isSelected flags.
            leftDataAdapter.submitList(rvData)
        })
        vBinding.layoutContent.rvTitleBar.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = titleBarAdapter
        }
    }

    /**
     * Called from the adapter observer, which can fire when the view binding no longer exists.
     */
    private fun refreshEmptyDataView() {
        if (binding == null) {
            return
        }
        if (rvData.isEmpty()) {
            if (queryParams != null) {
                vBinding.tvCurrentState.text = getString(R.string.tip_search_empty)
            } else {
                vBinding.tvCurrentState.text = getString(R.string.empty_data_zwsj)
            }
            vBinding.tvCurrentState.visibility = View.VISIBLE
        } else {
            vBinding.tvCurrentState.visibility = View.GONE
        }
    }

    /**
     * Both lists are cleared and refilled in step. Row numbers start at 1 (index + 1), and each
     * fixture's isSelected is restored from the view model selection by communityId, so ticks
     * survive re-queries and filter changes.
     */
    private fun addDataToAdapter(data: List<CommunityLampLibFixture>) {
        rvData.clear()
        operationsData.clear()
        data.forEachIndexed { index, fixture ->
            rvData.add(
                LampLibAdapterBeans(
                    LampLibAdapter.ItemType.PUBLISH_LAMP_LIB,
                    fixture,
                    false,
                    index + 1
                )
            )
            operationsData.add(
                LampLibAdapterBeans(
                    LampLibAdapter.ItemType.PUBLISH_LAMP_LIB_OPERATION
                )
            )

            val selectList = lampLibVM.selectedLampLibs.find { item ->
                item.communityId == fixture.communityId
            }
            fixture.isSelected = selectList != null
        }
        // Both adapters are given the fragment's own lists, which are mutated in place on the next
        // refresh.
        leftDataAdapter.submitList(rvData)
        rightPanelAdapter.submitList(operationsData)
    }

    /**
     * Shared by both adapters and registered for two child views, but only iv_publish clicks get
     * past the id check.
     */
    val listener: BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> =
        object : BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<LampLibAdapterBeans, *>,
                view: View,
                position: Int
            ) {
                if (view.id != R.id.iv_publish) {
                    return
                }
                showLoading()
                // A right panel position maps to the same index in rvData, because both lists are
                // built together.
                val fixture = rvData[position].data as CommunityLampLibFixture
                val fixtures = listOf(
                    CommunityLampLibBean(
                        communityId = fixture.communityId,
                        companyId = fixture.companyId,
                        companyName = fixture.companyCompatName,
                        libraryId = fixture.libraryId,
                        fixtureName = fixture.fixtureName,
                        fixtureType = fixture.fixtureType,
                        source = fixture.source,
                        imgUrl = fixture.imgUrl,
                        channelModes = fixture.channelModes,
                        fixtureProfileId = fixture.fixtureProfileId,
                        modifyDate = fixture.modifyDate
                    )
                )
                lampLibVM.debounceFetchData({
                    apiService.publishLocalLampLibToCommunity(fixtures)
                }) { success, data ->
                    if (success) {
                        // The request held one fixture, so every returned item is applied to that
                        // same local fixture.
                        data?.forEach {
                            fixture.updateLocalFixture(serverLampLib = it)
                        }
                        // The published fixture leaves the selection by libraryId, and select-all
                        // is cleared because the selection is no longer complete.
                        lampLibVM.selectedLampLibs.removeIf { it.libraryId == fixture.libraryId }
                        lampLibVM.isSelectedAllLampLibs = false
                        if (binding != null) {
                            updatePublishState()
                        }
                        ToolUtil.show(getString(R.string.lamp_lib_add_word27))
                    }

                    // As with batch publishing, the list is queried again whether or not the
                    // request succeeded.
                    refreshData()
                    dismissLoading()
                }
            }
        }
}

// Ignores clicks that follow the previous accepted click within 500 ms
private inline fun View.setSafeListener(crossinline action: () -> Unit) {
    // Each call captures its own lastClick, so the throttle is per view; starting at 0 lets the
    // first click through.
    var lastClick = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - lastClick < 500L) {
            return@setOnClickListener
        }
        // The time is recorded only for accepted clicks. After an accepted click at 1000 ms, a
        // click at 1300 ms is dropped (300 < 500) and a click at 1600 ms is accepted (600).
        lastClick = System.currentTimeMillis()
        action()
    }
}
