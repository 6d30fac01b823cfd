/*
 * Lazily hands out the hosting activity's default ViewModel factory; requireActivity throws if the
 * fragment is not attached when this is invoked.
 */
package com.britezo.cine.ui.homepage

import androidx.fragment.app.Fragment

class ActivityViewModelFactoryProducer(
    private val thisActivityViewModels: Fragment,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {

    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
