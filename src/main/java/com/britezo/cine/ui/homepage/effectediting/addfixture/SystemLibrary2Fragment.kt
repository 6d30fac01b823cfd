/*
 * Shows a two-pane browser of the fixture library stored in ObjectBox, with active brands ordered
 * by orderNum on the left and the active fixtures of the selected brand on the right, plus a
 * case-insensitive model search list. A brand click changes the isSelected flags and calls
 * notifyDataSetChanged, and refreshData calls setList on the brand adapter. Both reach a data
 * observer on that adapter, which reruns the fixture query for lData[lastPos], so the right list
 * follows the left adapter's change notifications. Tapping a fixture in either list asks the
 * shared LightLayoutViewModel to switch to screen 18, with the fixture put in the bundle under
 * "data". SystemFixtureLibraryVM reports whether a downloaded library exists and its timestamp,
 * and after an update refreshData reloads the brands, which in turn reloads the fixtures.
 */
package com.britezo.cine.ui.homepage.effectediting.addfixture

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.databinding.FragSystemLibrary2Binding
import com.britezo.cine.databinding.ItemFixtureLibraryLeftListBinding
import com.britezo.cine.databinding.ItemFixtureLibraryRightListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.SystemLibraryBrand
import com.britezo.cine.model.SystemLibraryBrand_
import com.britezo.cine.model.SystemLibraryFixture
import com.britezo.cine.model.SystemLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.addfixture.SystemLibraryFragment
import com.britezo.cine.utils.getLocalTimeByTimeZone
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.MyVMStore
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.vMStoresMap
import com.britezo.cine.viewmodel.function.SystemFixtureLibraryVM
import com.britezo.cine.viewmodel.lightlayout.LightLayoutViewModel
import com.britezo.common.base.BaseAppFragment
import com.britezo.lib.network.NetworkStateManager
import io.objectbox.kotlin.and
import io.objectbox.query.QueryBuilder

