/*
 * Shows the community-sourced lamp library list. Fixtures with source 5 are read from a local
 * ObjectBox store, filtered by search text, sorted in memory and fed to two side-by-side
 * RecyclerViews: the data list on the left and an operations panel on the right. On a fresh
 * creation the fragment first asks the view model for fixtures published since a stored timestamp,
 * merges them into the store, and then refreshes. Every refresh runs refreshData, then
 * sortDataAndAddToAdapter, then getSortingDatas, then addDataToAdapter. Selection lives in the
 * activity-scoped LampLibViewModel and is reapplied to fixtures on each refresh.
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
import com.britezo.cine.databinding.FragLampLibCommunityBinding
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
import com.britezo.cine.ui.lamplib.model.updateWithServerData
import com.britezo.cine.ui.lamplib.repository.LampLibRepository
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.ui.lamplib.viewmodel.LocalLampLibViewModel
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.common.ext.setSafeListener
import com.britezo.common.utils.Prefs
import io.objectbox.Property
import io.objectbox.kotlin.or
import io.objectbox.query.QueryBuilder
import kotlin.jvm.internal.Ref

class LampLibCommunityFragment : BaseLampLibFragment<MainViewModel, FragLampLibCommunityBinding>() {

    companion object {
        const val TAG = "LampLibCommunityFragment"
    }

    /**
     * Activity-scoped, so selectedLampLibs and isSelectedAllLampLibs are shared with other
     * fragments of the same activity and outlive this fragment's view.
     */
    internal val lampLibVM: LampLibViewModel by activityViewModels()


    /**
     * Rows of the left list, each wrapping one CommunityLampLibFixture with a 1-based order
     * number. Index n here, index n in operationsData and adapter position n all refer to the same
     * fixture, and both click callbacks rely on that.
     */
    internal val rvData: MutableList<LampLibAdapterBeans> = mutableListOf()

    /**
     * One operations row per rvData row for the right fixed panel. It is rebuilt together with
     * rvData in addDataToAdapter so that the indexes stay aligned.
     */
    private val operationsData: MutableList<LampLibAdapterBeans> = mutableListOf()

    /**
     * Used only as a key for choosing a comparator in getSortingDatas and never passed to the
     * query. The default matches menu position 0, so the first load is ordered by download count.
     */
    private var sortProperty : Property<CommunityLampLibFixture>? = CommunityLampLibFixture_.downloadCount

    internal val localLampLibVM: LocalLampLibViewModel by activityViewModels()

    private lateinit var titleBarAdapter: TitleAdapter

    internal lateinit var leftDataAdapter: LampLibAdapter

    private lateinit var rightPanelAdapter: LampLibAdapter

    /**
     * The order of these names must match the positions handled in handleSorting, where 0 is heat,
     * 1 is date, 2 is brand and 3 is lamp library name.
     */
    override fun getSortingMenuName(): List<String> {
        return mutableListOf<String>(
            getString(R.string.lamp_lib_order_by_heat),
            getString(R.string.lamp_lib_order_by_date),
            getString(R.string.lamp_lib_title_brand_name),
            getString(R.string.lamp_lib_title_lamp_lib_name)
        )
    }

    /**
     * A position outside 0..3 leaves the previous sortProperty in place, and the list is still
     * rebuilt with that order.
     */
    override fun handleSorting(position: Int) {
        rvData.clear()

        when (position) {
            0 -> sortProperty = CommunityLampLibFixture_.downloadCount
            1 -> sortProperty = CommunityLampLibFixture_.publishTime
            2 -> sortProperty = CommunityLampLibFixture_.companyName
            3 -> sortProperty = CommunityLampLibFixture_.fixtureName
        }
        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sync runs only on a fresh creation, not after a configuration restore, so the
        // selection is reset only then.
        if (savedInstanceState == null) {
            lampLibVM.selectedLampLibs.clear()
            lampLibVM.isSelectedAllLampLibs = false
            // Defaults to 0 when no sync has ever been saved.
            val timestamp = Prefs.getInstance().getLong("updateTimestamp", 0)
            lampLibVM.getLatestPublishedLampLibs({
                LampLibRepository.getLatestPublishedLampLibs(timestamp)
            }) { success, fixtures, timestamp ->
                if (fixtures?.isNotEmpty() == true) {
                    // Inside this callback the `timestamp` parameter shadows the outer value. The
                    // one saved later is the value passed back with the fixtures, not the one that
                    // was sent.
                    if (success) {
                        // 处理新增或更新的灯库
                        //从本地数据库获取社区来源的灯库
                        var box = ObjectBox.communityLampLibBox
                        var builder = box.query()
                        // This uses the same source filter as refreshData, so the merge sees
                        // exactly the rows that the list can show.
                        builder.apply(CommunityLampLibFixture_.source.equal(5))
                        val query = builder.build()
                        var  localFixturesData =  query.find()
                        // The query and the builder are closed right after find, because the
                        // results are already loaded into localFixturesData.
                        query.close()
                        builder.close()
                        val mutableList = fixtures.toMutableList() // 创建可变集合副本
                        val listNeedInsert : MutableList<CommunityLampLibBean> = mutableListOf()
                        for (item in mutableList) {
                            // Matching is by communityId with a linear scan. Each server item
                            // either updates its matching local row or is queued for insertion, so
                            // with 3 server items where 1 matches, listNeedInsert holds 2.
                            var localFixture = localFixturesData.firstOrNull { it -> it.communityId == item.communityId }
                            if(localFixture != null ){
                                localFixture.updateLocalFixture(item)
                            }else{
                                listNeedInsert.add(item)
                            }
                        }
                        // Only the unmatched server items go through updateWithServerData. Matched
                        // ones were already handled by updateLocalFixture above.
                        listNeedInsert.updateWithServerData(true)
                        // The timestamp is saved only when the call succeeded with a non-empty
                        // list. After a failure, the next fresh creation asks again from the old
                        // timestamp.
                        Prefs.getInstance().saveLong("updateTimestamp", timestamp)
                    }
                    // The list is refreshed from the local store on every outcome, including
                    // failure and an empty result.
                    refreshData()
                } else {
                    refreshData()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseAppActivity<*,*>).checkLoginAccountStatus()

    }

    /**
     * The order matters. initAdapter must run first, because initObserver registers on
     * leftDataAdapter and initUI reads titleBarAdapter, and both are lateinit.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initObserver()
        initListener()
        initUI()
    }

    private fun initUI() {
        //设置右sidePanel宽度
        vBinding.layoutContent.llRightFixedPanel.layoutParams.width = resources.getDimension(com.lorreto.cine.R.dimen.size128).toInt()
        updateDownloadState()

    }

    internal fun updateDownloadState() {

        // The batch-download icon and label appear selected only while at least one fixture is
        // selected.
        vBinding.ivDownloadBatch.isSelected = lampLibVM.selectedLampLibs.size > 0
        vBinding.tvDownloadBatch.isSelected = lampLibVM.selectedLampLibs.size > 0
        //标题上也需要全选
        titleBarAdapter.data[0].isChecked = lampLibVM.isSelectedAllLampLibs
        titleBarAdapter.notifyItemChanged(0)
    }

    private fun initListener() {

        vBinding.ivAddNewLampLib.setOnClickListener(LocalClearAndSwitchClickListener(Ref.LongRef(), this))

        vBinding.ivPublishLampLib.setOnClickListener(SwitchTo501ClickListener(Ref.LongRef(), this))
        vBinding.layoutContent.ivSorting.setOnClickListener(SortingOptionsClickListener(Ref.LongRef(), this))

        //启动批量下载
        vBinding.ivDownloadBatch.setOnClickListener(DownloadSelectedClickListener(Ref.LongRef(), this))
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text becomes null, which refreshEmptyDataView treats as "no search". Each edit
            // reruns the query and the sort synchronously.
            override fun afterTextChanged(s: Editable?) {
                queryParams = if (s.isNullOrEmpty()) {
                    null
                } else {
                    s.toString()
                }
                refreshData()
            }
        })



        vBinding.layoutContent.rvLampLib.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls the user drives are forwarded. The mirrored scrollBy runs while the
                // other list is idle, so that list does not echo the motion back and cause a loop.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    vBinding.layoutContent.rvRightFixedPanel.scrollBy(dx, dy)
                }
            }
        })

        vBinding.layoutContent.rvRightFixedPanel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is the mirror of the left list's listener and keeps rows vertically aligned
                // whichever list the user drags.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    vBinding.layoutContent.rvLampLib.scrollBy(dx, dy)
                }
            }
        })

    }

    override fun layoutId(): Int {
        return R.layout.frag_lamp_lib_community
    }


    private fun initObserver() {
        // The empty-state text is updated whenever the left adapter reports a whole-data change.
        leftDataAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshEmptyDataView()
            }
        })

    }

    private fun initAdapter() {
        // The order of these columns must match the row layout. Index 0, the checkbox, is also
        // what updateDownloadState updates.
        val titles = listOf(
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_CHECKBOX, ""),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT_WRAP, getString(R.string.lamp_lib_title_num_order)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_profile_image)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_brand_name)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_lamp_lib_name)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_mode_count)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_share_user)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_usage_heat)),
            TitleAdapterBeans(TitleAdapter.ItemType.VIEW_TYPE_TEXT, getString(R.string.lamp_lib_title_modified_date))
        )
        // 标题栏全选：只选中尚未下载的灯库
        titleBarAdapter = TitleAdapter(titles) { isChecked ->
            lampLibVM.selectedLampLibs.clear()
            lampLibVM.isSelectedAllLampLibs = isChecked
            // Select-all adds only fixtures that are not yet downloaded. With 5 rows of which 2
            // are downloaded, selectedLampLibs ends with 3 entries while the flag is still true.
            if (isChecked) {
                rvData.forEach {
                    val fixture = it.data as CommunityLampLibFixture
                    if (!fixture.isDownloaded) {
                        fixture.isSelected = true
                        lampLibVM.selectedLampLibs.add(fixture)
                    }
                }
            } else {
                rvData.forEach {
                    (it.data as CommunityLampLibFixture).isSelected = false
                }
            }
            updateDownloadState()
            // The same rvData list is resubmitted so that the left rows redraw their checkboxes.
            leftDataAdapter.submitList(rvData)
        }
        vBinding.layoutContent.rvTitleBar.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        vBinding.layoutContent.rvTitleBar.adapter = titleBarAdapter

        // The callback's position indexes rvData. Unchecking removes the fixture by communityId
        // and always clears the select-all flag, while checking one row never sets that flag.
        leftDataAdapter = LampLibAdapter(mutableListOf()) { isChecked, position ->
            val fixture = rvData[position].data as CommunityLampLibFixture
            if (isChecked) {
                fixture.isSelected = true
                lampLibVM.selectedLampLibs.add(fixture)
            } else {
                fixture.isSelected = false
                lampLibVM.selectedLampLibs.removeIf { it.communityId == fixture.communityId }
                lampLibVM.isSelectedAllLampLibs = false
            }
            updateDownloadState()
        }
        vBinding.layoutContent.rvLampLib.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        vBinding.layoutContent.rvLampLib.adapter = leftDataAdapter

        // The right panel has no checkbox callback. Its review and clone buttons both route to
        // `listener`, which reads the fixture from rvData at the same position.
        rightPanelAdapter = LampLibAdapter(mutableListOf())
        rightPanelAdapter.addOnItemChildClickListener(R.id.iv_review, listener)
        rightPanelAdapter.addOnItemChildClickListener(R.id.iv_clone, listener)
        vBinding.layoutContent.rvRightFixedPanel.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        vBinding.layoutContent.rvRightFixedPanel.adapter = rightPanelAdapter
    }

    private fun refreshEmptyDataView() {
        // This returns early once the base class's binding is gone, so a late adapter notification
        // does not touch views.
        if (binding == null) {
            return
        }
        if (rvData.isEmpty()) {
            // A non-null query chooses the "search empty" tip. A search made only of spaces still
            // counts here, even though refreshData skips the filter for it.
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
     * Null means no search. It is set from the search box and read by refreshData and
     * refreshEmptyDataView.
     */
    private var queryParams: String? = null

    /**
     * Only active fixtures with source 5 are loaded. Ordering is done afterwards in memory rather
     * than by the query.
     */
    internal fun refreshData() {
        var box = ObjectBox.communityLampLibBox
        var builder = box.query()
        builder.apply(CommunityLampLibFixture_.source.equal(5))

        builder.apply(CommunityLampLibFixture_.active.equal(true))

        // 按品牌名、灯库名或发布者模糊搜索
        if (!queryParams.isNullOrBlank()) {
            // Any of three case-insensitive substring matches is enough. For example, "led"
            // matches a company named "LEDCo", a fixture named "Spot Led" or a publisher
            // containing "led".
            val conditionOr = CommunityLampLibFixture_.companyName
                .contains(queryParams!!, QueryBuilder.StringOrder.CASE_INSENSITIVE) or
                    CommunityLampLibFixture_.fixtureName
                        .contains(queryParams!!, QueryBuilder.StringOrder.CASE_INSENSITIVE) or
                    CommunityLampLibFixture_.publisher
                        .contains(queryParams!!, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            builder.apply(conditionOr)

            val query = builder.build()
            val results = query.find()
            query.close()
            builder.close()
            sortDataAndAddToAdapter(results)
        } else {
            val query = builder.build()
            val results = query.find()
            query.close()
            builder.close()
            sortDataAndAddToAdapter(results)
        }
    }

    /**
     * Rows with an empty company or fixture name are kept out of the sort and appended after the
     * sorted rows in query order. If getSortingDatas returns null, the query results are used
     * unchanged.
     */
    private fun sortDataAndAddToAdapter(fixtures: MutableList<CommunityLampLibFixture>) {
        val validFixtures = fixtures.filter {
            it.companyName.length > 0 && it.fixtureName.length > 0
        }

        val invalidFixtures = fixtures.filter {
            it.companyName.isEmpty() || it.fixtureName.isEmpty()
        }

        // 对有效数据排序
        val sortedList = getSortingDatas(validFixtures)?.toMutableList()

        // 将无效数据追加到排序结果末尾
        sortedList?.addAll(invalidFixtures)

        // 添加到适配器
        addDataToAdapter(sortedList ?: fixtures)
    }


    /**
     * This returns null only when sortProperty matches none of the four properties. Each name
     * comparison sorts by lowercase first and then by exact case, so "abc" and "ABC" tie at first
     * and "ABC" then comes before "abc".
     */
    private fun getSortingDatas(fixturesList: List<CommunityLampLibFixture>): List<CommunityLampLibFixture>? {
        return when {
            sortProperty == CommunityLampLibFixture_.downloadCount -> {
                // Higher download counts come first, so 12 comes before 3. Ties fall to brand,
                // then name, then the earlier createDate.
                val comparator = compareByDescending<CommunityLampLibFixture> {
                    it.downloadCount  // 下载数降序
                }.thenComparing(compareBy<CommunityLampLibFixture> {
                    it.companyName.lowercase()     // 品牌名升序（不区分大小写）
                }).thenBy {
                    it.companyName
                }.thenComparing(compareBy<CommunityLampLibFixture> {
                    it.fixtureName.lowercase()     // 灯库名称升序
                }).thenBy {
                    it.fixtureName
                }.thenComparing(compareBy<CommunityLampLibFixture> {
                    it.createDate         // 新增时间升序
                })
                val sortedList = fixturesList.sortedWith(comparator)


                sortedList
            }

            sortProperty == CommunityLampLibFixture_.publishTime-> {
                // The date menu entry orders by modifyDate, newest first. Equal dates fall back to
                // the earlier createDate and then to brand and name.
                val comparator = compareByDescending<CommunityLampLibFixture> {
                    it.modifyDate     // 修改时间降序
                }.thenComparing(compareBy<CommunityLampLibFixture> {
                    it.createDate     // 新增时间升序
                }).thenComparing(compareBy<CommunityLampLibFixture> {
                    it.companyName.lowercase()     // 品牌名升序（不区分大小写）
                }).thenBy {
                    it.companyName
                }.thenComparing(compareBy<CommunityLampLibFixture> {
                    it.fixtureName.lowercase()     // 灯库名称升序
                }).thenBy {
                    it.fixtureName
                }
                fixturesList.sortedWith(comparator)
            }

            sortProperty == CommunityLampLibFixture_.companyName -> {
                // Sorts by brand, then name. Identical names fall back to the newest modifyDate
                // and then to the earliest createDate.
                val comparator = compareBy<CommunityLampLibFixture> {
                    it.companyName.lowercase()     // 品牌名升序（不区分大小写）
                }.thenBy {
                    it.companyName
                }.thenComparing(compareBy<CommunityLampLibFixture> {
                    it.fixtureName.lowercase()     // 灯库名称升序
                }).thenBy {
                    it.fixtureName
                }.thenComparing(compareByDescending<CommunityLampLibFixture> {
                    it.modifyDate     // 修改时间降序
                }).thenComparing(compareBy<CommunityLampLibFixture> {
                    it.createDate     // 新增时间升序
                })
                fixturesList.sortedWith(comparator)
            }

            sortProperty == CommunityLampLibFixture_.fixtureName -> {
                // Sorts the same way as the brand order but with name and brand swapped as the
                // first keys.
                val comparator = compareBy<CommunityLampLibFixture> {
                    it.fixtureName.lowercase()     // 灯库名称升序（不区分大小写）
                }.thenBy {
                    it.fixtureName
                }.thenComparing(compareBy<CommunityLampLibFixture> {
                    it.companyName.lowercase()     // 品牌名升序
                }).thenBy {
                    it.companyName
                }.thenComparing(compareByDescending<CommunityLampLibFixture> {
                    it.modifyDate     // 修改时间降序
                }).thenComparing(compareBy<CommunityLampLibFixture> {
                    it.createDate     // 新增时间升序
                })
                fixturesList.sortedWith(comparator)
            }

            else -> {
                return null
            }
        }
    }

    /**
     * Both lists are rebuilt in parallel, so position n in either adapter refers to fixtures[n].
     * The order number is index + 1, so the first row shows 1.
     */
    private fun addDataToAdapter(fixtures: MutableList<CommunityLampLibFixture>) {

        rvData.clear()
        operationsData.clear()
        fixtures.forEachIndexed { index, data ->
            rvData.add(LampLibAdapterBeans(LampLibAdapter.ItemType.LAMP_LIB_COMMUNITY, data, false, index + 1))
            // The right row's flag is the inverse of isDownloaded, so a fixture that is already
            // downloaded gets false.
            operationsData.add(LampLibAdapterBeans(LampLibAdapter.ItemType.COMMUNITY_OPERATION, Unit, !data.isDownloaded, 0))
            // The checkbox state is restored from the shared selection by communityId, so
            // selections survive a search or sort change that recreates the rows.
            val checked = lampLibVM.selectedLampLibs.any { it.communityId == data.communityId }

            data.isSelected = checked
        }
        // Each adapter receives the same list instance every time, and the instance is cleared and
        // refilled in place.
        leftDataAdapter.submitList(rvData)
        rightPanelAdapter.submitList(operationsData)
    }



    val listener: BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> =
        object : BaseQuickAdapter.OnItemChildClickListener<LampLibAdapterBeans> {
        // The position comes from the right panel but indexes rvData, which is valid only because
        // both lists are built in the same order.
        override fun onItemClick(adapter: BaseQuickAdapter<LampLibAdapterBeans, *>, view: View, position: Int) {
            when (view.id) {
                R.id.iv_review -> {

                    val lampLibIem = rvData[position].data as CommunityLampLibFixture
                    // Only the listed fields are copied into a fresh fixture. Every other field
                    // keeps the default of a new CommunityLampLibFixture, so the detail view does
                    // not share the row object.
                    val item = CommunityLampLibFixture().apply {
                        this.communityId = lampLibIem.communityId
                        this.createDate = lampLibIem.createDate
                        this.modifyDate = lampLibIem.modifyDate
                        this.companyId = lampLibIem.companyId
                        this.companyName = lampLibIem.companyName
                        this.mode = lampLibIem.mode
                        this.modeCount = lampLibIem.modeCount
                        this.fixtureName = lampLibIem.fixtureName
                        this.imgUrl = lampLibIem.imgUrl
                        this.libraryId = lampLibIem.libraryId
                        this.fixtureType = lampLibIem.fixtureType
                        this.source = lampLibIem.source
                        this.publishCode = lampLibIem.publishCode
                        this.downloadCount = lampLibIem.downloadCount
                        this.operation = lampLibIem.operation
                        this.channelModes = lampLibIem.channelModes
                    }

                    //查看详情
                    lampLibVM.switchFragment(100) {
                        // The copy is handed over by setting selectedCommunityFixture inside the
                        // switchFragment callback.
                        it.selectedCommunityFixture = item
                    }
                }

                R.id.iv_clone -> {

                    // Clicks on a clone button that is not in the selected state are ignored, and
                    // nothing is downloaded.
                    if (!view.isSelected)
                        return
                    //下载灯库
                    val item = rvData[position].data as CommunityLampLibFixture
                    showLoading()
                    // On success the fixture is stored as downloaded together with a copy for my
                    // library; the loading state ends with a fresh list either way.
                    lampLibVM.debounceFetchData({
                        LampLibRepository.downloadCommunityLampLib(item)
                    }, LampLibDownloadCallback(item, this@LampLibCommunityFragment))

                }
            }
        }
    }


}
