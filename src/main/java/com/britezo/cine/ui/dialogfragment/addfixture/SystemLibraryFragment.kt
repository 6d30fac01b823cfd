/*
 * Shows a two-pane view of the fixture library stored in ObjectBox, with a search over fixture
 * models. On the left are the active brands, ordered by orderNum; on the right are the active
 * fixtures of the selected brand. refreshData fills lData and selects the first brand. Each change
 * notified on the left adapter, including its setList, reaches the data observer registered in
 * initView, and that observer re-queries the right list for lData[lastPos]. Tapping a fixture in
 * either list passes it as "data" to mVM.switchDialogFragment(12). SystemFixtureLibraryVM and the
 * network state LiveData set the tip text and the download button, and a finished update reloads
 * both lists.
 */
package com.britezo.cine.ui.dialogfragment.addfixture

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.databinding.FragSystemLibraryBinding
import com.britezo.cine.databinding.ItemFixtureLibraryLeftListBinding
import com.britezo.cine.databinding.ItemFixtureLibraryRightListBinding
import com.britezo.cine.databinding.ItemFixtureLibrarySearchResultListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.model.SystemLibraryBrand
import com.britezo.cine.model.SystemLibraryBrand_
import com.britezo.cine.model.SystemLibraryFixture
import com.britezo.cine.model.SystemLibraryFixture_
import com.britezo.cine.model.manager.ObjectBox
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.utils.getLocalTimeByTimeZone
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.MyVMStore
import com.britezo.cine.viewmodel.function.SystemFixtureLibraryVM
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.vMStoresMap
import com.britezo.common.base.BaseAppFragment
import com.britezo.lib.network.NetworkStateManager
import io.objectbox.kotlin.and
import io.objectbox.query.QueryBuilder

