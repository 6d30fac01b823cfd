/*
 * Shows publish records in a list that can be filtered by publish state, searched by text and
 * numbered in sorted order. On each resume the records are fetched through the shared
 * LampLibViewModel and stored in currentLampLib. refreshData then filters and sorts that list,
 * wraps each record into rvData and submits rvData to the list adapter. The search box and the
 * state popup change queryParams and publishCode and call refreshData again. An adapter observer
 * updates the empty-state text after each full change, and row child clicks read back from rvData
 * to show a record's failure message.
 */
package com.britezo.cine.ui.lamplib.community.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.britezo.cine.R
import com.britezo.cine.base.BaseAppActivity
import com.britezo.cine.databinding.FragPublishRecordBinding
import com.britezo.cine.http.apiService
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.CommunityLampLibFixture_
import com.britezo.cine.ui.lamplib.adapter.LampLibAdapter
import com.britezo.cine.ui.lamplib.adapter.TitleAdapter
import com.britezo.cine.ui.lamplib.base.BaseLampLibFragment
import com.britezo.cine.ui.lamplib.model.CommunityLampLibBean
import com.britezo.cine.ui.lamplib.model.LampLibAdapterBeans
import com.britezo.cine.ui.lamplib.model.TitleAdapterBeans
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.viewmodel.MainViewModel
import io.objectbox.Property
import java.util.Locale
import razerdp.basepopup.BasePopupWindow

