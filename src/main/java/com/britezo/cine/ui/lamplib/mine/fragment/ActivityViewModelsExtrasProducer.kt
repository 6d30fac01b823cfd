/*
 * Supplies the CreationExtras used to create activity-scoped ViewModels from a fragment.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供宿主 Activity 的 `CreationExtras`，可用于自定义创建 ViewModel 时的附加数据。
 */
class ActivityViewModelsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null producer always wins; only without one are the host activity's defaults used,
        // and requireActivity throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
