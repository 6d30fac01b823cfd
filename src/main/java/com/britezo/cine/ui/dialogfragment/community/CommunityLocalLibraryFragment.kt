/*
 * Shows a two-pane fixture browser backed by ObjectBox, with brands on the left, the chosen
 * brand's fixtures on the right, and a flat result list whenever search text is entered.
 * refreshData builds either the search results or the brand list from the community fixture box,
 * the system fixture box and the two brand boxes, filtered by lampLibVM.sortProperty. Setting the
 * brand list on lAdapter fires a registered data observer, which rebuilds rData for the brand at
 * lampLibVM.lastPos, so the right pane follows the left. The sort choice and the selected brand
 * index live in the activity-scoped LampLibViewModel, and system-library status from
 * SystemFixtureLibraryVM drives the tip text and the download button.
 */
package com.britezo.cine.ui.dialogfragment.community

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.britezo.cine.R
import com.britezo.cine.databinding.FragCommunityLocalLibBinding
import com.britezo.cine.databinding.ItemCommunityFixtureLibraryRightListBinding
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
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.ui.lamplib.LampLibActivity
import com.britezo.cine.ui.lamplib.viewmodel.LampLibViewModel
import com.britezo.cine.utils.getLocalTimeByTimeZone
import com.britezo.cine.view.MoreOpts1Popup
import com.britezo.cine.viewmodel.function.SystemFixtureLibraryVM
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.lib.network.NetworkStateManager
import io.objectbox.kotlin.and
import io.objectbox.kotlin.or
import io.objectbox.query.QueryBuilder
import razerdp.basepopup.BasePopupWindow

class CommunityLocalLibraryFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragCommunityLocalLibBinding>() {

    /**
     * Activity-scoped, so sortProperty and lastPos are shared with other fragments of the same
     * activity and survive this fragment's view being rebuilt.
     */
    private val lampLibVM: LampLibViewModel by activityViewModels()
    private val systemFixtureLibraryVM: SystemFixtureLibraryVM by lazy { SystemFixtureLibraryVM() }

    /**
     * The three adapters are created in initView and set to null in onDestroyView; the many ?.
     * calls turn into no-ops once the view is gone.
     */
    private var lAdapter: BaseBinderAdapter? = null
    private var rAdapter: BaseBinderAdapter? = null
    private var resultAdapter: BaseBinderAdapter? = null
    /**
     * Holds the sort labels in popup order, so the index shown and the index stored in
     * sortProperty are the same number (0 to 3).
     */
    private lateinit var sortNames: List<String>
    /**
     * Current search text, or null when the field is empty; refreshData treats null or blank as
     * "no search" and shows the brand panes instead.
     */
    private var queryParams: String? = null

