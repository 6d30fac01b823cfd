/*
 * Shows the fixture records stored in an ObjectBox box in two RecyclerViews side by side: a
 * scrolling data list and a fixed right panel that carries the actions for each row. refreshData
 * queries the box with the current sort property and the optional search text. It gives the same
 * result list to three adapters, so a position taken from the panel picks out the same record in
 * each of them. Typing in the search box, choosing a sort, resuming the fragment and confirming a
 * delete all end in refreshData. Requests for a new, viewed, cloned or modified fixture go through
 * the shared MainViewModel's switchFragment with a pageType, and every request except the new one
 * also passes the selected record.
 */
package com.britezo.cine.ui.localfixture

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLocalFixtureLibraryBinding
import com.britezo.cine.databinding.ItemFragLocalFixtureLibraryLeftDataListBinding
import com.britezo.cine.databinding.ItemFragLocalFixtureLibraryRightFixedPanelListBinding
import com.britezo.cine.model.LocalLibraryBrand_
import com.britezo.cine.model.LocalLibraryFixture
import com.britezo.cine.model.LocalLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.utils.toDateString1
import com.britezo.cine.view.createCommonTip6Popup
import com.britezo.cine.view.MoreOptsPopup
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.ui.my.MineActivity
import com.britezo.common.base.BaseAppFragment
import io.objectbox.Property
import io.objectbox.kotlin.or
import io.objectbox.query.QueryBuilder
import razerdp.basepopup.BasePopupWindow

class LocalFixtureLibraryFragment : BaseAppFragment<MainViewModel, FragLocalFixtureLibraryBinding>() {

