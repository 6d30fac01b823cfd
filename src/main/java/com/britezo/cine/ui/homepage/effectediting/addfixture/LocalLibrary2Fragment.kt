/*
 * Shows a two-pane picker of locally stored brands and their fixtures, plus a model search over
 * all fixtures, all read from ObjectBox. refreshData fills lData with brands and hands the list to
 * lAdapter. Each setList on lAdapter fires the registered observer, which queries the fixtures of
 * the brand at lastPos and refills rData. Clicking a brand only moves the selection and calls
 * setList, so the observer does the reload. Clicking a fixture in either the right list or the
 * search results passes it to lightLayoutViewModel under the key "data".
 */
package com.britezo.cine.ui.homepage.effectediting.addfixture

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLocalLibrary2Binding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.LocalLibraryBrand_
import com.britezo.cine.model.LocalLibraryFixture
import com.britezo.cine.model.LocalLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.addfixture.LocalLibraryFragment
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment
import io.objectbox.query.QueryBuilder

/**
 * 灯具库（本地灯具库）
 */
@Deprecated(message = "已废弃，功能已整合到LibraryList2Fragment")
class LocalLibrary2Fragment : BaseAppFragment<MainViewModel, FragLocalLibrary2Binding>() {
    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel<MainViewModel>("A")
    }

    override fun layoutId(): Int {
        return R.layout.frag_local_library2
    }

    /**
     * Index in lData of the selected brand. The observer reads lData[lastPos], so it must stay in
     * range whenever lData is non-empty, and refreshData resets it to 0.
     */
    private var lastPos: Int = 0
    /**
     * The same list instance is passed to lAdapter.setList, and the isSelected flags on its items
     * mark the current brand.
     */
    val lData: MutableList<LocalLibraryBrand> = mutableListOf<LocalLibraryBrand>()
    val rData: MutableList<LocalLibraryFixture> = mutableListOf<LocalLibraryFixture>()
    private val lAdapter: BaseBinderAdapter = BaseBinderAdapter()
    /**
     * Kept so onDestroyView can unregister the observer, because lAdapter is a fragment field and
     * outlives the view.
     */
    private var lObserver: RecyclerView.AdapterDataObserver? = null
    private val rAdapter: BaseBinderAdapter = BaseBinderAdapter()
    val resultAdapter: BaseBinderAdapter = BaseBinderAdapter()

    private val lightLayoutViewModel: LightLayoutViewModel
            by shareScopeViewModels("B")

    override fun initView(savedInstanceState: Bundle?) {
        //返回按钮
        vBinding.ivBack.apply {
            setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            setOnClickListener {
                findNavController().popBackStack()
            }
        }
        vBinding.ivDelete.apply {
            setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
            setOnClickListener {
                lightLayoutViewModel.switchAddFixtureFragment(20)
            }
        }

        lAdapter.addItemBinder(LocalLibraryBrand::class.java, LocalLibraryFragment.LeftLabelItemBinder())
        // With no item animator, the full-list refreshes from setList are not animated.
        vBinding.rvLeft.itemAnimator = null
        vBinding.rvLeft.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvLeft.adapter = lAdapter

        rAdapter.addItemBinder(LocalLibraryFixture::class.java, LocalLibraryFragment.RightLabelItemBinder())
        vBinding.rvRight.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvRight.adapter = rAdapter
        // Registered before refreshData runs at the end of initView, so the first brand load also
        // loads that brand's fixtures.
        lAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                if (lData.isEmpty()) {
                    rData.clear()
                    rAdapter.setList(rData)
                } else {
                    // Example: with lData = [X, Y] and lastPos = 1, only fixtures whose brand
                    // equals Y's brand string are fetched, ordered by libraryId.
                    val lightLibraryFixtureQuery =
                        ObjectBox.localLibraryFixtureBox.query(LocalLibraryFixture_.brand.equal(lData[lastPos].brand))
                            .order(LocalLibraryFixture_.libraryId)
                            .build()
                    val lightLibraryFixtures = lightLibraryFixtureQuery.find()
                    // An empty query result empties the right list.
                    if (lightLibraryFixtures.isNotEmpty()) {
                        rData.clear()
                        rData.addAll(lightLibraryFixtures)
                        rAdapter.setList(rData)
                    } else {
                        rData.clear()
                        rAdapter.setList(rData)
                    }
                    // Closed after find on every run of the observer, so each rebuilt query
                    // releases its resources.
                    lightLibraryFixtureQuery.close()
                }
            }
        }.also { lObserver = it })
        // Tapping the already selected brand returns early and skips a redundant query. Otherwise
        // the old and new rows swap isSelected, and setList triggers the observer to reload
        // fixtures for the new lastPos.
        lAdapter.setOnItemClickListener { adapter, view, position ->
            if (lastPos == position) {
                return@setOnItemClickListener
            }
            lData[lastPos].isSelected = false
            lData[position].isSelected = true
            lastPos = position
            lAdapter.setList(lData)
        }
        //跳转到具体的灯具信息
        rAdapter.setOnItemClickListener { _, _, position ->
            lightLayoutViewModel.switchAddFixtureFragment(18) {
                // The fixture is looked up in rData, which matches rAdapter's list after each
                // observer run.
                it.putParcelable("data", rData[position])
            }
        }

        //搜索
        resultAdapter.addItemBinder(LocalLibraryFixture::class.java, LocalLibraryFragment.ResultItemBinder())
        vBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvSearchResult.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            lightLayoutViewModel.switchAddFixtureFragment(18) {
                // Search results are not kept in a separate list, so the tapped item is read from
                // the adapter's own data.
                it.putParcelable("data", resultAdapter.data[position] as LocalLibraryFixture)
            }
        }
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field hides the result panel, but the last results stay in
                // resultAdapter.
                if (s.isNullOrEmpty()) {
                    vBinding.clSearchResult.visibility = View.GONE
                    return
                }
                // Case-insensitive substring match on model across all brands. For example, typing
                // "pro" matches both "PRO 60" and "Spotpro". No order clause is set.
                val lightLibraryFixtureQuery =
                    ObjectBox.localLibraryFixtureBox.query(
                        LocalLibraryFixture_.model.contains(
                            s.toString(),
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                    )
                        .build()
                val lightLibraryFixtures = lightLibraryFixtureQuery.find()
                resultAdapter.setList(lightLibraryFixtures)
                lightLibraryFixtureQuery.close()
                vBinding.clSearchResult.visibility = View.VISIBLE
            }
        })

        // Runs last, so every adapter, listener and the observer are in place before the first
        // data load.
        refreshData()
    }

    private fun refreshData() {
        lData.clear()
        // Brands come back sorted by name, and sortedWith is stable. The second sort therefore
        // only moves a brand named "lorreto", in any letter case, to the front, and the rest keep
        // their name order. For example, [Alpha, LORRETO, Zeta] becomes [LORRETO, Alpha, Zeta].
        val brandQuery = ObjectBox.localLibraryBrandBox.query().order(LocalLibraryBrand_.brand).build()
        val brands = brandQuery.find()
        val filteredSortedBrands = brands
            .sortedWith(compareBy {
                if (it.brand.lowercase() == "lorreto") {
                    -1
                } else {
                    1
                }
            })
        // Only index 0 is marked selected and every other brand is cleared. This keeps stale flags
        // from an earlier load from leaving two rows highlighted.
        filteredSortedBrands.forEachIndexed { index, lightLibraryBrand ->
            if (index == 0) {
                //默认选中第一个
                lastPos = 0
                lightLibraryBrand.isSelected = true
            } else {
                lightLibraryBrand.isSelected = false
            }
            lData.add(lightLibraryBrand)
        }
        brandQuery.close()
        // The empty-state text shows when no brands are stored. In that case the observer also
        // empties the right list.
        vBinding.tvEmptyData.visibility = if (lData.isNotEmpty()) View.GONE else View.VISIBLE

        // This setList fires the observer, which loads the fixtures for lData[0].
        lAdapter.setList(lData)
    }

    override fun onDestroyView() {
        // Unregistering here means a recreated view does not end up with two observers, each
        // running the fixture query on every brand change.
        lObserver?.let { lAdapter.unregisterAdapterDataObserver(it) }
        lObserver = null
        super.onDestroyView()
    }
}
