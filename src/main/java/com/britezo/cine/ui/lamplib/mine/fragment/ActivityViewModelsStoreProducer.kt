/*
 * Hands a fragment its host activity's ViewModelStore, so ViewModels kept in that store are shared
 * with the activity and with any fragment using the same store.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 复刻 `Fragment.activityViewModels()` 的三个辅助类。
 */

/**
 * 提供宿主 Activity 的 [ViewModelStore]。
 */
class ActivityViewModelsStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