    /**
     * Never attached to a RecyclerView; it holds the current list so the delete popup and the
     * empty-state check can look records up by position.
     */
    private val adapter = BaseBinderAdapter()
    /**
     * Current search text; null means no filter, and it is only set in afterTextChanged.
     */
    private var queryParams: String? = null
    /**
     * Defaults to modifyDate, which refreshData sorts descending, so the most recently modified
     * fixtures come first.
     */
    private var sortProperty: Property<LocalLibraryFixture> = LocalLibraryFixture_.modifyDate

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel(this, "A")
    }

    override fun layoutId(): Int {
        return R.layout.frag_local_fixture_library
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.titleBar.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        vBinding.titleBar.tvTitle.text = getString(R.string.local_fixture)
        var ivMineClickTime = 0L
        vBinding.titleBar.ivMine.setOnClickListener {
            // A tap that comes within 500 ms of the last accepted tap is ignored. For example,
            // taps at 0 ms and 300 ms open MineActivity once, because the timestamp only moves
            // when a tap is accepted.
            if (System.currentTimeMillis() - ivMineClickTime < 500) {
                return@setOnClickListener
            }
            ivMineClickTime = System.currentTimeMillis()
            startActivity(Intent(requireContext(), MineActivity::class.java))
        }

        var tvNewClickTime = 0L
        vBinding.llNewFixture.setOnClickListener {
            if (System.currentTimeMillis() - tvNewClickTime < 500) {
                return@setOnClickListener
            }
            tvNewClickTime = System.currentTimeMillis()
            // NEW passes no record, unlike the panel actions below, which also put the selected
            // fixture under "data".
            getMVM().switchFragment(5) {
                it.putInt("pageType", NewLocalFixtureFragment.PageType.NEW.ordinal)
            }
        }

        var sortClickTime = 0L
        vBinding.ivChangeSortWay.setOnClickListener {
            if (System.currentTimeMillis() - sortClickTime < 500) {
                return@setOnClickListener
            }
            sortClickTime = System.currentTimeMillis()
            showSortWayPopup()
        }

        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is stored as null, so refreshEmptyDataView can tell "no search" apart
                // from "search matched nothing". Text that is only whitespace stays non-null, but
                // refreshData treats it as blank and lists every record.
                queryParams = if (s.isNullOrEmpty()) null else s.toString()
                refreshData()
            }

        })

        // When the data list reports a full data-set change, the empty-state view is refreshed.
        // refreshEmptyDataView reads adapter rather than leftDataAdapter, which works because
        // refreshData fills adapter first.
        leftDataAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshEmptyDataView()
            }
        })
        leftDataAdapter.addItemBinder(LocalLibraryFixture::class.java, LeftDataItemBinder())
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = leftDataAdapter

        leftDataAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshEmptyDataView()
            }
        })
        rightPanelAdapter.addItemBinder(LocalLibraryFixture::class.java, PanelItemBinder())
        vBinding.rvRightFixedPanel.layoutManager = LinearLayoutManager(context)
        vBinding.rvRightFixedPanel.adapter = rightPanelAdapter
        // These child ids have to be registered before clicks on these views reach the child-click
        // listener below.
        rightPanelAdapter.addChildClickViewIds(R.id.tv_opt, R.id.tv_delete, R.id.tv_clone, R.id.tv_modify)
        rightPanelAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_opt -> {
                    // The position comes from the panel, but it indexes the same list in all three
                    // adapters, so the record matches the data-list row beside it.
                    val data = adapter.data[position] as LocalLibraryFixture
                    getMVM().switchFragment(5) {
                        it.putInt("pageType", NewLocalFixtureFragment.PageType.LOOK.ordinal)
                        it.putParcelable("data", data)
                    }
                }

                R.id.tv_delete -> {
                    // Nothing is removed until the user confirms in the popup.
                    showTipDeletePopup(position)
                }

                R.id.tv_clone -> {
                    val data = adapter.data[position] as LocalLibraryFixture
                    getMVM().switchFragment(5) {
                        it.putInt("pageType", NewLocalFixtureFragment.PageType.CLONE.ordinal)
                        it.putParcelable("data", data)
                    }
                }

                R.id.tv_modify -> {
                    val data = adapter.data[position] as LocalLibraryFixture
                    getMVM().switchFragment(5) {
                        it.putInt("pageType", NewLocalFixtureFragment.PageType.MODIFY.ordinal)
                        it.putParcelable("data", data)
                    }
                }

                else -> {

                }
            }
        }

        // Keep the data list and the fixed right panel scrolled in sync
        vBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls driven by the user, where the state is not idle, are mirrored.
                // scrollBy on the other list leaves that list idle, so its own listener does not
                // send the offset back.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    vBinding.rvRightFixedPanel.scrollBy(dx, dy)
                }
            }
        })
        vBinding.rvRightFixedPanel.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Same rule in the other direction, from the panel to the data list.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    vBinding.rv.scrollBy(dx, dy)
                }
            }
        })
    }

    private fun showTipDeletePopup(position: Int) {
        val popup = createCommonTip6Popup(
            requireContext(),
            getString(R.string.popup_frag_local_fixture_library_title),
            onConfirm = {
                val deleteData = adapter.data[position] as LocalLibraryFixture
                ObjectBox.localLibraryFixtureBox.remove(deleteData)

                try {
                    // After the fixture is removed, the brand record's totalCites works as a
                    // reference count: a count of 3 is saved as 2, and a count of 1 or less
                    // removes the brand. If there is no brand record, nothing changes. Any
                    // exception here is caught, and finally still reloads the list.
                    val existBrand = ObjectBox.localLibraryBrandBox.query(
                        LocalLibraryBrand_.brand.equal(deleteData.brand)
                    ).build().use { it.findUnique() }
                    if (existBrand != null) {
                        if (existBrand.totalCites <= 1) {
                            ObjectBox.localLibraryBrandBox.remove(existBrand)
                        } else {
                            existBrand.totalCites = existBrand.totalCites - 1
                            ObjectBox.localLibraryBrandBox.put(existBrand)
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    refreshData()
                }
            },
        )
        popup.popupGravity = Gravity.CENTER
        popup.bindLifecycleOwner(viewLifecycleOwner)
        popup.showPopupWindow()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment resumes, so the list matches the box whenever this
        // screen comes back to the front.
        refreshData()
    }

    private val leftDataAdapter = BaseBinderAdapter()
    private val rightPanelAdapter = BaseBinderAdapter()
    private fun refreshData() {
        val q = ObjectBox.localLibraryFixtureBox.query()
        // Brand and model sort ascending (A before Z); any other property, including modifyDate,
        // sorts descending.
        when (sortProperty) {
            LocalLibraryFixture_.model, LocalLibraryFixture_.brand -> q.order(sortProperty)
            else -> q.orderDesc(sortProperty)
        }

        // Null, empty and whitespace-only search text all list every record, in the chosen order.
        if (queryParams.isNullOrBlank()) {
            val data = q.build().use { it.find() }
            q.close()
            adapter.setList(data)
            leftDataAdapter.setList(data)
            rightPanelAdapter.setList(data)
        } else {
            queryParams?.let {
                // The search matches a fixture when its brand, model or libraryId contains the
                // text, ignoring case. For example, "ab" matches a brand of "ABC" or a libraryId
                // containing "xAbz".
                val data = q.apply(
                    LocalLibraryFixture_.brand.contains(
                        it,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    ) or LocalLibraryFixture_.model.contains(
                        it,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    ) or LocalLibraryFixture_.libraryId.contains(
                        it,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                ).build().use { query -> query.find() }
                q.close()
                // adapter is filled before leftDataAdapter, so the data observer registered in
                // initView already sees the new list.
                adapter.setList(data)
                leftDataAdapter.setList(data)
                rightPanelAdapter.setList(data)
            }
        }
    }

    private fun refreshEmptyDataView() {
        // An empty list shows the search-empty tip when queryParams is non-null, and the general
        // empty tip otherwise.
        if (adapter.data.isEmpty()) {
            vBinding.tvEmptyData.text = if (queryParams != null) {
                getString(R.string.tip_search_empty)
            } else {
                getString(R.string.empty_data)
            }
            vBinding.tvEmptyData.visibility = View.VISIBLE
            vBinding.rv.visibility = View.GONE
        } else {
            vBinding.tvEmptyData.visibility = View.GONE
            vBinding.rv.visibility = View.VISIBLE
        }
    }

    fun showSortWayPopup() {
        val popup = MoreOptsPopup(
            requireActivity(),
            mutableListOf(
                getString(R.string.frag_local_fixture_library_xml2),
                getString(R.string.frag_local_fixture_library_xml3),
                getString(R.string.xgrq),
            ),
            requireContext().resources.getDimension(com.lorreto.cine.R.dimen.size135).toInt(),
            0,
            OnItemClickListener { adapter, view, position ->
                sortProperty = when (position) {
                    // Popup rows map to sort keys by index; any other index keeps the current sort
                    // and only reloads.
                    0 -> LocalLibraryFixture_.brand
                    1 -> LocalLibraryFixture_.model
                    2 -> LocalLibraryFixture_.modifyDate
                    else -> sortProperty
                }
                refreshData()
            }
        )
        popup.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        // The popup appears below the sort icon, centred on it horizontally.
        popup.popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        popup.showPopupWindow(vBinding.ivChangeSortWay)
    }

    private class LeftDataItemBinder : QuickViewBindingItemBinder<LocalLibraryFixture, ItemFragLocalFixtureLibraryLeftDataListBinding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int,
        ): ItemFragLocalFixtureLibraryLeftDataListBinding {
            return ItemFragLocalFixtureLibraryLeftDataListBinding.inflate(
                layoutInflater, parent, false
            )
        }

        override fun convert(
            holder: BinderVBHolder<ItemFragLocalFixtureLibraryLeftDataListBinding>,
            data: LocalLibraryFixture
        ) {
            // Row numbers are one-based display positions, so the first row shows "1".
            holder.viewBinding.tvNum.text = (holder.adapterPosition + 1).toString()
            holder.viewBinding.tvBrandName.text = data.brand
            holder.viewBinding.tvFixtureName.text = data.model
            holder.viewBinding.tvModifyDate.text = data.modifyDate.toDateString1()
            // The mode column shows how many entries channelModes holds, not any of their
            // contents.
            holder.viewBinding.tvModeNum.text = data.channelModes.size.toString()
            holder.viewBinding.tvFixtureId.text = data.libraryId
        }
    }

    private class PanelItemBinder : QuickViewBindingItemBinder<LocalLibraryFixture, ItemFragLocalFixtureLibraryRightFixedPanelListBinding>() {

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int,
        ): ItemFragLocalFixtureLibraryRightFixedPanelListBinding {
            return ItemFragLocalFixtureLibraryRightFixedPanelListBinding.inflate(
                layoutInflater, parent, false
            )
        }

        /**
         * Binds no record fields; the rows of this panel are used for the action child views
         * registered in initView.
         */
        override fun convert(
            holder: BinderVBHolder<ItemFragLocalFixtureLibraryRightFixedPanelListBinding>,
            data: LocalLibraryFixture
        ) {

        }

    }
}