@Deprecated("已废弃，功能已整合到LibraryList2Fragment")
class SystemLibrary2Fragment :
    BaseAppFragment<MainViewModel, FragSystemLibrary2Binding>() {


    /**
     * Index in lData of the brand currently marked selected. refreshData resets it to 0 when
     * brands are reloaded, and the observer reads lData[lastPos] to choose which fixtures to load.
     */
    private var lastPos = 0
    private val lAdapter = BaseBinderAdapter()
    /**
     * Kept so onDestroyView can unregister the observer. lAdapter is a field that outlives the
     * view, so a still-registered observer would keep writing to vBinding after the view is gone.
     */
    private var lObserver: RecyclerView.AdapterDataObserver? = null
    val lData = mutableListOf<SystemLibraryBrand>()
    private val rAdapter = BaseBinderAdapter()
    val rData = mutableListOf<SystemLibraryFixture>()
    val resultAdapter = BaseBinderAdapter()

    // Shared store for scope "B", created on first use and registered with this fragment at construction
    private val store: MyVMStore =
        if (vMStoresMap.keys.contains("B")) {
            vMStoresMap["B"] as MyVMStore
        } else {
            vMStoresMap["B"] =
                MyVMStore(ViewModelStore())
            vMStoresMap["B"] as MyVMStore
        }.also { it.register(this) }

    /**
     * Scoped to the shared "B" store rather than this fragment, so other fragments using that
     * store get the same instance that receives the switchAddFixtureFragment calls.
     */
    private val lightLayoutViewModel: LightLayoutViewModel by viewModels(ownerProducer = { store })

    /**
     * Built directly rather than through a ViewModelProvider, so it lives only as long as this
     * fragment instance and is not shared.
     */
    private val systemFixtureLibraryVM: SystemFixtureLibraryVM by lazy {
        SystemFixtureLibraryVM()
    }

    override fun createViewModel(): MainViewModel {
        return getShareScopeViewModel("A")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Enlarges the tap area of both icons by the size20 dimension, converted to whole pixels.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
        vBinding.ivDelete.setOnClickListener {
            lightLayoutViewModel.switchAddFixtureFragment(20)
        }

        lAdapter.addItemBinder(SystemLibraryBrand::class.java, LeftLabelItemBinder())
        vBinding.rvLeft.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvLeft.adapter = lAdapter
        rAdapter.addItemBinder(SystemLibraryFixture::class.java, RightLabelItemBinder())
        vBinding.rvRight.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvRight.adapter = rAdapter

        // Only a click on a different brand does anything. Clearing the old flag before setting
        // the new one keeps exactly one entry selected. Example: lastPos 0, tap row 3 → lData[0]
        // false, lData[3] true, lastPos 3, and the notify makes the observer load the fixtures of
        // lData[3].brand.
        lAdapter.setOnItemClickListener { adapter, _, position ->
            if (lastPos != position) {
                lData[lastPos].isSelected = false
                lData[position].isSelected = true
                lastPos = position
                adapter.notifyDataSetChanged()
            }
        }
        // onChanged runs on whole-dataset notifications, so it serves both the click path and the
        // reload in refreshData.
        lAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Returning here avoids indexing lData[lastPos] on an empty list, which would
                // throw. The empty-data label is not touched on this branch.
                if (lData.isEmpty()) {
                    rData.clear()
                    rAdapter.setList(rData)
                    return
                }
                // Matches the fixture brand string exactly against the selected brand, active rows
                // only. The built query is closed after its results have been copied.
                val result =
                    ObjectBox.store.boxFor(SystemLibraryFixture::class.java).query(
                        SystemLibraryFixture_.brand.equal(lData[lastPos].brand) and SystemLibraryFixture_.active.equal(
                            true
                        )
                    ).build()
                val find = result.find()
                rData.clear()
                rData.addAll(find)
                rAdapter.setList(rData)
                if (find.isNotEmpty()) {
                    vBinding.tvEmptyData.visibility = View.GONE
                } else {
                    vBinding.tvEmptyData.visibility = View.VISIBLE
                }
                result.close()
            }
        }.also { lObserver = it })
        // Hands the tapped fixture to the view model as a Parcelable under "data" in the bundle
        // that the switch fills.
        rAdapter.setOnItemClickListener { _, _, position ->
            lightLayoutViewModel.switchAddFixtureFragment(18) {
                it.putParcelable(
                    "data",
                    rData[position]
                )
            }
        }
        resultAdapter.addItemBinder(
            SystemLibraryFixture::class.java, SystemLibraryFragment.ResultItemBinder()
        )
        vBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvSearchResult.adapter = resultAdapter
        // Reads from resultAdapter.data because search results are kept only in the adapter, not
        // in a field list.
        resultAdapter.setOnItemClickListener { _, _, position ->
            lightLayoutViewModel.switchAddFixtureFragment(18) {
                it.putParcelable(
                    "data",
                    resultAdapter.data[position] as SystemLibraryFixture
                )
            }
        }
        // Clearing the search box first makes the watcher hide the results panel, and then the
        // library download starts.
        vBinding.tvDownload.setOnClickListener {
            vBinding.etSearch.setText("")
            systemFixtureLibraryVM.getLamps()
        }
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text only hides the panel. The previous results stay in resultAdapter
                // until the next non-empty search replaces them.
                if (s.isNullOrEmpty()) {
                    vBinding.clSearchResult.visibility = View.GONE
                } else {
                    // Substring match on model, ignoring case, active fixtures only. For example,
                    // "par" matches a model "PAR64". The query runs on every edit, on the thread
                    // that delivers text changes.
                    val result =
                        ObjectBox.systemLibraryFixtureBox.query(
                            SystemLibraryFixture_.model.contains(
                                s.toString(),
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ) and SystemLibraryFixture_.active.equal(true)
                        ).build()
                    resultAdapter.setList(result.find())
                    result.close()
                    vBinding.clSearchResult.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Loading the brands here triggers the observer and fills the right list. After that the
        // stored-library check updates the tip.
        refreshData()
        systemFixtureLibraryVM.existLastLamps()

    }

    override fun createObserver() {
        super.createObserver()
        systemFixtureLibraryVM.noNetConnectedLiveDataBean.observe(viewLifecycleOwner) {
            vBinding.tvTip.text = getString(R.string.frag_system_library_java_1)
        }
        // On a failed connection the tip shows the no-network text and the download button is
        // hidden. On success the existence check runs again.
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(viewLifecycleOwner) {
            if (!it.isSuccess) {
                vBinding.tvTip.text = getString(R.string.frag_system_library_java_1)
                vBinding.tvDownload.visibility = View.GONE
                return@observe
            }
            systemFixtureLibraryVM.existLastLamps()
        }
        // When a library exists, the tip shows a prefix followed by the timestamp converted to
        // local time, and the download button becomes visible.
        systemFixtureLibraryVM.existLastLampsLiveData.observe(viewLifecycleOwner) {
            if (it.existLamps) {
                vBinding.tvTip.text =
                    getString(R.string.frag_system_library_java_3) + getLocalTimeByTimeZone(it.timestamp)
                vBinding.tvDownload.visibility = View.VISIBLE
            } else {
                vBinding.tvTip.text = getString(R.string.frag_system_library_java_2)
                vBinding.tvDownload.visibility = View.GONE
            }
        }
        // After an update the tip is reset, download is hidden and the brand list is reloaded,
        // which in turn reloads the fixtures.
        systemFixtureLibraryVM.updateSystemFixtureLiveData.observe(viewLifecycleOwner) {
            vBinding.tvTip.text = getString(R.string.frag_system_library_java_2)
            vBinding.tvDownload.visibility = View.GONE
            refreshData()

        }
    }

    /**
     * Rebuilds lData from the active brands in orderNum order and marks only the first one
     * selected, setting every other entry to false. With no brands, lastPos keeps its old value,
     * and the observer's empty check prevents it from being used.
     */
    private fun refreshData() {
        lData.clear()
        val query = ObjectBox.systemLibraryBrandBox.query(
            SystemLibraryBrand_.active.equal(
                true
            )
        ).order(
            SystemLibraryBrand_.orderNum
        ).build()
        // The results are copied into lData before the query is closed, and setList then starts
        // the observer.
        val list = query.find()
        list.forEachIndexed { index, element ->
            if (index == 0) {
                lastPos = 0
                element.isSelected = true
            } else {
                element.isSelected = false
            }
            lData.add(element)
        }
        query.close()
        lAdapter.setList(lData)
    }


    /**
     * Shows the brand name. The selected state of tvTitle follows the isSelected flag kept in
     * lData.
     */
    private class LeftLabelItemBinder :
        QuickViewBindingItemBinder<SystemLibraryBrand, ItemFixtureLibraryLeftListBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureLibraryLeftListBinding {
            val binding =
                ItemFixtureLibraryLeftListBinding.inflate(layoutInflater, parent, false)
            return binding
        }

        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryLeftListBinding>,
            data: SystemLibraryBrand
        ) {
            holder.viewBinding.tvTitle.text = data.brand
            holder.viewBinding.tvTitle.isSelected = data.isSelected
            holder.viewBinding.tvTitle.textSize = 14f
        }
    }

    /**
     * Shows the fixture model name at a fixed 14sp text size.
     */
    private class RightLabelItemBinder :
        QuickViewBindingItemBinder<SystemLibraryFixture, ItemFixtureLibraryRightListBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFixtureLibraryRightListBinding {
            return ItemFixtureLibraryRightListBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryRightListBinding>,
            data: SystemLibraryFixture
        ) {
            holder.viewBinding.tvName.text = data.model
            holder.viewBinding.tvName.textSize = 14f
        }
    }

    override fun layoutId(): Int {
        return R.layout.frag_system_library2
    }

    /**
     * Unregisters the observer and detaches all three adapters before super clears the view, so
     * the field-held adapters keep no references to the destroyed views.
     */
    override fun onDestroyView() {
        lObserver?.let { lAdapter.unregisterAdapterDataObserver(it) }
        lObserver = null
        vBinding.rvLeft.adapter = null
        vBinding.rvRight.adapter = null
        vBinding.rvSearchResult.adapter = null
        super.onDestroyView()
    }
}