@Deprecated("已废弃，功能已整合到CommunityLocalLibraryFragment")
class SystemLibraryFragment :
    BaseAppFragment<MainDialogFragmentViewModel, FragSystemLibraryBinding>() {

    //A区域，构造时即注册到共享作用域
    private val store = run {
        // Every instance uses the one MyVMStore kept under key "A" in vMStoresMap, creating and
        // storing it on first use, and registers this fragment with it while the fragment is being
        // constructed.
        val key = "A"
        if (!vMStoresMap.keys.contains(key)) {
            val vmStore = MyVMStore(ViewModelStore())
            vMStoresMap[key] = vmStore
            vmStore
        } else {
            vMStoresMap[key]!!
        }.apply {
            register(this@SystemLibraryFragment)
        }
    }

    private val mainViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        { store.viewModelStore },
        { ViewModelProvider.NewInstanceFactory() }
    )
    /**
     * Built with its constructor rather than through a ViewModelProvider, so each fragment
     * instance gets its own instance and no ViewModelStore holds it.
     */
    private val systemFixtureLibraryVM by lazy { SystemFixtureLibraryVM() }

    override fun initView(savedInstanceState: Bundle?) {
        // Enlarges the touch area of both icons by the size20 dimension, converted to whole
        // pixels.
        vBinding.ivBack.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        vBinding.ivDelete.setOnClickListener {
            mVM.switchDialogFragment(19)
        }
        //左边是品牌List
        lAdapter.addItemBinder(SystemLibraryBrand::class.java, LeftLabelItemBinder())
        vBinding.rvLeft.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvLeft.adapter = lAdapter
        rAdapter.addItemBinder(SystemLibraryFixture::class.java, RightLabelItemBinder())
        vBinding.rvRight.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvRight.adapter = rAdapter
        // Runs only when a different brand is tapped. With lastPos 0 and a tap on position 2,
        // lData[0] is cleared, lData[2] is flagged and lastPos becomes 2. notifyDataSetChanged
        // then reaches onChanged below, which reloads the fixtures for the new brand.
        lAdapter.setOnItemClickListener { adapter, view, position ->
            if (lastPos != position) {
                lData[lastPos].isSelected = false
                lData[position].isSelected = true
                lastPos = position
                adapter.notifyDataSetChanged()
            }
        }
        // The flag keeps a second observer off lAdapter, which lives as long as the fragment, if
        // initView runs again on the same instance. Without it every change would run the fixture
        // query once per observer.
        if (!lObserverRegistered) lAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Returning here keeps lData[lastPos] from being read on an empty list, where it
                // would throw.
                if (lData.isEmpty()) {
                    rData.clear() //没有品牌
                    rAdapter.setList(rData)
                    return
                }
                // Fixtures are matched to the selected brand by its brand string, and only active
                // ones are kept.
                val condition1 =
                    SystemLibraryFixture_.brand.equal(lData[lastPos].brand) and SystemLibraryFixture_.active.equal(
                        true
                    )
                val query = ObjectBox.store.boxFor(SystemLibraryFixture::class.java).query(condition1).build()
                val queryList = query.find()
                rData.clear()
                rData.addAll(queryList)
                rAdapter.setList(rData)
                //更新一个空布局
                if (queryList.size > 0) {
                    vBinding.tvEmptyData.visibility = View.GONE
                } else {
                    vBinding.tvEmptyData.visibility = View.VISIBLE
                }
                // Closing the query releases the native resources ObjectBox holds for it, and it
                // runs after the results have been copied into rData.
                query.close()
            }
        })
        lObserverRegistered = true
        // The position indexes rData, which is the list just handed to rAdapter, so the fixture
        // passed on is the one that was tapped.
        rAdapter.setOnItemClickListener { adapter, view, position ->
            mVM.switchDialogFragment(12) {
                it.putParcelable("data", rData[position])
            }
        }
        //搜索描述
        resultAdapter.addItemBinder(SystemLibraryFixture::class.java, ResultItemBinder())
        vBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        vBinding.rvSearchResult.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            mVM.switchDialogFragment(12) {
                // Search results are kept only in the adapter's own data, so they are read back
                // from there and cast.
                it.putParcelable("data", resultAdapter.data[position] as SystemLibraryFixture)
            }
        }
        // Clearing the field first makes afterTextChanged hide the search panel before the library
        // download starts.
        vBinding.tvDownload.setOnClickListener {
            //清空搜索 并直接下载灯具库
            vBinding.etSearch.setText("")
            systemFixtureLibraryVM.getLamps()
        }
        vBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Blank text hides the results. Other text runs a case-insensitive substring match on
            // model over active fixtures, so typing "par" matches a model "LED PAR64". The query
            // runs synchronously in this callback on every edit.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    vBinding.clSearchResult.visibility = View.GONE
                } else {
                    val condition1 =
                        SystemLibraryFixture_.model.contains(s.toString(), QueryBuilder.StringOrder.CASE_INSENSITIVE) and
                            SystemLibraryFixture_.active.equal(true)
                    val query = ObjectBox.systemLibraryFixtureBox.query(condition1).build()
                    resultAdapter.setList(query.find())
                    query.close()
                    vBinding.clSearchResult.visibility = View.VISIBLE
                }
            }
        })

        // Loads the local brands first, then asks whether a downloaded library already exists;
        // that answer arrives through existLastLampsLiveData.
        refreshData()

        systemFixtureLibraryVM.existLastLamps()
    }

    /**
     * These observers share tvTip and tvDownload, so the last value delivered decides what is
     * shown.
     */
    override fun createObserver() {
        super.createObserver()
        systemFixtureLibraryVM.noNetConnectedLiveDataBean.observe(this.viewLifecycleOwner) {
            vBinding.tvTip.text = getString(R.string.frag_system_library_java_1)
        }
        // When the network comes back, the library state is checked again; when it is lost, the
        // download button is hidden.
        NetworkStateManager.instance.mNetworkStateCallback.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                systemFixtureLibraryVM.existLastLamps()
            } else {
                vBinding.tvTip.text = getString(R.string.frag_system_library_java_1)
                vBinding.tvDownload.visibility = View.GONE
            }
        }
        systemFixtureLibraryVM.existLastLampsLiveData.observe(viewLifecycleOwner) {
            // A stored library shows string 3 followed by its timestamp in local time, and the
            // download button. Without one the tip shows string 2 and the button is hidden.
            if (it.existLamps) {
                vBinding.tvTip.text =
                    getString(R.string.frag_system_library_java_3) + getLocalTimeByTimeZone(it.timestamp)
                vBinding.tvDownload.visibility = View.VISIBLE
            } else {
                vBinding.tvTip.text = getString(R.string.frag_system_library_java_2)
                vBinding.tvDownload.visibility = View.GONE
            }
        }
        // After an update the brand list is rebuilt. Through the adapter observer, the fixtures of
        // the first brand follow.
        systemFixtureLibraryVM.updateSystemFixtureLiveData.observe(viewLifecycleOwner) {
            vBinding.tvTip.text = getString(R.string.frag_system_library_java_2)
            vBinding.tvDownload.visibility = View.GONE
            refreshData()
        }
    }

    /**
     * Rebuilds lData from scratch. Only the first brand is flagged and lastPos is reset to 0, so
     * flags left over from an earlier load are cleared. If no brand is found, lastPos keeps its
     * old value, but the observer returns before using it.
     */
    private fun refreshData() {
        lData.clear()
        val query = ObjectBox.systemLibraryBrandBox.query(SystemLibraryBrand_.active.equal(true))
            .order(SystemLibraryBrand_.orderNum).build()
        query.find().forEachIndexed { index, item ->
            if (index == 0) {
                lastPos = index
                item.isSelected = true
            } else {
                item.isSelected = false
            }
            lData.add(item)
        }
        query.close()
        lAdapter.setList(lData)
    }

    /**
     * The title's selected state mirrors isSelected, so a state-based background or text color can
     * mark the chosen brand.
     */
    private class LeftLabelItemBinder: QuickViewBindingItemBinder<SystemLibraryBrand, ItemFixtureLibraryLeftListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryLeftListBinding>,
            data: SystemLibraryBrand
        ) {
            holder.viewBinding.tvTitle.text = data.brand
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

    /**
     * Each fixture row shows only its model.
     */
    private class RightLabelItemBinder: QuickViewBindingItemBinder<SystemLibraryFixture, ItemFixtureLibraryRightListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibraryRightListBinding>,
            data: SystemLibraryFixture
        ) {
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

    /**
     * Search rows show brand and model, since results can come from any brand.
     */
    class ResultItemBinder: QuickViewBindingItemBinder<SystemLibraryFixture, ItemFixtureLibrarySearchResultListBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemFixtureLibrarySearchResultListBinding>,
            data: SystemLibraryFixture
        ) {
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

    /**
     * Index in lData of the selected brand. It is 0 after every refreshData and changes only
     * through the left list's click listener.
     */
    private var lastPos: Int = 0
    private var lObserverRegistered = false
    private val lAdapter = BaseBinderAdapter()
    /**
     * Backing list for the brand column, mutated in place by refreshData and by the selection
     * flags.
     */
    val lData: MutableList<SystemLibraryBrand> = arrayListOf()
    private val rAdapter = BaseBinderAdapter()
    /**
     * Fixtures of the selected brand, cleared and refilled by the observer on each change to the
     * left adapter.
     */
    val rData: MutableList<SystemLibraryFixture> = arrayListOf()
    private val resultAdapter = BaseBinderAdapter()

    override fun layoutId() = R.layout.frag_system_library


    /**
     * mVM comes from the shared scope under key "D", so switchDialogFragment acts on the instance
     * shared by everything else that uses that key.
     */
    override fun createViewModel(): MainDialogFragmentViewModel {
        return getShareScopeViewModel<MainDialogFragmentViewModel>(this, "D")
    }

}
