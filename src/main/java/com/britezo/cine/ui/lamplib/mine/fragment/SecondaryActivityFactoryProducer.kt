/*
 * Returns the host activity's default ViewModel factory. requireActivity throws if the fragment is
 * detached.
 */
package com.britezo.cine.ui.lamplib.mine.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class SecondaryActivityFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
