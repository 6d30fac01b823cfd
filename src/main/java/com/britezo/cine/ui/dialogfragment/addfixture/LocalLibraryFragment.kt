/*
 * Shows a two-pane browser over the local fixture library stored in ObjectBox: brands on the left,
 * the selected brand's fixtures on the right, and a search panel that matches fixture models
 * across all brands. refreshData loads and orders the brands and marks the first as selected.
 * Every setList on the left adapter fires a data observer that reloads the right list for the
 * brand at lastPos, so selection changes flow through that observer rather than a direct query.
 * Tapping a fixture in either list passes it as the "data" parcelable to
 * mVM.switchDialogFragment(12).
 */
package com.britezo.cine.ui.dialogfragment.addfixture

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLocalLibraryBinding
import com.britezo.cine.databinding.ItemFixtureLibraryLeftListBinding
import com.britezo.cine.databinding.ItemFixtureLibraryRightListBinding
import com.britezo.cine.databinding.ItemFixtureLibrarySearchResultListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.LocalLibraryBrand
import com.britezo.cine.model.LocalLibraryBrand_
import com.britezo.cine.model.LocalLibraryFixture
import com.britezo.cine.model.LocalLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.common.base.BaseAppFragment
import io.objectbox.query.QueryBuilder
import java.util.Locale

@Deprecated(message = "已废弃，功能已整合到CommunityLocalLibraryFragment")
class LocalLibraryFragment:BaseAppFragment<MainDialogFragmentViewModel, FragLocalLibraryBinding>() {

    /**
     * The left and right lists are fed from lData and rData, which are refilled in place and
     * handed back through setList, so each adapter keeps showing the same list object.
     */
    private val lAdapter = BaseBinderAdapter()
    val lData: MutableList<LocalLibraryBrand> = arrayListOf()
    private val rAdapter = BaseBinderAdapter()
    val rData: MutableList<LocalLibraryFixture> = arrayListOf()
    val resultAdapter = BaseBinderAdapter()

    /**
     * Index into lData of the selected brand; refreshData resets it to 0 and the click handler
     * moves it, and the observer reads it to pick which brand's fixtures to load.
     */
    private var lastPos = 0
    /**
     * The adapters are fields, so if initView runs again on the same instance this flag stops a
     * second observer from being attached and reloading the right list twice per change.
     */
    private var lObserverRegistered = false
    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel("D")
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        vBinding.ivDelete.setOnClickListener {
            mVM.switchDialogFragment(19)
        }

        lAdapter.addItemBinder(LocalLibraryBrand::class.java, LeftLabelItemBinder())
        // With no item animator, redrawing the whole left list after a selection change plays no
        // change animation.
        vBinding.rvLeft.itemAnimator = null
        vBinding.rvLeft.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvLeft.adapter = lAdapter

        rAdapter.addItemBinder(LocalLibraryFixture::class.java, RightLabelItemBinder())
        vBinding.rvRight.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvRight.adapter = rAdapter

