/*
 * Returns the host activity's ViewModelStore, so view models kept there outlive this fragment and
 * are shared across its activity.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AddNewLampLibFragmentViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
