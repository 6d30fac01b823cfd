/*
 * Shows a two-row list of labels, taken from string resources, in a RecyclerView and turns taps
 * into dialog switches on a shared-scope view model. The close icon and each row call
 * switchDialogFragment with a numeric target. initView registers the item binder, attaches the
 * adapter, refills the label list and then hands it to the adapter, so rows appear in the order
 * they were added.
 */
package com.britezo.cine.ui.dialogfragment.addfixture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.britezo.cine.R
import com.britezo.cine.databinding.FragLibraryListBinding
import com.britezo.cine.databinding.ItemFragLibraryListBinding
import com.britezo.cine.ktx.setTouchRect
import com.britezo.cine.ui.dialogfragment.viewmodel.MainDialogFragmentViewModel
import com.britezo.cine.ui.localfixture.NewLocalFixtureFragment
import com.britezo.cine.viewmodel.MainViewModel
import com.britezo.cine.viewmodel.getShareScopeViewModel
import com.britezo.cine.viewmodel.shareScopeViewModels
import com.britezo.common.base.BaseAppFragment

@Deprecated("已废弃，功能已整合到CommunityLocalLibraryFragment")
class LibraryListFragment : BaseAppFragment<MainDialogFragmentViewModel, FragLibraryListBinding>() {

    /**
     * viewModel
     */
    private val mainViewModel: MainViewModel by shareScopeViewModels("A")

    /**
     * Binder adapter that picks a binder by item class; String rows are bound by LabelItemBinder,
     * which is registered in initView.
     */
    private val adapter = BaseBinderAdapter()

    /**
     * 创建viewModel
     */
    override fun createViewModel(): MainDialogFragmentViewModel {
        // Takes the dialog view model from the shared scope keyed "D", so switches go through the
        // same instance other dialog fragments use; the cast throws if that scope holds another
        // type.
        return getShareScopeViewModel("D") as MainDialogFragmentViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Widens the close icon's touch area by a dimension resource converted to whole pixels.
        vBinding.ivDelete.setTouchRect(resources.getDimension(com.lorreto.cine.R.dimen.size20).toInt())
        vBinding.ivDelete.setOnClickListener {
            mVM.switchDialogFragment(19)
        }
        adapter.addItemBinder(String::class.java, LabelItemBinder())
        vBinding.rv.layoutManager = LinearLayoutManager(context)
        vBinding.rv.adapter = adapter
        // Clearing first keeps exactly two labels if initView runs again on the same fragment
        // instance.
        data.clear()
        data.add(getString(R.string.frag_librarylist_item_name_0))
        data.add(getString(R.string.frag_librarylist_item_name_1))
        // Position follows the order of data: row 0 switches to dialog 11 and row 1 to dialog 10.
        adapter.setOnItemClickListener { helper, view, position ->
            when (position) {
                0 ->
                    mVM.switchDialogFragment(11)

                1 ->
                    mVM.switchDialogFragment(10)

                2 -> {
                    mainViewModel.switchFragment(5) {
                        it.putInt("pageType", NewLocalFixtureFragment.PageType.NEW.ordinal)
                    }
                    requireActivity().finish()
                }
            }
        }
        adapter.setList(data)
    }

    override fun layoutId(): Int = R.layout.frag_library_list

    class LabelItemBinder : QuickViewBindingItemBinder<String, ItemFragLibraryListBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemFragLibraryListBinding {
            return ItemFragLibraryListBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
            holder: BinderVBHolder<ItemFragLibraryListBinding>,
            data: String
        ) {
            holder.viewBinding.tvTitle.text = data
        }
    }

    /**
     * Row labels; their order decides which position maps to which dialog target.
     */
    val data = mutableListOf<String>()
}
