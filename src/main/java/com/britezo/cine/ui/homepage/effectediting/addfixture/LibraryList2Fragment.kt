/*
 * Shows the fixture library as two linked lists: brands on the left and the fixtures of the
 * selected brand on the right, with a search mode that swaps both lists for one flat result list.
 * Every rebuild reads ObjectBox directly. System-library fixtures are converted into
 * CommunityLampLibFixture objects and merged with community records, filtered by the sort index
 * kept in LampLibViewModel. refreshData fills the left list, and an observer on the left adapter
 * rebuilds the right list each time that list is reset. SystemFixtureLibraryVM's LiveData updates
 * only the tip text and the download button, plus one more refresh after a system update.
 */
package com.britezo.cine.ui.homepage.effectediting.addfixture

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLibraryList2Binding
import com.britezo.cine.databinding.ItemCommunityFixtureLibraryRightList2Binding
import com.britezo.cine.databinding.ItemFixtureLibraryLeftListBinding
import com.britezo.cine.databinding.ItemFixtureLibrarySearchResultListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.CommunityLampLibFixture
import com.britezo.cine.model.CommunityLampLibFixture_
import com.britezo.cine.model.FixtureBrandRecord
import com.britezo.cine.model.FixtureBrandRecord_
import com.britezo.cine.model.SystemLibraryBrand_
import com.britezo.cine.model.SystemLibraryFixture
import com.britezo.cine.model.SystemLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.lamplib.LampLibActivity
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.utils.getLocalTimeByTimeZone
import com.britezo.cine.view.MoreOpts1Popup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.cine.viewmodel.function.SystemFixtureLibraryVM
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.lib.network.NetworkStateManager

import io.objectbox.query.QueryBuilder

import razerdp.basepopup.BasePopupWindow

