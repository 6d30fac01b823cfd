/*
 * Returns the host activity's default ViewModel factory, so activity-scoped ViewModels requested
 * from the fragment are built as the activity would build them.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 提供默认的 ViewModel 工厂，保持与平台 `activityViewModels()` 行为一致。
 */
class ActivityViewModelsFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