class PublishRecordFragment :
    BaseLampLibFragment<MainViewModel, FragPublishRecordBinding>() {
    // 筛选选项名称
    private lateinit var sortNames: List<String>

    // 标题栏适配器
    private lateinit var titleBarAdapter: TitleAdapter

    // 左侧灯光列表适配器
    private lateinit var leftDataAdapter: LampLibAdapter

    /**
     * Scoped to the host activity, so this instance is shared with the activity's other fragments
     * rather than created anew with this one.
     */
    private val lampLibVM: LampLibViewModel by activityViewModels()

    // 左右响应的数据集合
    private val rvData = mutableListOf<LampLibAdapterBeans>()

    // 社区灯库列表
    private var currentLampLib: List<CommunityLampLibBean> = emptyList()

    // 查询参数
    private var queryParams: String? = null

    // 发布状态筛选，99 表示全部
    private var publishCode = 99

    // 排序属性
    private var sortProperty: Property<CommunityLampLibFixture> = CommunityLampLibFixture_.modifyDate

    /**
     * Runs on every resume, so returning to this screen fetches the records again.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseAppActivity<*, *>).checkLoginAccountStatus()
        // When the fetch fails, the previous currentLampLib is kept and still redisplayed; on
        // success, data is taken as non-null. This path sorts by company name, while the search
        // and popup paths sort by publish time.
        lampLibVM.debounceFetchData({ apiService.getPublishRecords() }) { ok, data ->
            if (ok) currentLampLib = data!!
            refreshData { it.companyName }
        }
    }

    /**
     * The adapters must exist before initObserver registers on leftDataAdapter and before any
     * title-bar callback uses it, so this order matters.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initObserver()
        initListener()
        initUI()
    }

    override fun initData() {
        super.initData()
        // 筛选选项名称
        sortNames = mutableListOf(
            getString(R.string.lamp_lib_sorting_all),
            getString(R.string.lamp_lib_sorting_published),
            getString(R.string.lamp_lib_sorting_failed),
            getString(R.string.lamp_lib_sorting_under_review),
        )
    }

    private fun initUI() {
        vBinding.titleBar.tvTitle.text = getString(R.string.lamp_lib_publish_record)
        vBinding.layoutContent.llRightFixedPanel.visibility = View.GONE
    }

    private fun initListener() {

        // 500ms 内的重复点击忽略
        var backLastClick = 0L
        // Each button keeps its own last-click time in a captured local. A second tap within 500
        // ms, for example at 1000 ms and then 1300 ms, returns early and does not navigate.
        vBinding.titleBar.ivBack.setOnClickListener {
            if (System.currentTimeMillis() - backLastClick < 500L) return@setOnClickListener
            backLastClick = System.currentTimeMillis()
            findNavController().navigate(R.id.page_publish_lamp_lib)
        }

        var mineLastClick = 0L
        vBinding.titleBar.ivMine.setOnClickListener {
            if (System.currentTimeMillis() - mineLastClick < 500L) return@setOnClickListener
            mineLastClick = System.currentTimeMillis()
            lampLibVM.showUserInfoPopup()
        }

        // 顶部搜索更多选项
        var searchOptLastClick = 0L
        vBinding.clSearchOpt.setOnClickListener {
            if (System.currentTimeMillis() - searchOptLastClick < 500L) return@setOnClickListener
            searchOptLastClick = System.currentTimeMillis()
            showSearchOptPopup(vBinding.clSearchOpt)
        }

        // 顶部搜索框 - 监听
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An emptied box sets queryParams back to null, which makes the empty view show
                // the generic empty text instead of the search-empty text.
                queryParams = if (!s.isNullOrEmpty()) s.toString() else null
                refreshData { it.publishTime }
            }
        })
    }

    private fun initObserver() {
        // Fires when the adapter reports a full data change, so the empty-state label follows each
        // resubmission of rvData.
        leftDataAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshEmptyDataView()
            }
        })
    }

    /**
     * 排序
     */
    private fun <R : Comparable<R>> refreshData(sortSelector: (CommunityLampLibBean) -> R?) {
        // addDataToAdapter only appends, so without this clear every refresh would duplicate the
        // existing rows.
        rvData.clear()
        // A null query is compared as an empty string, which every name contains, so an empty box
        // applies no text filter. Company and fixture names are both matched case-insensitively:
        // "spot" matches "SpotLight". After the rows are built, the whole list is submitted.
        return searchDataByCondition(
            dataSource = currentLampLib,
            // 类型筛选：全部类型或选中的类型
            typeSelector = { bean -> (publishCode == 99 || bean.publishCode == publishCode) },
            // 搜索框文本框搜索过滤
            searchSelector = { bean -> queryParams.let { query -> (bean.sysCompany!!.companyName.lowercase(Locale.ROOT).contains((query ?: "").lowercase(Locale.ROOT)) || bean.fixtureName.lowercase(Locale.ROOT).contains((query ?: "").lowercase(Locale.ROOT)))
            }},
            // 执行对灯库进行排序的操作
            sortSelector = sortSelector,
            handleResult = { i, lampLib -> addDataToAdapter(i, lampLib) }
        ).also { leftDataAdapter.submitList(rvData) }
    }

    /**
     * 根据条件搜索数据
     */
    private fun <T, R : Comparable<R>> searchDataByCondition(
        dataSource: List<T>,
        typeSelector: (T) -> Boolean,
        searchSelector: (T) -> Boolean,
        sortSelector: (T) -> R?,
        handleResult: (Int, T) -> Unit
    ) {
        // Filters lazily, then sorts by the selector, where a null key sorts before any non-null
        // key. Each surviving item is passed to handleResult with its zero-based position in
        // sorted order.
        dataSource
            .asSequence()
            .filter { typeSelector(it) && searchSelector(it) }
            .sortedBy { sortSelector(it) }
            .forEachIndexed(action = { i, bean -> handleResult(i, bean) })
    }


    /**
     * 列表子项点击事件监听
     */
    val listener: BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> =
        object : BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> {
            override fun onItemClick(
                adapter: BaseQuickAdapter<LampLibAdapterBeans, *>,
                view: View,
                position: Int,
            ) {
                // The state icon and the result text open the same tip. The cast holds for rows
                // built by addDataToAdapter, which always wraps a CommunityLampLibBean.
                when (view.id) {
                    R.id.iv_state_info,
                    R.id.tv_publish_result -> {
                        val model = rvData[position].data as CommunityLampLibBean
                        showPublishFailedTipPopup(model.failedMessage)
                    }
                }
            }
        }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // Starts empty; rows arrive only through submitList from refreshData.
        val dataList: List<LampLibAdapterBeans> = mutableListOf()
        leftDataAdapter = LampLibAdapter(dataList)
        leftDataAdapter.addOnItemChildClickListener(R.id.iv_state_info, listener)
        leftDataAdapter.addOnItemChildClickListener(R.id.tv_publish_result, listener)
        vBinding.layoutContent.rvLampLib.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = leftDataAdapter
        }

        val titleDataList = listOf(
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT_WRAP, getString(R.string.lamp_lib_title_num_order)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_profile_image)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_brand_name)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_lamp_lib_name)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_mode_count)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_mode)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_modified_date)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_publish_result)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_download_count)),
        )
        // The title bar's check callback marks or clears every current row, then resubmits the
        // same list so the rows redraw.
        titleBarAdapter = TitleAdapter(titleDataList) { checked ->
            rvData.forEach { it.isSelected = checked }
            leftDataAdapter.submitList(rvData)
        }
        vBinding.layoutContent.rvTitleBar.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = titleBarAdapter
        }
    }

    /**
     * 刷新空视图
     */
    private fun refreshEmptyDataView() {
         // Skips the update when binding is null, for example if the observer fires after the view
         // has been destroyed.
         if(binding == null) return

        when(rvData.isEmpty()) {
            true -> {
                when(queryParams != null){
                    true -> vBinding.tvCurrentState.text = getString(R.string.tip_search_empty)
                    false -> vBinding.tvCurrentState.text = getString(R.string.empty_data_zwsj)
                }
                vBinding.tvCurrentState.visibility = View.VISIBLE
            }
            false -> vBinding.tvCurrentState.visibility = View.GONE
        }
    }

    /**
     * 加入到适配器中
     */
    private fun addDataToAdapter(index: Int, response: CommunityLampLibBean) {
        // The number column shows index + 1, so the first sorted record reads 1. Each row starts
        // unselected.
        rvData.add(
            LampLibAdapterBeans(
                LampLibAdapter.ItemType.PUBLISH_RECORD,
                response,
                false,
                (index + 1)
            )
        )
    }


    /**
     * 快速搜索－更多选择
     */
    fun showSearchOptPopup(targetView: View) {
        val context: Context = requireActivity()
        val width = requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt()
        // p is the tapped position in sortNames. Position 0 clears the state filter with 99, and
        // positions 1, 2 and 3 select codes 3, 4 and 1. Any other position leaves publishCode
        // unchanged. The list is then filtered again and the label shows the chosen name.
        val listener = OnItemClickListener { _, _, p ->
            when (p) {
                0 -> publishCode = 99
                1 -> publishCode = 3
                2 -> publishCode = 4
                3 -> publishCode = 1
            }
            refreshData { it.publishTime }
            vBinding.tvSortName.text = sortNames[p]
        }

        // Passes a copy of sortNames. The popup is aligned to the anchor's side and placed below
        // and to the right of it.
        MoreOptsPopup(context, sortNames.toMutableList(), width, listener = listener)
            .setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            .setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            .showPopupWindow(targetView)
    }

}