class LibraryList2Fragment : BaseAppFragment<MainViewModel, FragLibraryList2Binding>() {
    private var lAdapter: BaseBinderAdapter? = null
    private var rAdapter: BaseBinderAdapter? = null
    private var resultAdapter: BaseBinderAdapter? = null
    /**
     * Shared view model that receives the add-fixture page switches and the picked fixture.
     */
    private val lightLayoutViewModel by shareScopeViewModels<LightLayoutViewModel>("B")

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel("D")
    }

    override fun layoutId(): Int {
        return R.layout.frag_library_list2
    }

    /**
     * Holds sortProperty2 (sort index 0 to 3) and lastPos2 (selected brand row), so both outlive
     * this view and are shared with the activity.
     */
    private val lampLibVM by activityViewModels<LampLibViewModel>()
    /**
     * Built directly rather than through a ViewModel provider, so each fragment object owns its
     * own instance.
     */
    private val systemFixtureLibraryVM: SystemFixtureLibraryVM by lazy {
        SystemFixtureLibraryVM()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Order matters: indexes 0 to 3 here match the sortProperty2 values read by refreshData
        // and the popup, so sortProperty2 must stay within 0 to 3 for the lookup below.
        sortNames = mutableListOf(
            getString(R.string.lamp_lib_sorting_all),
            getString(R.string.lamp_lib_sorting_system),
            getString(R.string.lamp_lib_sorting_local),
            getString(R.string.lamp_lib_sorting_community)
        )
        vBinding.tvSortName.text = sortNames[lampLibVM.sortProperty2]
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // 500ms 内的重复点击忽略
        var searchOptLastClick = 0L
        // The timestamp is a local captured by the lambda, so each created view starts a new
        // throttle. Taps at 1000 ms and 1300 ms: the second is dropped and does not move the mark,
        // so a tap at 1600 ms is accepted.
        vBinding.clSearchOpt.setOnClickListener {
            if (System.currentTimeMillis() - searchOptLastClick < 500L) {
                return@setOnClickListener
            }
            searchOptLastClick = System.currentTimeMillis()
            showSearchOptPopup(vBinding.clSearchOpt)
        }

        vBinding.tvDownload.setOnClickListener {
            // Clearing the search fires afterTextChanged, which leaves search mode before the
            // download starts; the fresh data is shown when updateSystemFixtureLiveData triggers
            // refreshData.
            vBinding.etSearch.setText("")
            systemFixtureLibraryVM.getLamps()

        }

        vBinding.ivDelete.setOnClickListener {
            lightLayoutViewModel.switchAddFixtureFragment(20)
        }
        var gotoLampLibLastClick = 0L
        vBinding.clGotoLampLib.setOnClickListener {
            if (System.currentTimeMillis() - gotoLampLibLastClick < 500L) {
                return@setOnClickListener
            }
            gotoLampLibLastClick = System.currentTimeMillis()
            val intent =
                Intent(requireContext(), LampLibActivity::class.java)
            intent.putExtra("lamp_lib_page_type", 0)
            startActivity(intent)
        }

        // Adapters are recreated on every view, since onDestroyView nulls them.
        lAdapter = BaseBinderAdapter()
        rAdapter = BaseBinderAdapter()
        resultAdapter = BaseBinderAdapter()
        lAdapter!!.addItemBinder(FixtureBrandRecord::class.java, LeftLabelItemBinder())
        // The item animator is turned off on the left list.
        vBinding.rvLeft.itemAnimator = null
        vBinding.rvLeft.layoutManager =
            LinearLayoutManager(requireContext())
        vBinding.rvLeft.adapter = lAdapter
        rAdapter!!.addItemBinder(CommunityLampLibFixture::class.java, RightLabelItemBinder())
        vBinding.rvRight.layoutManager =
            LinearLayoutManager(requireContext())
        vBinding.rvRight.adapter = rAdapter

        // Runs each time the left adapter reports a full change, which each lAdapter.setList call
        // in this fragment causes, so selecting a brand or calling refreshData rebuilds the right
        // list for lData[lastPos2].
        lAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                if (lData.isEmpty()) {
                    rData.clear()
                    rAdapter?.setList(rData)
                } else {
                    rData.clear()
                    if (lampLibVM.lastPos2 < lData.size) {
                        // System fixtures are included only for sort indexes 0 and 1, matched on
                        // their brand against the selected company name, and tagged source 2. Both
                        // fixtureName and mode take the model.
                        if (lampLibVM.sortProperty2 == 0 || lampLibVM.sortProperty2 == 1) {
                            val systemQuery =
                                ObjectBox.store.boxFor(SystemLibraryFixture::class.java).query(
                                    SystemLibraryFixture_.brand.equal(lData[lampLibVM.lastPos2].companyName)
                                        .and(SystemLibraryFixture_.active.equal(true))
                                ).build()
                            val systemFixtures = systemQuery.find()
                            systemFixtures.forEach {
                                val lampLibFixture = CommunityLampLibFixture()
                                lampLibFixture.libraryId = it.libraryId
                                lampLibFixture.fixtureName = it.model
                                lampLibFixture.mode = it.model
                                lampLibFixture.companyName = it.companyCompatName
                                lampLibFixture.fixtureType = it.fixtureType
                                lampLibFixture.source = 2
                                lampLibFixture.channelModes = it.channelModes.toMutableList()
                                lampLibFixture.imgUrl = it.imgUrl
                                lampLibFixture.updateTimestamp = it.updateTimestamp
                                rData.add(lampLibFixture)
                            }
                            systemQuery.close()
                        }
                        // Community rows of the same company are added for every sort index except
                        // 1, excluding source 5 and deleted rows.
                        if (lampLibVM.sortProperty2 != 1) {
                            val communityFixtures =
                                ObjectBox.communityLampLibBox.query(
                                    CommunityLampLibFixture_.source.notEqual(5)
                                        .and(
                                            CommunityLampLibFixture_.operation.notEqual(
                                                CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value
                                            )
                                        )
                                        .and(CommunityLampLibFixture_.companyName.equal(lData[lampLibVM.lastPos2].companyName))
                                ).apply {
                                    // 按排序属性获取列表
                                    when (lampLibVM.sortProperty2) {
                                        1 -> {
                                            apply(CommunityLampLibFixture_.source.equal(2))
                                        }

                                        2 -> {
                                            apply(CommunityLampLibFixture_.source.equal(1))
                                        }

                                        3 -> {
                                            apply(CommunityLampLibFixture_.source.equal(3))
                                        }

                                        else -> {

                                        }
                                    }
                                }.order(CommunityLampLibFixture_.source).build()
                            // System entries are appended before community entries.
                            rData.addAll(communityFixtures.find())
                            communityFixtures.close()
                        }
                        // sortedBy is stable, so names equal when lowercased keep their prior
                        // order: system entries first, then community entries in ascending source
                        // order from the query.
                        rData = rData.sortedBy { it.fixtureName.lowercase() }
                            .toMutableList()
                        rAdapter?.setList(rData)
                        dismissLoading()
                    }
                }
            }
        })
        // Tapping the row already selected does nothing; otherwise the selection flag moves and
        // the reset list drives the observer above, which loads that brand's fixtures.
        lAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (lampLibVM.lastPos2 != position) {
                // The bounds check covers a stale lastPos2 left over from a longer list.
                if (lampLibVM.lastPos2 < lData.size) lData[lampLibVM.lastPos2].isSelected = false
                lData[position].isSelected = true
                lampLibVM.lastPos2 = position
                lAdapter?.setList(lData)
            }
        }
        // position indexes rData because rData is the list last handed to rAdapter.
        rAdapter!!.setOnItemClickListener { adapter, view, position ->
                lightLayoutViewModel.switchAddFixtureFragment(18) { it ->
                    val data = rData[position]
                    // Sets brand and model on the listed object itself before it is passed on
                    // under the key "data".
                    data.brand = data.companyName
                    data.model = data.fixtureName
                    it.putParcelable("data", data)
                }
        }

        resultAdapter!!.addItemBinder(CommunityLampLibFixture::class.java, ResultItemBinder())
        vBinding.rvSearchResult.layoutManager =
            LinearLayoutManager(requireContext())
        vBinding.rvSearchResult.adapter = resultAdapter

        // Search results are read from the adapter's own data, since the sorted list given to
        // setList is not kept in a field.
        resultAdapter!!.setOnItemClickListener { adapter, view, position ->
                lightLayoutViewModel.switchAddFixtureFragment(18) { it ->
                    val data = resultAdapter!!.data[position] as CommunityLampLibFixture
                    data.brand = data.companyName
                    data.model = data.fixtureName
                    it.putParcelable("data", data)
                }
        }
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty box maps to null, and a blank one also leaves search mode because
                // refreshData checks isNullOrBlank.
                queryParams = if (s.isNullOrEmpty()) null else s.toString()
                refreshData()
            }

        })

        // Must run after the observer is registered, so that the first left-list fill also fills
        // the right list.
        refreshData()

        // Asks whether system fixtures are already stored; the answer arrives through
        // existLastLampsLiveData.
        systemFixtureLibraryVM.existLastLamps()
    }

    override fun createObserver() {
        super.createObserver()

        systemFixtureLibraryVM.noNetConnectedLiveDataBean.observe(
            viewLifecycleOwner
        ) {
            vBinding.tvTip.text = getString(R.string.frag_system_library_java_1)

        }


        // A failed network state hides the download button. A restored one repeats the stored-data
        // check, which can show the button again.
        NetworkStateManager.instance.mNetworkStateCallback.observe(
            viewLifecycleOwner
        ) {
            if (!it.isSuccess) {
                vBinding.tvTip.text =
                    getString(R.string.frag_system_library_java_1)
                vBinding.tvDownload.visibility = View.GONE

            } else {
                systemFixtureLibraryVM.existLastLamps()
            }

        }

        systemFixtureLibraryVM.existLastLampsLiveData.observe(
            viewLifecycleOwner
        ) {
            // With stored data, the tip ends with the stored timestamp formatted for the local
            // time zone and the download button is shown.
            if (it.existLamps) {
                vBinding.tvTip.text =
                    getString(R.string.frag_system_library_java_3) + "${getLocalTimeByTimeZone(it.timestamp)}"
                vBinding.tvDownload.visibility = View.VISIBLE

            } else {
                //没有数据
                vBinding.tvTip.text = getString(R.string.frag_system_library_java_2)
                vBinding.tvDownload.visibility = View.GONE
            }

        }

        // After a system update the tip and button are reset and both lists are rebuilt from the
        // new rows.
        systemFixtureLibraryVM.updateSystemFixtureLiveData.observe(
            viewLifecycleOwner
        ) {
            vBinding.tvTip.text = getString(R.string.frag_system_library_java_2)
            vBinding.tvDownload.visibility = View.GONE
            refreshData()
        }


    }

    /**
     * Current search text. Null or blank means brand-list mode, anything else means search mode in
     * refreshData.
     */
    private var queryParams: String? = null
    /**
     * Positions outside 0 to 3 keep the old sort index but still reset the selection and refresh.
     */
    private fun updateLampLibsBySort(position: Int) {
        when (position) {
            0 -> {
                lampLibVM.sortProperty2 = 0
            }

            1 -> {
                lampLibVM.sortProperty2 = 1
            }

            2 -> {
                lampLibVM.sortProperty2 = 2
            }

            3 -> {
                lampLibVM.sortProperty2 = 3
            }

            else -> {

            }
        }
        // The brand list changes with the filter, so the selection goes back to the first row.
        lampLibVM.lastPos2 = 0
        refreshData()
    }

    /**
     * Builds the shared community query (source not 5, not deleted, plus the sort filter) and then
     * uses it either for search results or for the set of brand names. The builder is closed on
     * every path.
     */
    private fun refreshData() {
        val communityBuilder = ObjectBox.communityLampLibBox.query(
            CommunityLampLibFixture_.source.notEqual(5)
                .and(
                    CommunityLampLibFixture_.operation.notEqual(
                        CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value
                    )
                )
        ).apply {
            // 按排序属性获取列表
            when (lampLibVM.sortProperty2) {

                1 -> {
                    // The apply inside the scope block adds the condition to the query builder,
                    // ANDed with the base conditions. Sort 1 keeps source 2, sort 2 keeps source
                    // 1, sort 3 keeps source 3, and sort 0 adds nothing.
                    apply(CommunityLampLibFixture_.source.equal(2))
                }

                2 -> {
                    apply(CommunityLampLibFixture_.source.equal(1))
                }

                3 -> {
                    apply(CommunityLampLibFixture_.source.equal(3))
                }

                else -> {

                }
            }
        }

        // 关键字非空
        if (!queryParams.isNullOrBlank()) {
            val cpArray = arrayListOf<CommunityLampLibFixture>()
            if (lampLibVM.sortProperty2 == 0 || lampLibVM.sortProperty2 == 1) {
                // The chain groups as (model contains OR brand contains) AND active, both matched
                // case-insensitively. Searching "par" finds an active fixture with model "PAR 64"
                // or with a brand containing "Par".
                val systemQuery =
                    ObjectBox.systemLibraryFixtureBox.query(
                        SystemLibraryFixture_.model.contains(
                            queryParams!!,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                            .or(
                                SystemLibraryFixture_.brand.contains(
                                    queryParams!!,
                                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                                )
                            )
                            .and(SystemLibraryFixture_.active.equal(true))
                    ).build()
                val systemFixtures = systemQuery.find()
                systemFixtures.forEach {
                    val lampLibFixture = CommunityLampLibFixture()
                    lampLibFixture.libraryId = it.libraryId
                    lampLibFixture.fixtureName = it.model
                    lampLibFixture.mode = it.model
                    lampLibFixture.companyName = it.companyCompatName
                    lampLibFixture.fixtureType = it.fixtureType
                    lampLibFixture.source = 2
                    lampLibFixture.channelModes = it.channelModes.toMutableList()
                    lampLibFixture.imgUrl = it.imgUrl
                    lampLibFixture.updateTimestamp = it.updateTimestamp
                    cpArray.add(lampLibFixture)
                }
                systemQuery.close()
            }
            if (lampLibVM.sortProperty2 != 1) {
                // Adds (companyName contains OR fixtureName contains) on top of the base and sort
                // conditions.
                communityBuilder.apply(
                    CommunityLampLibFixture_.companyName.contains(
                        queryParams!!,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                        .or(
                            CommunityLampLibFixture_.fixtureName.contains(
                                queryParams!!,
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            )
                        )
                )
                val communityQuery = communityBuilder.build()
                communityQuery.find().forEach {
                    cpArray.add(it)
                }
                communityQuery.close()
                // communityBuilder is closed on every path after at most one build, so it must
                // not be reused after this.
                communityBuilder.close()
            } else {
                communityBuilder.close()
            }
            // Results are ordered by lowercased company name; ties keep the order in which they
            // were added, system before community.
            resultAdapter?.setList(cpArray.sortedBy { it.companyName.lowercase() })
            vBinding.clSearchResult.visibility = View.VISIBLE
            if (cpArray.isEmpty()) {
                // 展示空布局
                vBinding.tvCurrentState.visibility = View.VISIBLE
            } else {
                vBinding.tvCurrentState.visibility = View.GONE
            }

        } else {
            // Brand-list mode: the community query is used only to learn which company names have
            // community fixtures.
            vBinding.clSearchResult.visibility = View.GONE
            // 自定义排列
            lData.clear()
            val fixtureBrands: MutableList<FixtureBrandRecord> = ArrayList()
            val communityFixtures = communityBuilder.build()
            val cpList = communityFixtures.find()
            communityFixtures.close()
            val cpSet = cpList.map { it.companyName }.toSet()
            communityBuilder.close()


            // 所有厂商 - 系统灯库 - 本地灯库 - 社区当前账号灯库 - 社区其他账号灯库合计到一个列表
            // 1. 云灯库的灯光品牌
            val cpFixtureBrandBox =
                ObjectBox.fixtureBrandBox.query().order(FixtureBrandRecord_.companyName)
                    .build().let { q -> q.find().also { q.close() } }.filter {
                        cpSet.contains(it.companyName)
                    }
            fixtureBrands.addAll(cpFixtureBrandBox)
            // 2. 系统灯光的灯光品牌, 本地灯光的灯光品牌 - 当前登陆账号原创与发布灯库的品牌 - 其他用户原创与发布灯库的品牌, 并且去除重复的部分
            if (lampLibVM.sortProperty2 == 0 || lampLibVM.sortProperty2 == 1) {
                // For sort 0 or 1, active system brands are added unless their name is already in
                // cpSet; a missing brand name becomes an empty string.
                val systemFixtureBrands =
                    ObjectBox.systemLibraryBrandBox.query()
                        .equal(SystemLibraryBrand_.active, true)
                        .order(SystemLibraryBrand_.orderNum)
                        .build().let { q -> q.find().also { q.close() } }
                systemFixtureBrands.forEach {
                    if (!cpSet.contains(it.brand)) {
                        fixtureBrands.add(
                            FixtureBrandRecord().apply {
                                companyId = it.companyId
                                companyName = it.brand ?: ""
                                isSelected = it.isSelected
                                orderNum = it.orderNum.toInt()
                            }
                        )
                    }
                }
            }
            // 指定品牌置顶，其余厂商按字母表排序
            fixtureBrands.sortedWith(
                compareBy<FixtureBrandRecord>(
                    { if (it.companyName.lowercase() == "lorreto") -1 else 1 },
                    { it.companyName.lowercase() }
                )
            ).withIndex().forEach { (index, value) ->
                    value.isSelected = index == lampLibVM.lastPos2
                    // Iterates a sorted copy. Both sort keys are lowercased names, with one fixed
                    // name given key -1 so it comes first: "Beta" and "alpha" become pinned,
                    // alpha, Beta. Exactly one row is selected when lastPos2 is below the size, so
                    // after a sort change (lastPos2 0) the first row is selected.
                    this@LibraryList2Fragment.lData.add(value)
                }

            // The empty view shows when no brand passed the filters; the setList below still runs
            // and clears the right list.
            vBinding.tvEmptyData.visibility =
                if (lData.isEmpty()) View.VISIBLE else View.GONE
            lAdapter?.setList(lData)
        }
    }

    private lateinit var sortNames: MutableList<String>
    /**
     * requireParentFragment throws unless this fragment sits inside a parent fragment. Picking an
     * item updates the label and runs updateLampLibsBySort with the same index.
     */
    internal fun showSearchOptPopup(targetView: View) {
        requireParentFragment().let {
            MoreOpts1Popup(
                it,
                sortNames,
                requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size160).toInt(),
                R.layout.item_popup_fragment_device_more2,
                OnItemClickListener { adapter, view, position ->
                    vBinding.tvSortName.text = sortNames[position]
                    updateLampLibsBySort(position)
                }
            ).apply {
                setPopupGravityMode(
                    BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
                )
                // Places the popup below the anchor, centred horizontally.
                setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                showPopupWindow(targetView)
            }
        }
    }

    /**
     * The adapters are dropped with the view, while lData and rData remain on the fragment and are
     * refilled by the next refreshData.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lAdapter = null
        rAdapter = null
        resultAdapter = null
    }

    /**
     * Brand row: the title's selected state follows isSelected, which refreshData and the left
     * click listener keep on one row.
     */
    class LeftLabelItemBinder :
        QuickViewBindingItemBinder<FixtureBrandRecord, ItemFixtureLibraryLeftListBinding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
        ): ItemFixtureLibraryLeftListBinding {
            val rootView =
                ItemFixtureLibraryLeftListBinding.inflate(layoutInflater, parent, false)
            return rootView
        }

        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryLeftListBinding>,
            data: FixtureBrandRecord
        ) {
            holder.viewBinding.tvTitle.text = data.companyName
            holder.viewBinding.tvTitle.isSelected = data.isSelected
        }
    }

    /**
     * Fixture row of the right list, showing only the fixture name.
     */
    class RightLabelItemBinder :
        QuickViewBindingItemBinder<CommunityLampLibFixture, ItemCommunityFixtureLibraryRightList2Binding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
        ): ItemCommunityFixtureLibraryRightList2Binding {
            val rootView =
                ItemCommunityFixtureLibraryRightList2Binding.inflate(layoutInflater, parent, false)
            return rootView
        }

        override fun convert(
            holder: BinderVBHolder<ItemCommunityFixtureLibraryRightList2Binding>,
            data: CommunityLampLibFixture
        ) {
            holder.viewBinding.tvName.text = data.fixtureName
        }
    }

    /**
     * Search row, showing company and fixture name, since results span several brands.
     */
    class ResultItemBinder :
        QuickViewBindingItemBinder<CommunityLampLibFixture, ItemFixtureLibrarySearchResultListBinding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
        ): ItemFixtureLibrarySearchResultListBinding {
            val rootView =
                ItemFixtureLibrarySearchResultListBinding.inflate(layoutInflater, parent, false)
            return rootView
        }

        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibrarySearchResultListBinding>,
            data: CommunityLampLibFixture
        ) {
            holder.viewBinding.tvBrandName.text = data.companyName
            holder.viewBinding.tvFixtureName.text = data.fixtureName
        }
    }

    /**
     * Brand list shown on the left. It is cleared and refilled in place by refreshData, and
     * lastPos2 indexes into it.
     */
    val lData: MutableList<FixtureBrandRecord> = ArrayList()
    /**
     * Fixtures of the selected brand. The field is replaced on each rebuild, and the right click
     * listener reads it by position.
     */
    var rData: MutableList<CommunityLampLibFixture> = ArrayList()
}