        if (!lObserverRegistered) lAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                super.onChanged()
                // With no brands, lData[lastPos] would throw, so the right list is just emptied.
                if (lData.isEmpty()){
                    rData.clear()
                    rAdapter.setList(rData)
                    return
                }
                // Loads only fixtures whose brand equals the selected brand's name, ordered by
                // libraryId; the query is closed once the results are copied into rData.
                val raQuery = ObjectBox.localLibraryFixtureBox.query(LocalLibraryFixture_.brand.equal(lData[lastPos].brand)).order(LocalLibraryFixture_.libraryId).build()
                val arr = raQuery.find()
                rData.clear()
                rData.addAll(arr)
                rAdapter.setList(rData)
                raQuery.close()
            }
        })
        lObserverRegistered = true

        lAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Tapping the already selected brand does nothing, so the fixture query is not
                // repeated.
                if (lastPos == position) return
                lData[lastPos].isSelected = false
                lData[position].isSelected = true
                lastPos = position
                // Flags are flipped on the shared items first, so this redraw shows the new
                // highlight and the observer then loads fixtures for the new lastPos.
                lAdapter.setList(lData)
            }

        })

        rAdapter.setOnItemClickListener { adapter, view, position ->
            mVM.switchDialogFragment(12) {
                it.putParcelable("data",rData[position])
            }
        }

        resultAdapter.addItemBinder(LocalLibraryFixture::class.java, ResultItemBinder())
        vBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvSearchResult.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            mVM.switchDialogFragment(12) {
                // Items are read from resultAdapter.data because the search results are not kept
                // in a field of their own.
                it.putParcelable("data",resultAdapter.data[position] as LocalLibraryFixture)
            }
        }
        vBinding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the search field hides the result panel but leaves the last results in
                // the adapter.
                if (s.isNullOrEmpty()){
                    vBinding.clSearchResult.visibility = View.GONE
                    return
                }
                // Matches any fixture whose model contains the typed text, ignoring case, and runs
                // again on every edit; for example, typing "spot" finds "Spot 300" under any
                // brand.
                val q = ObjectBox.localLibraryFixtureBox.query(LocalLibraryFixture_.model.contains(s.toString(), QueryBuilder.StringOrder.CASE_INSENSITIVE)).build()
                val arr = q.find()
                resultAdapter.setList(arr as MutableList<LocalLibraryFixture>)
                q.close()

                vBinding.clSearchResult.visibility = View.VISIBLE
            }

        })

        refreshData()
    }

    private fun refreshData(){
        lData.clear()
        // Brands come back sorted by name, and the sort below only moves entries named "lorreto"
        // to the front.
        val query = ObjectBox.localLibraryBrandBox.query().order(LocalLibraryBrand_.brand).build()
        val arr = query.find()
        // Lorreto brand is listed first; the first entry is selected
        arr.sortedWith(compareBy<LocalLibraryBrand> {
            // sortedWith is stable, so the rest keep their name order: "Acme", "Lorreto", "Zed"
            // gives keys 1, -1, 1 and becomes "Lorreto", "Acme", "Zed". The match ignores case
            // through lowercase(Locale.ROOT).
            if ("lorreto" == it.brand.lowercase(Locale.ROOT)) -1 else 1
        }).forEachIndexed { index, item ->
            if (index == 0){
                lastPos = 0
                item.isSelected = true
            }else{
                item.isSelected = false
            }
            lData.add(item)
        }
        query.close()
        // The empty-data label shows only when no brands were loaded; the right list is still
        // emptied by the observer in that case.
        vBinding.tvEmptyData.visibility = if (lData.isNotEmpty()) View.GONE else View.VISIBLE
        // This setList fires the observer, which fills the right pane for the first brand.
        lAdapter.setList(lData)
    }

    class LeftLabelItemBinder : QuickViewBindingItemBinder<LocalLibraryBrand, ItemFixtureLibraryLeftListBinding>(){
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryLeftListBinding>,
            data: LocalLibraryBrand
        ) {
            holder.viewBinding.tvTitle.text = data.brand
            // The title's selected state carries the highlight for the chosen brand, so isSelected
            // on the item must be current before the list is redrawn.
            holder.viewBinding.tvTitle.isSelected = data.isSelected
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureLibraryLeftListBinding {
            return ItemFixtureLibraryLeftListBinding.inflate(layoutInflater, parent, false)
        }

    }


    class RightLabelItemBinder : QuickViewBindingItemBinder<LocalLibraryFixture, ItemFixtureLibraryRightListBinding>(){
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryRightListBinding>,
            data: LocalLibraryFixture
        ) {
            // Fixture rows show only the model, since all rows in this pane share the selected
            // brand.
            holder.viewBinding.tvName.text = data.model
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureLibraryRightListBinding {
            return ItemFixtureLibraryRightListBinding.inflate(layoutInflater, parent, false)
        }

    }

    class ResultItemBinder : QuickViewBindingItemBinder<LocalLibraryFixture, ItemFixtureLibrarySearchResultListBinding>(){
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibrarySearchResultListBinding>,
            data: LocalLibraryFixture
        ) {
            // Search results span all brands, so each row shows the brand next to the model.
            holder.viewBinding.tvBrandName.text = data.brand
            holder.viewBinding.tvFixtureName.text = data.model
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureLibrarySearchResultListBinding {
            return ItemFixtureLibrarySearchResultListBinding.inflate(layoutInflater, parent, false)
        }

    }


    override fun layoutId(): Int {
        return R.layout.frag_local_library
    }
}