    /**
     * Brands backing the left list; refreshData clears and refills this same instance, and lastPos
     * indexes into it.
     */
    val lData: MutableList<FixtureBrandRecord> = mutableListOf()
    /**
     * A var because the observer replaces it with a sorted copy; the right adapter is given that
     * copy, so click positions index the same list that is displayed.
     */
    var rData: MutableList<CommunityLampLibFixture> = mutableListOf()

    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel("D")
    }

    override fun layoutId(): Int = R.layout.frag_community_local_lib

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the selection and the sort only on a fresh create; after a restore the values
        // already held by the activity view model are kept.
        if (savedInstanceState == null) {
            lampLibVM.lastPos = 0
            lampLibVM.sortProperty = 0
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        sortNames = listOf(
            getString(R.string.lamp_lib_sorting_all),
            getString(R.string.lamp_lib_sorting_system),
            getString(R.string.lamp_lib_sorting_local),
            getString(R.string.lamp_lib_sorting_community),
        ).toMutableList()

        // Reads sortProperty before any popup choice, so the label matches a sort kept from an
        // earlier visit.
        vBinding.tvSortName.text = sortNames[lampLibVM.sortProperty]

        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())


        //返回
        vBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
        // Time of the last accepted tap; taps within 500 ms of it are dropped so the popup is not
        // opened twice.
        var lastSearchOptClick = 0L
        vBinding.clSearchOpt.setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            if (System.currentTimeMillis() - lastSearchOptClick < 500L) return@setOnClickListener
            lastSearchOptClick = System.currentTimeMillis()
            showSearchOptPopup(vBinding.clSearchOpt)
        }
        vBinding.tvDownload.setOnClickListener {
            // Clearing the text fires the watcher, which sets queryParams to null and redraws the
            // brand panes before the download starts.
            vBinding.etSearch.setText("")
            systemFixtureLibraryVM.getLamps()
        }
        vBinding.ivDelete.setOnClickListener {
            mvm.switchDialogFragment(19)
        }
        // Same 500 ms debounce as the search option, here so that two activities are not launched.
        var lastGotoLampLibClick = 0L
        vBinding.clGotoLampLib.setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            if (System.currentTimeMillis() - lastGotoLampLibClick < 500L) return@setOnClickListener
            lastGotoLampLibClick = System.currentTimeMillis()
            val intent = Intent(requireContext(), LampLibActivity::class.java)
            intent.putExtra("lamp_lib_page_type", 0)
            startActivity(intent)
        }

        lAdapter = BaseBinderAdapter()
        rAdapter = BaseBinderAdapter()
        resultAdapter = BaseBinderAdapter()

        lAdapter?.addItemBinder(FixtureBrandRecord::class.java, LeftLabelItemBinder())
        vBinding.rvLeft.itemAnimator = null
        vBinding.rvLeft.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvLeft.adapter = lAdapter

        rAdapter?.addItemBinder(CommunityLampLibFixture::class.java, RightLabelItemBinder())
        vBinding.rvRight.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvRight.adapter = rAdapter


        // Every lAdapter.setList fires this observer, so the right pane is recomputed after each
        // refresh of the brands and after each brand click.
        lAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() {
                super.onChanged()
                // With no brands the right list is emptied and the index checks below are skipped.
                if (lData.isEmpty()) {
                    rData.clear()
                    rAdapter?.setList(rData)
                    return
                }
                rData.clear()
                // The right list is refilled only while lastPos points inside lData; otherwise
                // it is shown empty.
                if (lampLibVM.lastPos < lData.size) {

                    // Sorts 0 and 1 include system fixtures for the selected brand, matched on the
                    // brand field and limited to active entries.
                    if (lampLibVM.sortProperty == 0 || lampLibVM.sortProperty == 1) {
                        val result = ObjectBox.store.boxFor(SystemLibraryFixture::class.java)
                            .query(
                                SystemLibraryFixture_.brand.equal(lData[lampLibVM.lastPos].companyName) and
                                        SystemLibraryFixture_.active.equal(true)
                            )
                            .build()
                        val systemFixtures = result.find()
                        systemFixtures.forEach { fixture ->
                            val e = CommunityLampLibFixture()
                            e.libraryId = fixture.libraryId
                            e.fixtureName = fixture.model
                            e.mode = fixture.model
                            e.companyName = fixture.companyCompatName
                            e.fixtureType = fixture.fixtureType
                            e.source = 2
                            e.channelModes = fixture.channelModes.toMutableList()
                            e.imgUrl = fixture.imgUrl
                            e.updateTimestamp = fixture.updateTimestamp
                            rData.add(e)
                        }
                        // Closes the query explicitly; it is not wrapped in use here.
                        result.close()
                    }
                    // Sort 1 shows system fixtures only, so the community box is queried for sorts
                    // 0, 2 and 3; entries with source 5 and entries marked for delete are always
                    // left out.
                    if (lampLibVM.sortProperty != 1) {
                        var queryBuilder = ObjectBox.communityLampLibBox.query(
                            CommunityLampLibFixture_.source.notEqual(5) and
                                    CommunityLampLibFixture_.operation.notEqual(CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value) and
                                    CommunityLampLibFixture_.companyName.equal(lData[lampLibVM.lastPos].companyName)
                        )
                        // Sort 2 keeps source 1 and sort 3 keeps source 3; sort 0 adds no source
                        // filter, and the case for 1 cannot run inside this branch.
                        when (lampLibVM.sortProperty) {
                            1 -> queryBuilder.apply(CommunityLampLibFixture_.source.equal(2))
                            2 -> queryBuilder.apply(CommunityLampLibFixture_.source.equal(1))
                            3 -> queryBuilder.apply(CommunityLampLibFixture_.source.equal(3))
                        }
                        queryBuilder.order(CommunityLampLibFixture_.source)
                        val results = queryBuilder.build()
                        rData.addAll(results.find())
                        results.close()
                    }
                    // Sorts by lowercased name, so for example "beam", "Spot" and "Wash" keep that
                    // order even though their capitals differ.
                    rData = rData.sortedBy { it.fixtureName.lowercase() }.toMutableList()
                    rAdapter?.setList(rData)

                    dismissLoading()
                } else {
                    rAdapter?.setList(rData)
                }
            }
        })


        // 左边选中
        lAdapter?.setOnItemClickListener { adapter, view, position ->
            if (lampLibVM.lastPos != position) {
                if (lampLibVM.lastPos < lData.size) {
                    lData[lampLibVM.lastPos].isSelected = false
                    lData[position].isSelected = true
                    lampLibVM.lastPos = position
                    lAdapter?.setList(lData)
                }
            }
        }

        // Before the item is passed on under the key "data", its brand and model are filled from
        // companyName and fixtureName.
        rAdapter?.setOnItemClickListener { adapter, view, position ->
            mvm.switchDialogFragment(12
            ) {
                rData[position].brand = rData[position].companyName
                rData[position].model = rData[position].fixtureName
                it.putParcelable("data", rData[position])
            }

        }

        resultAdapter?.addItemBinder(CommunityLampLibFixture::class.java, ResultItemBinder())
        vBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvSearchResult.adapter = resultAdapter
        // Reads the item from the adapter's own data rather than from a field, because search
        // results are kept only in resultAdapter.
        resultAdapter?.setOnItemClickListener { _, _, position ->
            mvm.switchDialogFragment(12
            ) {
                (resultAdapter!!.data[position] as CommunityLampLibFixture).apply {
                    brand = companyName
                    model = fixtureName
                }
                it.putParcelable(
                    "data",
                    (resultAdapter!!.data[position] as CommunityLampLibFixture)
                )
            }
        }

        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An emptied field stores null; any other text, even spaces, is stored, and each
            // change runs a full refresh.
            override fun afterTextChanged(s: Editable?) {
                queryParams = if (s.isNullOrEmpty()) null else s.toString()
                refreshData()
            }
        })
        refreshData()

        // Asks whether a system library is present so the tip line and the download button can be
        // set by the observer in createObserver.
        systemFixtureLibraryVM.existLastLamps()
    }

    /**
     * Builds either the search results or the brand list from the current sortProperty and
     * queryParams, then hands the data to the matching adapter.
     */
    private fun refreshData() {

        // Base community query shared by both branches: source 5 and entries marked for delete are
        // excluded, and the sort filter below narrows it by source.
        val queryBuilder = ObjectBox.communityLampLibBox.query(
            CommunityLampLibFixture_.source.notEqual(5) and CommunityLampLibFixture_.operation.notEqual(
                CommunityLampLibFixture.OPERATION.OPERATION_DELETE.value
            )
        )
        when (lampLibVM.sortProperty) {
            1 -> queryBuilder.apply(CommunityLampLibFixture_.source.equal(2))
            2 -> queryBuilder.apply(CommunityLampLibFixture_.source.equal(1))
            3 -> queryBuilder.apply(CommunityLampLibFixture_.source.equal(3))
        }

        // Search branch: system fixtures matching model or brand, plus community fixtures matching
        // companyName or fixtureName, all case-insensitive.
        if (!queryParams.isNullOrBlank()) {
            val tempData = mutableListOf<CommunityLampLibFixture>()

            if (lampLibVM.sortProperty == 0 || lampLibVM.sortProperty == 1) {
                val result = ObjectBox.systemLibraryFixtureBox
                    .query(
                        (SystemLibraryFixture_.model.contains(
                            queryParams!!, QueryBuilder.StringOrder.CASE_INSENSITIVE
                        ) or SystemLibraryFixture_.brand.contains(
                            queryParams!!, QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )) and SystemLibraryFixture_.active.equal(true)
                    ).build()

                // Copies the same fields as the right-pane conversion except imgUrl, which stays
                // at its default on search results.
                result.find().forEach { fixture ->
                    val e = CommunityLampLibFixture()
                    e.libraryId = fixture.libraryId
                    e.fixtureName = fixture.model
                    e.mode = fixture.model
                    e.companyName = fixture.companyCompatName
                    e.fixtureType = fixture.fixtureType
                    e.source = 2
                    e.channelModes = fixture.channelModes.toMutableList()
                    e.updateTimestamp = fixture.updateTimestamp
                    tempData.add(e)
                }
                result.close()
            }

            // For sort 1 no community rows are searched; the builder is still closed below without
            // being built.
            if (lampLibVM.sortProperty != 1) {
                queryBuilder.apply(
                    CommunityLampLibFixture_.companyName.contains(
                        queryParams!!,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    ) or CommunityLampLibFixture_.fixtureName.contains(
                        queryParams!!,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                ).build().use { it.find() }
                    .forEach { tempData.add(it) }
            }
            queryBuilder.close()
            // Results are ordered by lowercased brand name only, so fixtures of one brand stay
            // grouped.
            val lastData = tempData.sortedBy { it.companyName.lowercase() }
            resultAdapter?.setList(lastData)

            vBinding.clSearchResult.isVisible = true
            // The search pane stays visible even with no match; tvCurrentState is shown in that
            // case.
            vBinding.tvCurrentState?.isVisible = lastData.isEmpty()

        } else {
            // Brand branch: hides the search pane and rebuilds lData from scratch.
            vBinding.clSearchResult.isVisible = false
            lData.clear()

            val tempData = mutableListOf<FixtureBrandRecord>()

            /*队列中导入的品牌*/
            val fixtures = queryBuilder.build().use { it.find() }
            // Brand names that have at least one community fixture passing the current sort
            // filter; this set picks the imported brands and also removes duplicate system brands.
            val ids = fixtures.map { it.companyName }.toSet()
            queryBuilder.close()

            // All stored brand records ordered by name, then kept only if a matching community
            // fixture exists.
            val queue = ObjectBox.fixtureBrandBox.query()
                .order(FixtureBrandRecord_.companyName).build().use { it.find() }
            val filterData = mutableListOf<FixtureBrandRecord>()
            queue.forEach {
                if (ids.contains(it.companyName)) {
                    filterData.add(it)
                }
            }
            filterData.forEach { tempData.add(it) }

            /*系统品牌*/
            if (lampLibVM.sortProperty == 0 || lampLibVM.sortProperty == 1) {
                val result = ObjectBox.systemLibraryBrandBox
                    .query(
                        SystemLibraryBrand_.active.equal(true)
                    ).order(SystemLibraryBrand_.orderNum).build()
                val list = result.find()
                result.close()

                //队列中已包含的系统品牌去掉
                list.forEach {
                    if (!ids.contains(it.brand)) {
                        tempData.add(
                            FixtureBrandRecord().apply {
                                companyId = it.companyId
                                // A null system brand name becomes an empty string so the
                                // lowercase sort below does not fail.
                                companyName = it.brand ?: ""
                                isSelected = it.isSelected
                                orderNum = it.orderNum.toInt()
                            }
                        )
                    }
                }
            }

            //排序
            val lastData = tempData.sortedWith(
                compareBy(
                    { if (it.companyName.lowercase() == "lorreto") -1 else 1 },
                    { it.companyName.lowercase() }
                )
            )

            val r = mutableListOf<FixtureBrandRecord>()
            // Marks only the entry at lastPos as selected; after a sort change lastPos is 0, so
            // the first brand is highlighted.
            lastData.forEachIndexed { index, f ->
                f.isSelected = index == lampLibVM.lastPos
                r.add(f)
            }
            lData.addAll(r)

            vBinding.tvEmptyData.isVisible = lData.isEmpty()
            // This setList fires the lAdapter observer, which fills the right pane for the brand
            // at lastPos.
            lAdapter?.setList(lData)
        }


    }

    override fun createObserver() {
        super.createObserver()

        // Without a connection the tip shows the no-network text; download visibility is left as
        // it is here.
        systemFixtureLibraryVM.noNetConnectedLiveDataBean.observe(viewLifecycleOwner) {
            vBinding.tvTip?.text = getString(R.string.frag_system_library_java_1)
        }
        //网络监听
        NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) {
            if (!it.isSuccess) {
                vBinding.tvTip?.text = getString(R.string.frag_system_library_java_1)
                vBinding.tvDownload?.isVisible = false
                return@observe
            }
            systemFixtureLibraryVM.existLastLamps()
        }
        systemFixtureLibraryVM.existLastLampsLiveData.observe(viewLifecycleOwner) {
            // When a library exists, the tip adds its timestamp converted to local time and the
            // download button is shown.
            if (it.existLamps) {
                vBinding.tvTip?.text =
                    getString(R.string.frag_system_library_java_3) + getLocalTimeByTimeZone(it.timestamp)
                vBinding.tvDownload?.isVisible = true
            } else {
                vBinding.tvTip?.text = getString(R.string.frag_system_library_java_2)
                vBinding.tvDownload?.isVisible = false
            }
        }
        // After the system fixtures are updated, the download button is hidden and both panes are
        // rebuilt so new system fixtures appear.
        systemFixtureLibraryVM.updateSystemFixtureLiveData.observe(viewLifecycleOwner) {
            vBinding.tvTip?.text = getString(R.string.frag_system_library_java_2)
            vBinding.tvDownload?.isVisible = false
            refreshData()
        }
    }

    /**
     * Positions 0 to 3 map directly to sortProperty; any other position keeps the old sort but
     * still resets the selection to the first brand and refreshes.
     */
    private fun updateLampLibsBySort(position: Int) {
        when (position) {
            0 -> {
                lampLibVM.sortProperty = 0
            }

            1 -> {
                lampLibVM.sortProperty = 1
            }

            2 -> {
                lampLibVM.sortProperty = 2
            }

            3 -> {
                lampLibVM.sortProperty = 3
            }
        }

        lampLibVM.lastPos = 0
        refreshData()
    }

    @SuppressLint("SetTextI18n")
    internal fun showSearchOptPopup(targetView: View) {
        // The popup is built on the parent fragment and gets a copy of sortNames, so the list it
        // shows cannot change sortNames.
        val popupWindow = MoreOpts1Popup(
            this.requireParentFragment(),
            sortNames.toMutableList(),
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size160).toInt(),
            R.layout.item_popup_fragment_device_more2,
            object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // The label is updated before the refresh, from the same list index that
                    // becomes sortProperty.
                    vBinding.tvSortName.text = sortNames[position]
                    updateLampLibsBySort(position)
                }
            }
        ).apply {
            // Places the popup below the anchor view and centred on it.
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER)
        }
        popupWindow.showPopupWindow(targetView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rAdapter = null
        lAdapter = null
        resultAdapter = null
    }

    /**
     * Shows a brand name; the TextView's selected state follows isSelected, which refreshData and
     * the left click listener keep on exactly one entry.
     */
    class LeftLabelItemBinder :
        QuickViewBindingItemBinder<FixtureBrandRecord, ItemFixtureLibraryLeftListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryLeftListBinding>,
            data: FixtureBrandRecord
        ) {
            holder.viewBinding.tvTitle.text = data.companyName
            holder.viewBinding.tvTitle.isSelected = data.isSelected
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureLibraryLeftListBinding =
            ItemFixtureLibraryLeftListBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Shows only the fixture name; the brand is already shown by the left pane.
     */
    class RightLabelItemBinder :
        QuickViewBindingItemBinder<CommunityLampLibFixture, ItemCommunityFixtureLibraryRightListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemCommunityFixtureLibraryRightListBinding>,
            data: CommunityLampLibFixture
        ) {
            holder.viewBinding.tvName.text = data.fixtureName
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCommunityFixtureLibraryRightListBinding =
            ItemCommunityFixtureLibraryRightListBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Shows both brand and fixture name, since search results mix fixtures from many brands.
     */
    class ResultItemBinder :
        QuickViewBindingItemBinder<CommunityLampLibFixture, ItemFixtureLibrarySearchResultListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibrarySearchResultListBinding>,
            data: CommunityLampLibFixture
        ) {
            holder.viewBinding.tvBrandName.text = data.companyName
            holder.viewBinding.tvFixtureName.text = data.fixtureName
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureLibrarySearchResultListBinding =
            ItemFixtureLibrarySearchResultListBinding.inflate(layoutInflater, parent, false)

    }

}
